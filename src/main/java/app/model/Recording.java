/*
 * Serializable, cloneable record of one recording: identifiers, song and lyric, scores and
 * ranking, media URLs at several stages, owners, social counters and audio effects. Equality uses
 * recordingId first and falls back to _id. Clone makes a shallow copy, so a clone shares its
 * nested objects and lists with the source.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import app.effect.AudioEffects;

public final class Recording implements Serializable, Cloneable {

    public static final String HEADSET = "HEADSET";
    public static final String NOHEADSET = "NOHEADSET";
    public static final String AUDIO_RECORDINGTYPE = "AUDIO";

    public String recordingId;
    public Long _id;
    public Long recordingIdNumber;
    public Long theVoiceId;
    public String recordDevice;
    public Long lyricDelay;
    public int bitRate;
    public int noChannels;
    public String note;
    public Long score;
    public Long scorePlus;
    public Long finalRank;

    public String onlineVocalUrl;
    public Long onlineId;
    public LiveSongInfo song;
    public Lyric lyric;
    public int status;
    public int playWithMusic;
    public Date recordingTime;
    public String onlineRecordingUrl;
    public String onlineMp3Recording = null;
    public String onlineVideoUrl;
    public String mixedRecordingVideoUrl;
    public String lowMixRecordingVideoUrl;
    public Long statusOfProcessing;
    public String thumbnailImageUrl = null;
    public String key;
    public String originalRecording;
    public User owner;
    public User owner2;
    /**
     * Transient fields (rotate, heighVideo, widthVideo, isConvertToMp4, images, contestStatus) are
     * skipped by Java serialization and return at their defaults of 0, false or null after
     * deserialization.
     */
    public transient int rotate;
    public transient int heighVideo;
    public transient int widthVideo;
    public String message;
    public boolean isLiked;
    public transient boolean isConvertToMp4 = false;
    public String ownerId;
    public Long noComment;
    public Long noLike;
    public Long featCounter;
    public Boolean existOriginalVipRecording;
    public Float avgRating;
    public Long totalRating;
    public Long ratingCount;
    public Boolean isExistVipRecording;
    public Boolean isProcessedAI;
    public transient ArrayList<String> images;
    public SongSuggestion suggestInfor;
    public transient String contestStatus;
    public Integer yourRating;
    public String yourName;
    public String language;
    public String sex;
    public String deviceName;
    public String recordingType;
    public boolean newRecordTech;
    public AudioEffects newEffects;
    public String trendStatus;
    public Long rank;
    public Long viewCounter;
    public Long giftScore;
    public Long bpm;
    public Long recordingIDLocal;
    public String rankType;
    public String performanceType;
    public String selectedLyric;
    public String prize;
    /**
     * Defaults to PUBLIC until set, while onlineMp3Recording and thumbnailImageUrl start
     * explicitly null.
     */
    public String privacyLevel = "PUBLIC";

    public Recording() {
    }

    /**
     * When this recordingId is set, only recordingId decides, even if the _id values differ; only
     * when it is null does _id decide. For example, two recordings with null recordingIds and _id
     * 42 are equal. When both ids on this object are null, the result is false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Recording) {
            if (recordingId != null) {
                return (recordingId.equals(((Recording) obj).recordingId));
            } else if (_id != null) {
                return (_id.equals(((Recording) obj)._id));
            }
        }
        return false;
    }

    /**
     * Uses Object.clone, which copies field values only, so song, lyric, owner, images and other
     * references point at the same objects as in the source.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
