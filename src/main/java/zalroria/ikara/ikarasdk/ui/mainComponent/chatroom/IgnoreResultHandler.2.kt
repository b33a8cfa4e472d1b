/*
 * A failure callback for string results that does nothing, so such failures are dropped.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreResultHandler : (ApiResult.Failure<String>) -> Unit {
    override fun invoke(it: ApiResult.Failure<String>) = Unit
}
