/*
 * Handles the cancel-admin response: it hides progress, toasts the server message, sets the
 * matching user in the shared online list to USER and redraws that list.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.utils.longToast

class CancelAdminResultHandler(private val fragment: ChatRoomFragment2, private val userAdmin: User) :
    Function1<BaseResponse, Unit> {
    override fun invoke(it: BaseResponse) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()

        fragment.longToast(it.message)
        // A user missing from the list is skipped, but the list is still redrawn.
        fragment.firebaseViewModel.arrayUser.find { it.facebookId == userAdmin.facebookId }?.apply {
            roomUserType = RoomRole.USER
        }
        fragment.updateUserOnline(fragment.firebaseViewModel.arrayUser)

    }

}
