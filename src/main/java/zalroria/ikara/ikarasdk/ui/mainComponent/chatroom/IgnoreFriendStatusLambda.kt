/*
 * Success handler for an ApiResult of any type; its empty body discards the result.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object IgnoreFriendStatusLambda : (ApiResult.Success<*>) -> Unit {
    override fun invoke(it: ApiResult.Success<*>) {
    }
}
