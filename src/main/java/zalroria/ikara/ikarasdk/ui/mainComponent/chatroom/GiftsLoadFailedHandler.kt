/*
 * Ignores failed gift list loads; the gift dialog is not notified.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.GiftList
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object GiftsLoadFailedHandler : (ApiResult.Failure<GiftList>) -> Unit {
    override fun invoke(it: ApiResult.Failure<GiftList>) {

    }
}
