/*
 * A no-op failure callback for String results that sets no privacy level.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnorePrivacyError : Function1<ApiResult.Failure<String>, Unit> {
    override fun invoke(it: ApiResult.Failure<String>) {
    }
}
