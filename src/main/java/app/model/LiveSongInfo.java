/*
 * Carries one song entry for a live room: media links, lyrics, owners, counters and a status code
 * taken from the int constants. Equality uses the numeric _id first and falls back to videoId only
 * when _id is 0.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.JsonAdapter;

import zalroria.ikara.nativelib.livestream.utils.GsonUtils;

public final class LiveSongInfo implements Serializable {
    private static final long serialVersionUID = -2967019260671369954L;
    public static final int NORMAL = 0;
    public static final int ADDTOPLAYLIST = 2;
    public static final int QUEUE = 3;
    public static final int PREPARE = 4;
    public static final int READY = 5;
    /**
     * status starts at NORMAL, and the constants skip 1, so the codes are 0 and 2 through 6.
     */
    public static final int STOP = 6;

    public long _id;
    public String key;
    public String videoUrl;
    public String approvedLyric;
    public List<Lyric> lyrics;
    public String videoId;

    public String songName;
    public String name;
    public String beat;
    public boolean originalSound;
    public String thumbnailUrl;
    public Long bpm;
    public long numberOfLyrics;
    public String songUrl;
    public String localSongUrl;
    public String mp4link;
    public String firebaseId;
    public String originalSongUrl;
    public String singType;
    public boolean isStream;

    public int status = NORMAL;
    public int counter = 0;
    public int duration = 0;
    public int likeCounter = 0;
    public int dislikeCounter = 0;
    public long pitchShift = 0;
    public User owner;

    public User owner2;
    /**
     * Gson reads dateTime through GsonUtils.LongTypeAdapter rather than its default long handling.
     */
    @JsonAdapter(GsonUtils.LongTypeAdapter.class)
    public long dateTime;
    public long dateTimeUpdatePosition;
    public List<Partner> listPartners;
    public long viewCounter;

    public Lyric selectedLyric;
    public String singerName;

    public boolean vip = true;

    @Override
    public boolean equals(Object obj)
    {
        boolean isCompare = false;
        try {
            if (obj instanceof LiveSongInfo) {
                // Only this object's _id decides the branch. If it is nonzero, the other entry's
                // videoId is ignored, so an _id of 5 against 7 is unequal even when both share a
                // videoId.
                if (_id != 0) {
                    isCompare = _id == ((LiveSongInfo) obj)._id;
                } else if (videoId != null && ((LiveSongInfo) obj).videoId != null) {
                    isCompare = videoId.compareTo(((LiveSongInfo) obj).videoId) == 0;
                }
            }
        } catch (Exception e) {
            isCompare = false;
        }


        return isCompare;
    }
}
