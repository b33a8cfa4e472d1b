/*
 * Passes a successful lucky-gift list to the fragment's open lucky gift dialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftDialog

internal class LuckyGiftsHandler(private val chatRoomFragment: ChatRoomFragment) : 
    (ApiResult.Success<out LuckyGiftsResponse>) -> Unit {
    override fun invoke(it: ApiResult.Success<out LuckyGiftsResponse>) {
        // When no dialog is held, the data is dropped without error.
        val dialog: LuckyGiftDialog? = chatRoomFragment.luckyGiftDialog
        dialog?.getAllLuckyGiftsSuccess(it.data)
    }
}
