package requests;

/**
 * Body of the mix server's DESTROY action.
 */
public class StopRequest {
    public String streamName;
}
