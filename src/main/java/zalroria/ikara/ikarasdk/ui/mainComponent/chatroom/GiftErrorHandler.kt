/*
 * Checks the status of a gift API response: a FAILED status shows the server's message as a long
 * toast, and a NOTENOUGH status builds a confirm dialog that offers to top up the wallet.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.utils.longToast

internal class GiftErrorHandler(private val fragment: ChatRoomFragment2) : (ApiResult.Success<BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult.Success<BaseResponse>) {
        if (ResultCodes.FAILED == result.data.status) {
            fragment
                .longToast(result.data.message)
        } else {
            // Any status other than FAILED or NOTENOUGH falls through with no feedback.
            if (result.data.status.equals(ResultCodes.NOTENOUGH)) {
                // The dialog's confirm action goes through FlutterWalletAction to open the wallet,
                // and its other action is NoopAction, so dismissing it changes nothing.
                ConfirmDialog(
                    fragment.requireActivity(),
                    fragment.getString(
                        StringResources.msg_error_buy_gift_not_enough_icoin
                    ),
                    fragment.getString(StringResources.wallet_pay_icoin),
                    FlutterWalletAction(fragment),
                    NoopAction
                )
            }
        }
    }
}
