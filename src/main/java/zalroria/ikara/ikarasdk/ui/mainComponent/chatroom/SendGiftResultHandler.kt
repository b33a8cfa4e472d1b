/*
 * Handles a successful gift-send response according to its status code: OK, not enough coin, or
 * any other status.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.utils.longToast

internal class SendGiftResultHandler(
    private val chatRoom: ChatRoomFragment
) : (ApiResult.Success<BaseResponse>) -> Unit {
    override fun invoke(it: ApiResult.Success<BaseResponse>) {
        chatRoom.apply {
            if (ResultCodes.OK == it.data.status) {
                giftRoomDialog?.sendGiftInLiveRoomSuccess(isDefaultGift)
                // Resets the default-gift flag after the dialog has received it, so the next send
                // is not marked as a default gift unless the flag is set again.
                isDefaultGift = false
            } else if (it.data.status.equals(ResultCodes.NOTENOUGH)) {
                giftRoomDialog?.sendGiftInLiveRoomFailed()
                // Offers to open the wallet through WalletOpenAction; the other action,
                // NoOpAction3, does nothing.
                ConfirmDialog(
                    requireActivity(),
                    getString(StringResources.msg_error_buy_gift_not_enough_icoin),
                    getString(StringResources.wallet_pay_icoin),
                    WalletOpenAction(this),
                    NoOpAction3
                )
            } else {
                // Any other status marks the send as failed and shows the server's message as a
                // long toast.
                giftRoomDialog?.sendGiftInLiveRoomFailed()
                longToast(it.data.message)
            }
        }
    }
}
