/*
 * Reacts to a cancel-admin response by hiding progress, toasting the server message and marking
 * the matching online user as a plain USER before redrawing the list.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.utils.longToast

internal class CancelAdminSuccessHandler(
    private val fragment: ChatRoomFragment,
    private val userAdmin: User
) : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()
        fragment.longToast(response.message)
        // A user no longer in the list is skipped silently, but the list is still redrawn.
        fragment.firebaseViewModel.arrayUser.firstOrNull { it.facebookId == userAdmin.facebookId }?.roomUserType = RoomRole.USER
        fragment.updateUserOnline(fragment.firebaseViewModel.arrayUser)

    }
}
