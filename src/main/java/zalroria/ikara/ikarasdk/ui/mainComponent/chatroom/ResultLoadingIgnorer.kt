/*
 * Accepts a failed API result carrying a BaseResponse and discards it without any handling.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object ResultLoadingIgnorer : Function1<ApiResult.Failure<BaseResponse>, Unit> { override fun invoke(it: ApiResult.Failure<BaseResponse>): Unit = Unit }
