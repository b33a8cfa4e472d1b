package responses;

/**
 * JSON reply of the live-stream server; a bitrate asks the client to re-create its encoder.
 */
public class StreamResponse {
    public Number bitrate;
}
