/*
 * Accepts a failed API result carrying a BaseResponse and discards it, producing no reaction.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object RoomLoadingIgnorer : Function1<ApiResult.Failure<BaseResponse>, Unit> { override fun invoke(it: ApiResult.Failure<BaseResponse>): Unit = Unit }
