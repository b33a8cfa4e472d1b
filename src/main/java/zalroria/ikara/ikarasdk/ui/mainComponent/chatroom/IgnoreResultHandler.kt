/*
 * Same type and empty body as IgnoreFailureHandler; any BaseResponse failure passed here is
 * discarded.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object IgnoreResultHandler : (ApiResult.Failure<BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult.Failure<BaseResponse>) {
    }
}
