/*
 * Handles a failed lucky-gift history result by doing nothing, which leaves the dialog's list as
 * it was.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsHistoryResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object LuckyGiftIgnoreObserver :
    Function1<ApiResult.Failure<LuckyGiftsHistoryResponse>, Unit> {
    override fun invoke(result: ApiResult.Failure<LuckyGiftsHistoryResponse>) {}
}
