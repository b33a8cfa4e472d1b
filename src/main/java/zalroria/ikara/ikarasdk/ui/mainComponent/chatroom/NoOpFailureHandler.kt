/*
 * Generic failure handler for BaseResponse results; invoking it has no effect on the fragment.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object NoOpFailureHandler : (ApiResult.Failure<out BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult.Failure<out BaseResponse>) {
        // No Op
    }
}
