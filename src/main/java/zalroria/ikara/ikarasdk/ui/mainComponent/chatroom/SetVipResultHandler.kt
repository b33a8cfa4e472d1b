/*
 * On each set-VIP reply, hides progress, toasts the server message, marks the matching online user
 * as VIP and refreshes the online list.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.utils.longToast

class SetVipResultHandler(private val fragment: ChatRoomFragment2, private val userVip: User) :
    Function1<BaseResponse, Unit> {
    override fun invoke(response: BaseResponse) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()
        fragment.longToast(response.message)
        // Matched by facebookId; the role is set whatever the reply's status, and nothing changes
        // if the user isn't in the list.
        fragment.firebaseViewModel.arrayUser.find { user ->
            user.facebookId == userVip.facebookId
        }?.let {
            it.roomUserType = RoomRole.VIP
        }
        fragment.updateUserOnline(fragment.firebaseViewModel.arrayUser)
    }
}
