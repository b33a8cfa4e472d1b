/*
 * Success handler for a user-type change, bound to the user it was made for. It hides progress,
 * shows the server's message, then sets that user's role in arrayUser to RoomRole.USER by
 * facebookId.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User as RoomUser
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

internal class UpdateUserTypeHandler(
    private val f: ChatRoomFragment2,
    private val userAdmin: RoomUser
) : (ApiResult.Success<BaseResponse>) -> Unit {


    override fun invoke(result: ApiResult.Success<BaseResponse>) {
        (f.requireActivity() as ChatRoomActivity).hideProgress()
        f.longToast(result.data.message)
        // Demote the admin locally and refresh the online list
        f.firebaseViewModel.arrayUser.firstOrNull { it.facebookId == userAdmin.facebookId }
            ?.roomUserType =
                RoomRole.USER
        // The list is redrawn even when no listed user matched userAdmin's facebookId, in which
        // case nothing was changed.
        f.updateUserOnline(f.firebaseViewModel.arrayUser)
    }
}
