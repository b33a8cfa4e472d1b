/*
 * A no-op failure callback for BaseResponse results that drops the failure without any message.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreRoomError : Function1<ApiResult.Failure<out BaseResponse>, Unit> {
    override fun invoke(it: ApiResult.Failure<out BaseResponse>) {
    }
}
