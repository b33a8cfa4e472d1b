/*
 * Accepts a failed friend-status API result and discards it without any handling.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.FriendsStatusResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object FriendStatusLoadingIgnorer : Function1<ApiResult.Failure<FriendsStatusResponse>, Unit> { override fun invoke(it: ApiResult.Failure<FriendsStatusResponse>): Unit = Unit }
