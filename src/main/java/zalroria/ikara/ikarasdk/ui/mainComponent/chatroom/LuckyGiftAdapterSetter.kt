/*
 * Hands a successful history result to the lucky gift dialog's adapter.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsHistoryResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

/** Fires when got lucky gift histories. */
internal class LuckyGiftAdapterSetter(private val fragment: ChatRoomFragment2) : (ApiResult.Success<LuckyGiftsHistoryResponse>) -> Unit {
    /**
     * Does nothing if the fragment holds no dialog.
     */
    override fun invoke(apiResult: ApiResult.Success<LuckyGiftsHistoryResponse>) { fragment.userGiveLuckyGiftDialog?.setAdapter(apiResult.data) }
}
