package stream;

/**
 * Status message of the mix server (for example BUFFERING, READY or ERROR) with its text.
 */
public class StreamStatus {
    public String status;
    public String message;
}
