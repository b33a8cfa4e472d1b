package app.request2;

/**
 * Start, stop, add or remove the MC of the room named by roomId.
 */
public class MicMcRequest extends CommonRequest {
}
