package requests;

/**
 * Body of the live-stream server's MC actions.
 */
public class McRequest {
    public String streamId;
    public String facebookId;
}
