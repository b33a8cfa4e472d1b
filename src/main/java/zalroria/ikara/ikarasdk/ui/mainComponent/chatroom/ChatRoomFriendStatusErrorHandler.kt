/*
 * Accepts a failed friend-status result and does nothing with it, so no error is shown.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.FriendsStatusResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object ChatRoomFriendStatusErrorHandler :
    Function1<ApiResult.Failure<FriendsStatusResponse>, Unit> by ({

    })
