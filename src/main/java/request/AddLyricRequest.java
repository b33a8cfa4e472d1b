package request;

import app.request2.CommonRequest;

/**
 * Submits lyricContent (XML) for the song songId; parentLyric is the key of the lyric it edits.
 */
public class AddLyricRequest extends CommonRequest {
    public Long songId;
    public Long type;
    public String parentLyric;
    public String lyricContent;
}
