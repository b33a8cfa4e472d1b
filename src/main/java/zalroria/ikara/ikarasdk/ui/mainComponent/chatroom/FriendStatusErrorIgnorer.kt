/*
 * Failure handler for friend status requests; its empty body drops the error and leaves the lucky
 * gift dialog unchanged.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.FriendsStatusResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object FriendStatusErrorIgnorer : (ApiResult.Failure<FriendsStatusResponse>) -> Unit {
    override fun invoke(it: ApiResult.Failure<FriendsStatusResponse>) {

    }
}
