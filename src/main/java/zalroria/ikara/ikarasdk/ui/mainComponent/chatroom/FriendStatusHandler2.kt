/*
 * Forwards a successful friend-status result to the fragment's lucky gift dialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.FriendsStatusResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

/** Fires when got [FriendsStatusResponse] for a [LuckyGiftDialog]. */
internal class FriendStatusHandler2(private val fragment: ChatRoomFragment2) : (ApiResult.Success<FriendsStatusResponse>) -> Unit {
    /**
     * The safe call skips the update when the fragment holds no dialog, so a late result is
     * dropped.
     */
    override fun invoke(apiResult: ApiResult.Success<FriendsStatusResponse>) { fragment.userGiveLuckyGiftDialog?.setFriendStatus(apiResult.data) }
}
