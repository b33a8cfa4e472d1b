/*
 * Groups two recordings, a song and local media paths into one holder.
 */
package app.model;

public final class RecordingData {
    public Recording recordingModel;
    public Recording newRecording;
    public LiveSongInfo songModel;
    public LocalMediaPaths localPathInfo;
}
