/*
 * Stores the monthly top users in the view model and shows them in the top users dialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersPageResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class TopUsersMonthHandler(private val fragment: ChatRoomFragment2) : (ApiResult.Success<UsersPageResponse>) -> Unit {
    override fun invoke(apiResult: ApiResult.Success<UsersPageResponse>) {
        // Caches the page in the view model even when no dialog is open.
        fragment.viewModel.topUserInLiveRoomMonthRespone.value = apiResult.data
        // Only the users list reaches the dialog.
        fragment.topUserInRoomDialog?.setDataMonth(apiResult.data.users)
    }
}
