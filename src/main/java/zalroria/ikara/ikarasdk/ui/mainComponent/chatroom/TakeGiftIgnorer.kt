/*
 * Failure callback for the take-lucky-gift request; it ignores the result.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.GiftResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object TakeGiftIgnorer : (ApiResult.Failure<GiftResponse>) -> Unit {
    override fun invoke(apiResult: ApiResult.Failure<GiftResponse>) = Unit
}
