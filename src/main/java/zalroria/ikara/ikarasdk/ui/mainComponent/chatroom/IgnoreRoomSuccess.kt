/*
 * A no-op success callback for BaseResponse results that never reads the response data.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreRoomSuccess : Function1<ApiResult.Success<out BaseResponse>, Unit> {
    override fun invoke(it: ApiResult.Success<out BaseResponse>) {
    }
}
