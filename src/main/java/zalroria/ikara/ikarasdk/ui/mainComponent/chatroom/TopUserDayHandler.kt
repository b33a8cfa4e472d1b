/*
 * Stores the day's top-user page from a successful result in the fragment's view model, then
 * passes its users to the top-user dialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersPageResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class TopUserDayHandler(private val fragment: ChatRoomFragment) :
    (ApiResult.Success<UsersPageResponse>) -> Unit {

    override fun invoke(p1: ApiResult.Success<UsersPageResponse>) {
        // This runs before the dialog update, so the view model holds the data even when the
        // dialog is null.
        fragment.viewModel.topUserInLiveRoomDayRespone.value = p1.data
        fragment.topUserInRoomDialog?.setDataDay(p1.data.users)
    }
}
