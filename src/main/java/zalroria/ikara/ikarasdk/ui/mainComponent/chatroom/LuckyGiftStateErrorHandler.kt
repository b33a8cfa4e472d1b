/*
 * Accepts lucky-gift state failures and ignores them; no message or state change results.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object LuckyGiftStateErrorHandler : Function1<ApiResult.Failure<Boolean?>, Unit> {
    override fun invoke(p1: ApiResult.Failure<Boolean?>) {

    }
}
