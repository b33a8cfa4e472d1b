package requests;

/**
 * Body of the live-stream server's MOREINFOR action.
 */
public class MoreInfoRequest {
    public String streamId;
    public String facebookId;
    public String facebookName;
    public String streamName;
    public String fromServer;
}
