/*
 * Ignores a failed MC info result; nothing is shown or changed.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

object ChatRoomMcInfoErrorHandler : Function1<ApiResult.Failure<User>, Unit> by ({

})
