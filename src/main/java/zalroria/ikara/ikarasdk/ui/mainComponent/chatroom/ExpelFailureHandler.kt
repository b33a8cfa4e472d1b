/*
 * Takes a plain response, hides progress, toasts its message, sets the matching user's room role
 * to USER and redraws the online list, which are the same steps as the cancel-admin handler.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.utils.longToast

class ExpelFailureHandler(private val fragment: ChatRoomFragment2, private val userVip: User) :
    Function1<BaseResponse, Unit> {
    override fun invoke(it: BaseResponse) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()

        fragment.longToast(it.message)
        fragment.firebaseViewModel.arrayUser.find { it.facebookId == userVip.facebookId }?.apply {
            roomUserType = RoomRole.USER
        }

        fragment.updateUserOnline(fragment.firebaseViewModel.arrayUser)
    }

}
