/*
 * Adds loaded followed users to the fragment's friend list and marks the follow list as loaded.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class FollowListLoadedHandler(
    private val fragment: ChatRoomFragment2
) : (ApiResult.Success<UsersResponse>) -> Unit {
    override fun invoke(it: ApiResult.Success<UsersResponse>) {
        // A null users list skips the add, but the loaded flag is still set.
        it.data.users?.also {
            fragment.addFriend2List(it)
        }

        fragment.isLoadedFollowList = true
    }
}
