/*
 * Pushes a successful friend-status response into the fragment's user dialog when one exists.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.FriendsStatusResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class FriendStatusUpdater(
    private val fragment: ChatRoomFragment2,
    private val userInfo: User
) : Function1<ApiResult.Success<FriendsStatusResponse>, Unit> {
    override fun invoke(it: ApiResult.Success<FriendsStatusResponse>) {
        // The flag is true when userInfo's facebookId equals the fragment user's; a null dialog
        // skips the call.
        fragment.userDialog?.setInfoFriendStatus(it.data, userInfo.facebookId == fragment.user.facebookId)
    }
}
