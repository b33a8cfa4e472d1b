/*
 * Groups local file paths for the beat, vocal and video tracks and their mixes, plus a sound ratio
 * and stickerBrareLioId.
 */
package app.model;

public final class LocalMediaPaths {
    public String localBeatPath;
    public String localVocalPath;
    public String localVideoPath;
    public String localAudioMixPath;
    public String localVideoMixPath;
    public float soundRatio;
    public String stickerBrareLioId;

    /**
     * Leaves every path null and soundRatio at 0.
     */
    public LocalMediaPaths() {
        super();
    }

    /**
     * Stores the arguments in declaration order. The five paths all have type String, so swapping
     * two of them still compiles without error.
     */
    public LocalMediaPaths(String localBeatPath, String localVocalPath, String localVideoPath, String localAudioMixPath, String localVideoMixPath, float soundRatio, String stickerBrareLioId) {
        this.localBeatPath = localBeatPath;
        this.localVocalPath = localVocalPath;
        this.localVideoPath = localVideoPath;
        this.localAudioMixPath = localAudioMixPath;
        this.localVideoMixPath = localVideoMixPath;
        this.soundRatio = soundRatio;
        this.stickerBrareLioId = stickerBrareLioId;
    }
}
