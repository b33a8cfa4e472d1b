/*
 * Passes a successful friend-status response to the fragment's user dialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.FriendsStatusResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class ChatRoomFriendStatusUpdater(
    private val chatRoomFragment: ChatRoomFragment,
    private val userInfo: User
) : Function1<ApiResult.Success<FriendsStatusResponse>, Unit> by ({
    /**
     * Nothing happens when userDialog is null; the flag is true when userInfo has the current
     * user's facebookId.
     */
    chatRoomFragment.userDialog?.setInfoFriendStatus(
        it.data,
        userInfo.facebookId == chatRoomFragment.user.facebookId
    )
})
