/*
 * Ignores a failed room-name result; the handler does nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object ChatRoomRoomNameErrorHandler : Function1<ApiResult.Failure<String>, Unit> by ({

})
