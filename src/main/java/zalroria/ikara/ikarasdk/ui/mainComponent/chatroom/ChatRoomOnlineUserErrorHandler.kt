/*
 * Ignores a failed online-user list result; the handler body is empty.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

object ChatRoomOnlineUserErrorHandler : Function1<ApiResult.Failure<List<User>>, Unit> by ({

})
