package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import mt.Function1
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Success callback for a String result; the returned value is discarded.
 */
object IgnoreSuccessString : Function1<ApiResult.Success<String>, Unit> {
    override fun invoke(it: ApiResult.Success<String>) {
    }
}
