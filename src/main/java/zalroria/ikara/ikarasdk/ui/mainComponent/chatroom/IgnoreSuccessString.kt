/*
 * A no-op success callback that accepts a nullable String payload and never reads it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreSuccessString : Function1<ApiResult.Success<out String?>, Unit> {
    override fun invoke(it: ApiResult.Success<out String?>) {
    }
}
