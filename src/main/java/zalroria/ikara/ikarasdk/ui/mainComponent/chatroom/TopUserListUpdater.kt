/*
 * Sets a successful users-page response as the value of the view model's
 * topUserInLiveRoomDayRespone, then passes its users to topUserInRoomDialog's setDataDay if the
 * dialog is non-null.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersPageResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class TopUserListUpdater(private val fragment: ChatRoomFragment2) : Function1<ApiResult.Success<UsersPageResponse>, Unit> {
    override fun invoke(it: ApiResult.Success<UsersPageResponse>) {
        fragment.viewModel.topUserInLiveRoomDayRespone.value = it.data
        fragment.topUserInRoomDialog?.setDataDay(it.data.users)
    }
}
