/*
 * On a failed follow list request, marks the fragment's follow list as not loaded.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class FollowListFailedHandler(
    private val fragment: ChatRoomFragment2
) : (ApiResult.Failure<UsersResponse>) -> Unit {
    override fun invoke(it: ApiResult.Failure<UsersResponse>) {
        fragment.isLoadedFollowList = false
    }
}
