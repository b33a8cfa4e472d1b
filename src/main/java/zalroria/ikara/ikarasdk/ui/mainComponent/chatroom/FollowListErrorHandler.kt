package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

/** Karaoke room: a failed follow-list load leaves the list marked not loaded. */
internal class FollowListErrorHandler(
    private val fragment: ChatRoomFragment
) : (ApiResult.Failure<UsersResponse>) -> Unit {
    override fun invoke(it: ApiResult.Failure<UsersResponse>) {
        fragment.isLoadedFollowList = false
    }
}
