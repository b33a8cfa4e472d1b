/*
 * Failure handler for sending a gift that tells the gift room dialog the send failed; it does
 * nothing when that dialog is null.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class SendGiftErrorHandler(
    private val chatRoom: ChatRoomFragment
) : (ApiResult.Failure<BaseResponse>) -> Unit {
    override fun invoke(it: ApiResult.Failure<BaseResponse>) {
        chatRoom.apply {
            giftRoomDialog?.sendGiftInLiveRoomFailed()
        }
    }
}
