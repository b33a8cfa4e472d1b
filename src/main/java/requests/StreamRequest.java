package requests;

/**
 * Body of the live-stream server's SEND/RECEIVE/STOP actions.
 */
public class StreamRequest {
    public String streamId;
    public String facebookId;
    public long timestamp;
}
