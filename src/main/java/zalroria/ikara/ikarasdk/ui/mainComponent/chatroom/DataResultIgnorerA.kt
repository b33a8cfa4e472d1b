/*
 * Accepts a successful API result carrying a BaseResponse and discards it without reading its
 * status.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object DataResultIgnorerA : Function1<ApiResult.Success<BaseResponse>, Unit> { override fun invoke(it: ApiResult.Success<BaseResponse>): Unit = Unit }
