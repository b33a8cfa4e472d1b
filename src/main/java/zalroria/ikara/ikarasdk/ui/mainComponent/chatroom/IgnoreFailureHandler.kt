/*
 * Failure callback for BaseResponse API calls with an empty body, so a failure is dropped
 * silently.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object IgnoreFailureHandler : (ApiResult.Failure<BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult.Failure<BaseResponse>) {
    }
}
