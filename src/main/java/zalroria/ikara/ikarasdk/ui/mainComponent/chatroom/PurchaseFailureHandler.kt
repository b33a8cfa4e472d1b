/*
 * Reacts to the status in a successful response. A FAILED status shows the response message as a
 * long toast. A NOTENOUGH status builds a confirm dialog that offers to pay with icoin. Any other
 * status causes no action.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.utils.longToast

class PurchaseFailureHandler(private val fragment: ChatRoomFragment) :
    (ApiResult.Success<BaseResponse>) -> Unit {

    override fun invoke(p1: ApiResult.Success<BaseResponse>) {
        // FAILED is checked first, so NOTENOUGH is tested only when the status is not FAILED.
        if (ResultCodes.FAILED == p1.data.status) {
            fragment.longToast(p1.data.message)
        } else if (p1.data.status.equals(ResultCodes.NOTENOUGH)) {
            // The confirm choice runs OpenWalletAndHideAction for this fragment, and the other
            // choice runs DismissAction, which does nothing.
            ConfirmDialog(fragment.requireActivity(),
                fragment.getString(StringResources.msg_error_buy_gift_not_enough_icoin),
                fragment.getString(StringResources.wallet_pay_icoin),
                OpenWalletAndHideAction(fragment), DismissAction)
        }
    }
}
