package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

/** Karaoke room: adds the followed users to the invite list and marks the list loaded. */
internal class FollowListSuccessHandler(
    private val fragment: ChatRoomFragment
) : (ApiResult.Success<UsersResponse>) -> Unit {
    override fun invoke(it: ApiResult.Success<UsersResponse>) {
        it.data.users?.also { users -> fragment.addFriend2List(users) }
        // Set even when users is null, so an empty response still counts as loaded.
        fragment.isLoadedFollowList = true
    }
}
