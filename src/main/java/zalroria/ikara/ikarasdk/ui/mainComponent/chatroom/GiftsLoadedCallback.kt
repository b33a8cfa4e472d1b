/*
 * Passes a loaded gift list to the gift dialog, if one exists.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.GiftList
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class GiftsLoadedCallback(
    private val fragment: ChatRoomFragment2
) : (ApiResult.Success<GiftList>) -> Unit {
    override fun invoke(it: ApiResult.Success<GiftList>) {
        fragment.giftRoomDialog?.getAllGiftsSuccess(it.data)
    }
}
