package requests;

/**
 * Keep-alive body (DONOTHING) for the mix server and the live-stream server.
 */
public class DoNothingRequest {
    public String streamName;
    public String streamId;
    public String facebookId;
}
