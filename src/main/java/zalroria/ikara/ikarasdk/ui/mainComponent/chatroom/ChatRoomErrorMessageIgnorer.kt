/*
 * Handles a failed BaseResponse result by doing nothing, so the failure is silently dropped.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object ChatRoomErrorMessageIgnorer : Function1<ApiResult.Failure<BaseResponse>, Unit> by ({

})
