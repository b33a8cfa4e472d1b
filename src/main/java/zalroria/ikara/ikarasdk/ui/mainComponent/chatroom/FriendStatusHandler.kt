/*
 * Success handler that passes the fetched friend status data to the user lucky gift dialog; when
 * that dialog is null, the result is dropped.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.FriendsStatusResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class FriendStatusHandler(
    private val chatRoom: ChatRoomFragment
) : (ApiResult.Success<FriendsStatusResponse>) -> Unit {
    override fun invoke(it: ApiResult.Success<FriendsStatusResponse>) {
        chatRoom.apply {
            userGiveLuckyGiftDialog?.setFriendStatus(it.data)
        }
    }
}
