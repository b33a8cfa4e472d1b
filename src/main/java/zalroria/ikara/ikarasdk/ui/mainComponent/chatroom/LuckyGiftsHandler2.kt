/*
 * Takes only a successful lucky-gift load, as its Success-only parameter type requires, and hands
 * the loaded data to the fragment's lucky-gift dialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class LuckyGiftsHandler2(private val view: ChatRoomFragment2) : Function1<ApiResult.Success<out LuckyGiftsResponse>, Unit> {

    override fun invoke(response: ApiResult.Success<out LuckyGiftsResponse>) {
        // If luckyGiftDialog is null, the loaded gifts are discarded.
        view.luckyGiftDialog?.getAllLuckyGiftsSuccess(response.data)

    }
}
