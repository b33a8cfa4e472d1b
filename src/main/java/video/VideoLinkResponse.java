package video;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The video addresses the server found for a song; callers use the first one.
 */
public class VideoLinkResponse implements Serializable {
    public ArrayList<VideoLink> videos = new ArrayList<>();
}
