/*
 * Ignores a failed mic-status result with an empty handler.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object ChatRoomMicStatusErrorHandler : Function1<ApiResult.Failure<Boolean>, Unit> by ({

})
