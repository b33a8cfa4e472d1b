/*
 * Feeds a live song result into the room view model, then updates the fragment's time display with
 * the song, null included.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Song
import app.model.LiveSongInfo
import zalroria.ikara.ikarasdk.core.data.ApiResult

class SongLiveHandler(private val fragment: ChatRoomFragment2) :
    Function1<ApiResult.Success<out Song?>, Unit> {
    override fun invoke(result: ApiResult.Success<out Song?>) {
        val song = result.data

        if (fragment.selvoZaTalkRoomViewModel.lastSongLive != null) {
            fragment.selvoZaTalkRoomViewModel.handleDataSongLive()
        }

        if (song != null) {
            // Only READY songs go to the success handler.
            if (song.status == LiveSongInfo.READY) {
                fragment.selvoZaTalkRoomViewModel.handleDataSongSuccess(song)
            }

            // Only songs owned by someone else get their position synced; a null owner counts as
            // someone else.
            if (song.owner?.facebookId != fragment.user.facebookId) {
                fragment.selvoZaTalkRoomViewModel.updatePositionOtherUserLive(song)
            }
        }

        fragment.onShowTime(song)
    }
}
