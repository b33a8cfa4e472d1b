/*
 * A singleton callback that takes a failed result with a GiftList payload and ignores it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.GiftList
import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreGiftsResultAction : (ApiResult.Failure<GiftList>) -> Unit {

    override fun invoke(p1: ApiResult.Failure<GiftList>) {

    }
}
