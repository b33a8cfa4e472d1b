/*
 * Applies a successful degrade: hides progress, toasts the server message, sets the matching
 * online user's role to USER and redraws the online list.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

internal class DegradeSuccessHandler(
    private val fragment: ChatRoomFragment,
    private val userAdmin: User
) : (ApiResult.Success<out BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult.Success<out BaseResponse>) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()
        fragment.longToast(result.data.message)
        // Matching is by facebookId, so only the first entry with that id changes; if none
        // matches, nothing changes but the list is still redrawn.
        fragment.firebaseViewModel.arrayUser.firstOrNull {
            it.facebookId == userAdmin.facebookId
        }?.roomUserType = RoomRole.USER
        fragment.updateUserOnline(fragment.firebaseViewModel.arrayUser)
    }
}
