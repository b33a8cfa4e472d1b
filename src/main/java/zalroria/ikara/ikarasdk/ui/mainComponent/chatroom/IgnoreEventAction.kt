/*
 * A singleton callback that takes a successful result with a BaseResponse payload and ignores it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreEventAction : (ApiResult.Success<BaseResponse>) -> Unit {

    override fun invoke(p1: ApiResult.Success<BaseResponse>) {

    }
}
