/*
 * Handles a failed API result by doing nothing, for callers that ignore failures.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object NoOpFailureHandler : (ApiResult.Failure<out BaseResponse>) -> Unit {
    override fun invoke(it: ApiResult.Failure<out BaseResponse>) = Unit
}
