/*
 * Extends CommonRequest with one song field describing the song concerned.
 */
package requests;

import app.model.LiveSongInfo;
import app.request2.CommonRequest;

/**
 * Body of v1_DoneSong.
 */
public class DoneSongRequest extends CommonRequest {
    public LiveSongInfo song;
}
