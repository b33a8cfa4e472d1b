package video;

import java.io.Serializable;

/**
 * One playable video address returned for a song.
 */
public class VideoLink implements Serializable {
    public String url;
}
