/*
 * Failure callback for the friend-status request; it discards the result, leaving the dialog
 * unchanged.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.FriendsStatusResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object FriendStatusIgnorer : (ApiResult.Failure<FriendsStatusResponse>) -> Unit {
    override fun invoke(apiResult: ApiResult.Failure<FriendsStatusResponse>) = Unit
}
