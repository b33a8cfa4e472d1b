/*
 * Failure callback for the lucky gift history request; it drops the result without effect.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsHistoryResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object LuckyGiftAdapterIgnorer : (ApiResult.Failure<LuckyGiftsHistoryResponse>) -> Unit {
    override fun invoke(apiResult: ApiResult.Failure<LuckyGiftsHistoryResponse>) = Unit
}
