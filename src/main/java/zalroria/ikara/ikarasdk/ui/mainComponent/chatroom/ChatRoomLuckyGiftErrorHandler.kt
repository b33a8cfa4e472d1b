/*
 * Ignores a failed lucky-gift result; the handler body is empty.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object ChatRoomLuckyGiftErrorHandler : Function1<ApiResult.Failure<Boolean>, Unit> by ({

})
