/*
 * A no-op failure callback for Long results that silently discards the failure.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreErrorLong : Function1<ApiResult.Failure<Long>, Unit> {
    override fun invoke(it: ApiResult.Failure<Long>) {
    }
}
