/*
 * Mutable notification data for a song or recording: an int id, an optional percent, song and
 * recording ids, display text, singer, thumbnail, MP4 link and an optional lyric type. Every field
 * is set through the ten-argument constructor; the final getters and setters then access one field
 * each.
 */
package app.model;

public final class SongNotification {

    public final int getId() {
        return this.id;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMp4Link() {
        return this.mp4Link;
    }

    /**
     * Returns a boxed Integer that may be null; assigning it to an int unboxes it and throws
     * NullPointerException when the value is null.
     */
    public final Integer getPercent() {
        return this.percent;
    }

    public final String getRecordingId() {
        return this.recordingId;
    }

    public final String getSingerName() {
        return this.singerName;
    }

    public final String getSongId() {
        return this.songId;
    }

    public final String getSongName() {
        return this.songName;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Like getPercent, this may return null, so a caller that unboxes it needs a null check first.
     */
    public final Integer getTypeLyric() {
        return this.typeLyric;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMp4Link(String mp4Link) {
        this.mp4Link = mp4Link;
    }

    public final void setPercent(Integer percent) {
        this.percent = percent;
    }

    public final void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public final void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public final void setSongId(String songId) {
        this.songId = songId;
    }

    public final void setSongName(String songName) {
        this.songName = songName;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final void setTypeLyric(Integer typeLyric) {
        this.typeLyric = typeLyric;
    }

    /**
     * Arguments are positional: after id and percent come seven Strings (songId, recordingId,
     * message, songName, singerName, thumbnail, mp4Link), then typeLyric. No value is checked, so
     * nulls are stored as given, and swapping two of the Strings still compiles.
     */
    public SongNotification(int id, Integer percent, String songId, String recordingId, String message, String songName, String singerName, String thumbnail, String mp4Link, Integer typeLyric) {
        this.id = id;
        this.percent = percent;
        this.songId = songId;
        this.recordingId = recordingId;
        this.message = message;
        this.songName = songName;
        this.singerName = singerName;
        this.thumbnail = thumbnail;
        this.mp4Link = mp4Link;
        this.typeLyric = typeLyric;
    }

    private int id;
    private String message;
    private String mp4Link;
    private Integer percent;
    private String recordingId;
    private String singerName;
    private String songId;
    private String songName;
    private String thumbnail;
    private Integer typeLyric;
}
