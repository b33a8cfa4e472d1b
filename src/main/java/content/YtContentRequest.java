package content;

/**
 * The first downloaded pattern content of videoId, with the device ip and language.
 */
public class YtContentRequest {
    public String language;
    public String videoId;
    public String ip;
    public String content;
}
