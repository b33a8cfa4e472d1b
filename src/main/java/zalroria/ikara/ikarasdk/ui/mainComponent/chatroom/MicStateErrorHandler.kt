/*
 * Ignores mic state failures, so the MC mic display stays unchanged.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object MicStateErrorHandler :
    Function1<ApiResult.Failure<Boolean?>, Unit> {
    override fun invoke(result: ApiResult.Failure<Boolean?>) {
    }
}
