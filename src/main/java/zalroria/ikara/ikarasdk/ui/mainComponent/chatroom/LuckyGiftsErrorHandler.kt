/*
 * Singleton that swallows lucky-gift list failures, leaving the fragment's display untouched.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object LuckyGiftsErrorHandler : Function1<ApiResult.Failure<out LuckyGiftsResponse>, Unit> {
    override fun invoke(p1: ApiResult.Failure<out LuckyGiftsResponse>) {}
}
