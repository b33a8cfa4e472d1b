/*
 * Handles a gift send response that returned a body. An OK status reports success to the gift
 * dialog. Any other status tells the dialog the send failed and then shows either the server
 * message or, for insufficient balance, a confirm dialog whose accept action opens the wallet.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.utils.longToast

internal class GiftSendResultHandler(
    private val fragment: ChatRoomFragment2
) : (ApiResult.Success<BaseResponse>) -> Unit {
    override fun invoke(it: ApiResult.Success<BaseResponse>) {
        // callbackAction picks the follow-up: OpenFlutterWalletAction for NOTENOUGH, EmptyAction
        // for any other non-OK status.
        val callbackAction = when {
            ResultCodes.OK == it.data.status -> {
                fragment.giftRoomDialog?.sendGiftInLiveRoomSuccess(fragment.isDefaultGift)
                fragment.isDefaultGift = false
                // Returning here skips the failure path; isDefaultGift is reset only after a
                // successful send.
                return
            }
            it.data.status.equals(ResultCodes.NOTENOUGH) -> OpenFlutterWalletAction(fragment)
            else -> EmptyAction
        }

        fragment.giftRoomDialog?.sendGiftInLiveRoomFailed()
        when(callbackAction) {
            // EmptyAction marks the case with no wallet offer, so the server message is toasted.
            EmptyAction -> fragment.longToast(it.data.message)
            else -> ConfirmDialog(
                fragment.requireActivity(),
                fragment.getString(StringResources.msg_error_buy_gift_not_enough_icoin),
                fragment.getString(StringResources.wallet_pay_icoin),
                callbackAction,
                EmptyAction
            )
        }
    }
}
