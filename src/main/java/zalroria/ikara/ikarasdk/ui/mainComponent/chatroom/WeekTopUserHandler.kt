/*
 * Success handler for weekly top users. It saves the full response in the view model's week field,
 * then passes the user list to the top-user dialog when that dialog is non-null.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersPageResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class WeekTopUserHandler(
    private val chatRoom: ChatRoomFragment
) : (ApiResult.Success<UsersPageResponse>) -> Unit {
    override fun invoke(it: ApiResult.Success<UsersPageResponse>) {
        chatRoom.apply {
            viewModel.topUserInLiveRoomWeekRespone.value = it.data
            topUserInRoomDialog?.setDataWeek(it.data.users)
        }
    }
}
