/*
 * Extends CommonRequest with one song field, the same shape as DoneSongRequest.
 */
package requests;

import app.model.LiveSongInfo;
import app.request2.CommonRequest;

/**
 * Body of v1_UpdateSong.
 */
public class UpdateSongRequest extends CommonRequest {
    public LiveSongInfo song;
}
