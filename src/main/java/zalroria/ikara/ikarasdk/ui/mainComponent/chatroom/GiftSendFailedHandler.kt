/*
 * Tells the gift dialog that sending a gift failed; does nothing when giftRoomDialog is null.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class GiftSendFailedHandler(
    private val fragment: ChatRoomFragment2
) : (ApiResult.Failure<BaseResponse>) -> Unit {
    override fun invoke(it: ApiResult.Failure<BaseResponse>) {
        fragment.giftRoomDialog?.sendGiftInLiveRoomFailed()
    }
}
