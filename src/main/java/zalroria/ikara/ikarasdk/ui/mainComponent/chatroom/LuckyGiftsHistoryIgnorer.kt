/*
 * Failure callback for the given-lucky-gifts request; it discards the result.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsGaveResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object LuckyGiftsHistoryIgnorer : (ApiResult.Failure<LuckyGiftsGaveResponse>) -> Unit {
    override fun invoke(apiResult: ApiResult.Failure<LuckyGiftsGaveResponse>) = Unit
}
