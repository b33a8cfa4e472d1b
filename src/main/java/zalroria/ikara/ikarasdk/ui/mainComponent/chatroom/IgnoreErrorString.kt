/*
 * A no-op failure callback for String results that reports nothing and retries nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreErrorString : Function1<ApiResult.Failure<String>, Unit> {
    override fun invoke(it: ApiResult.Failure<String>) {
    }
}
