/*
 * Failure handler for degrade results that ignores the failure, leaving all fragment state
 * untouched.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object NoOpDegradeResultHandler : (ApiResult.Failure<out BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult.Failure<out BaseResponse>) {
        // no op
    }
}
