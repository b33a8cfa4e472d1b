/*
 * Failure handler for a room-renew request returning ExpiredResponse; it drops the failure and
 * takes no action.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.ExpiredResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object EmptyRenewCallback : (ApiResult.Failure<ExpiredResponse>) -> Unit {
    override fun invoke(result: ApiResult.Failure<ExpiredResponse>) = Unit
}
