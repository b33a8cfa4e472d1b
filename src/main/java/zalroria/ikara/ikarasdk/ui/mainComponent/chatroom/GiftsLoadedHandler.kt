/*
 * Passes the gift list from a successful result to the fragment's gift dialog; when that dialog is
 * null the list is dropped.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.GiftList
import zalroria.ikara.ikarasdk.core.data.ApiResult

class GiftsLoadedHandler(private val fragment: ChatRoomFragment) :
    (ApiResult.Success<GiftList>) -> Unit {

    override fun invoke(p1: ApiResult.Success<GiftList>) {
        fragment.giftRoomDialog?.getAllGiftsSuccess(p1.data)
    }
}
