package app.request2;

public class LyricRequest extends CommonRequest {
    public String lyricKey;
}
