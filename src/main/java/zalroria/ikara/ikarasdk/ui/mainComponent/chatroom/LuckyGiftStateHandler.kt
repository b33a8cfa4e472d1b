/*
 * Passes a successful lucky-gift state to the fragment, treating a null result as false.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

class LuckyGiftStateHandler(private val view: ChatRoomFragment2): Function1<ApiResult.Success<out Boolean?>, Unit> {

    override fun invoke(result: ApiResult.Success<out Boolean?>) {
        view.updateLuckyGift(result.data ?: false)
    }
}
