/*
 * Applies a successful promote: it hides progress, toasts the server message, marks the matching
 * user in the shared list as ADMIN and redraws the online users.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

class PromoteSuccessHandler2(private val fragment: ChatRoomFragment2, private val userAdmin: User) :
    Function1<ApiResult.Success<BaseResponse>, Unit> {
    override fun invoke(result: ApiResult.Success<BaseResponse>) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()

        fragment.longToast(result.data.message)
        // The list element is edited in place; with no match, only the redraw runs.
        fragment.firebaseViewModel.arrayUser.find {
            it.facebookId == userAdmin.facebookId
        }?.apply {
            roomUserType = RoomRole.ADMIN
        }
        fragment.updateUserOnline(fragment.firebaseViewModel.arrayUser)
    }

}
