/*
 * Failure handler for user-type change requests; UserAdminResultHandler passes it as doOnFailure,
 * so such failures are dropped.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object EmptyUserTypeCallback : (ApiResult.Failure<BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult.Failure<BaseResponse>) = Unit
}
