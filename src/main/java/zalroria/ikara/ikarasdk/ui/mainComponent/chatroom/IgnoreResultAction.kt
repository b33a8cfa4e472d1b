/*
 * A singleton callback that takes a failed result with a LuckyGiftsResponse payload and does
 * nothing with it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreResultAction : (ApiResult.Failure<LuckyGiftsResponse>) -> Unit {

    override fun invoke(p1: ApiResult.Failure<LuckyGiftsResponse>) {

    }
}
