package requests;

/**
 * Body of the mix server's PAUSE action.
 */
public class PauseRequest {
    public String streamName;
}
