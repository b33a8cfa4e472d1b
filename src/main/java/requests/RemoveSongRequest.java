package requests;

import app.model.LiveSongInfo;
import app.request2.CommonRequest;

/**
 * Body of v3-StopSong and v11-ByPassSong: the song taken off the queue.
 */
public class RemoveSongRequest extends CommonRequest {
    public LiveSongInfo song;
    public String typeStopSong;
}
