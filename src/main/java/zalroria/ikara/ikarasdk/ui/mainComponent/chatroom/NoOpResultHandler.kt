/*
 * Handles a successful API result by doing nothing, for callers needing no reaction.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object NoOpResultHandler : (ApiResult.Success<out BaseResponse>) -> Unit {
    override fun invoke(it: ApiResult.Success<out BaseResponse>) = Unit
}
