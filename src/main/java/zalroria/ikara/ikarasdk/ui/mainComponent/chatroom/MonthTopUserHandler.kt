/*
 * Success handler for monthly top users. It first stores the whole response in the view model's
 * month field, then hands the response's user list to the top-user dialog if that dialog is
 * present.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersPageResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class MonthTopUserHandler(
    private val chatRoom: ChatRoomFragment
) : (ApiResult.Success<UsersPageResponse>) -> Unit {
    override fun invoke(it: ApiResult.Success<UsersPageResponse>) {
        chatRoom.apply {
            viewModel.topUserInLiveRoomMonthRespone.value = it.data
            topUserInRoomDialog?.setDataMonth(it.data.users)
        }
    }
}
