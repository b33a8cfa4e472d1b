/*
 * Mutable progress report for one recording task: a numeric id, a percent value and string
 * references to the song, recording, video, MP3 path, MP4 link and song URL. The constructor fills
 * every field at once. The final getters and setters then read or replace one field each.
 */
package app.model;

public final class RecordingProgress {

    public final String getMessage() {
        return this.message;
    }

    public final String getMp3Path() {
        return this.mp3Path;
    }

    public final String getMp4Link() {
        return this.mp4Link;
    }

    /**
     * Returns the stored int as is; neither the constructor nor setPercent limits it to 0..100 or
     * rejects negative values.
     */
    public final int getPercent() {
        return this.percent;
    }

    public final String getRecordingId() {
        return this.recordingId;
    }

    public final String getSongId() {
        return this.songId;
    }

    public final String getSongUrl() {
        return this.songUrl;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public final void setMp4Link(String mp4Link) {
        this.mp4Link = mp4Link;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public final void setSongId(String songId) {
        this.songId = songId;
    }

    public final void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    /**
     * The parameter song is stored as songId and video as videoId. The seven String parameters are
     * positional, so swapping two of them still compiles but puts values in the wrong fields.
     */
    public RecordingProgress(long id, int percent, String song, String recordingId, String message, String video, String mp3Path, String mp4Link, String songUrl) {
        this.id = id;
        this.percent = percent;
        this.songId = song;
        this.recordingId = recordingId;
        this.message = message;
        this.videoId = video;
        this.mp3Path = mp3Path;
        this.mp4Link = mp4Link;
        this.songUrl = songUrl;
    }

    /**
     * All fields are private and reachable only through the accessors above; id is a long, and
     * percent is a primitive that cannot be null.
     */
    private long id;
    private String message;
    private String mp3Path;
    private String mp4Link;
    private int percent;
    private String recordingId;
    private String songId;
    private String songUrl;
    private String videoId;
}
