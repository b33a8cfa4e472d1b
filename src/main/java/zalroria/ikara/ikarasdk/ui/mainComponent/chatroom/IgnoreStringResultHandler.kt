/*
 * Failure handler for nullable string results that discards the failure without any effect.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object IgnoreStringResultHandler : (ApiResult.Failure<out String?>) -> Unit {
    override fun invoke(result: ApiResult.Failure<out String?>) {
        // no op
    }

}
