/*
 * Applies a live-song result to the live stream view model, then updates the fragment's time
 * display.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Song
import app.model.LiveSongInfo
import zalroria.ikara.ikarasdk.core.data.ApiResult

class ChatRoomSongLiveUpdater(
    private val chatRoomFragment: ChatRoomFragment
) : Function1<ApiResult.Success<out Song?>, Unit> by ({
    val song = it.data

    chatRoomFragment.liveStreamViewModel.apply {
        // handleDataSongLive runs whenever a previous song is recorded, before the new song is
        // examined.
        if (lastSongLive != null) {
            handleDataSongLive()
        }
        if (song != null) {
            // Song details are handled only when status is READY; a null song skips this whole
            // block.
            if (song.status == LiveSongInfo.READY) {
                handleDataSongSuccess(song)
            }
            // Position is synced for songs owned by another user, and also for songs with no owner
            // when the current user's facebookId is not null.
            if (song.owner?.facebookId != chatRoomFragment.user.facebookId) {
                updatePositionOtherUserLive(song)
            }
        }
    }

    /**
     * onShowTime is called even when the song is null.
     */
    chatRoomFragment.onShowTime(song)
})
