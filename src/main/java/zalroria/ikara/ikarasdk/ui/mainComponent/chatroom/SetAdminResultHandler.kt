/*
 * Handles the set-admin response: it hides progress, toasts its message, sets the matching user's
 * role to ADMIN and redraws the online list, mirroring the cancel-admin handler with the opposite
 * role.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.utils.longToast

class SetAdminResultHandler(private val fragment: ChatRoomFragment2, private val userAdmin: User) :
    Function1<BaseResponse, Unit> {
    override fun invoke(it: BaseResponse) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()
        fragment.longToast(it.message)
        fragment.firebaseViewModel.arrayUser.find {
            it.facebookId == userAdmin.facebookId
        }?.apply {
            roomUserType = RoomRole.ADMIN
        }
        fragment.updateUserOnline(fragment.firebaseViewModel.arrayUser)
    }

}
