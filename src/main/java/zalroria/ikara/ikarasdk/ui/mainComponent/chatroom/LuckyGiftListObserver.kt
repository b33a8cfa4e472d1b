/*
 * Passes successful lucky-gift history data to the fragment's give-lucky-gift dialog; nothing
 * happens when that dialog is null.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsHistoryResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class LuckyGiftListObserver(private val fragment: ChatRoomFragment) :
    Function1<ApiResult.Success<LuckyGiftsHistoryResponse>, Unit> {
    override fun invoke(result: ApiResult.Success<LuckyGiftsHistoryResponse>) {
        fragment.userGiveLuckyGiftDialog?.setAdapter(result.data)
    }
}
