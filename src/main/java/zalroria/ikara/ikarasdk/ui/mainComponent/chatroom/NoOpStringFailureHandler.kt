/*
 * Ignores a failed string result; its parameter type is exact, unlike IgnoreStringResultHandler's
 * out String?.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object NoOpStringFailureHandler : (ApiResult.Failure<String>) -> Unit {
    override fun invoke(result: ApiResult.Failure<String>) {
        // no op
    }
}
