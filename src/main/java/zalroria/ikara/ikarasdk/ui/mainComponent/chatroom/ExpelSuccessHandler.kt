/*
 * Reacts to an expel result: progress is hidden in every case, and only on Success is the message
 * toasted, the expelled user's role reset to USER and the online list redrawn.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

class ExpelSuccessHandler(private val fragment: ChatRoomFragment2, private val userVip: User) :
    Function1<ApiResult<BaseResponse>?, Unit> {
    override fun invoke(result: ApiResult<BaseResponse>?) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()
        // Null and Failure results fall through silently, leaving the list as it was.
        if (result is ApiResult.Success) {
            fragment.longToast(result.data.message)
            fragment.firebaseViewModel.arrayUser.find {
                it.facebookId == userVip.facebookId
            }?.apply {
                roomUserType = RoomRole.USER
            }
            fragment.updateUserOnline(fragment.firebaseViewModel.arrayUser)
        }
    }

}
