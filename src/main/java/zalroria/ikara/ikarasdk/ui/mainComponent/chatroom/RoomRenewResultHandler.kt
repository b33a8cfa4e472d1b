/*
 * Handles a successful room-renew reply. It hides progress, closes the cover dialog and branches
 * on status. OK closes the expiry dialog, shows the message and stores the new expiredDate;
 * NOTENOUGH replaces the expiry dialog with a ConfirmDialog; any other status only shows the
 * message.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.ExpiredResponse
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

internal class RoomRenewResultHandler(
    private val f: ChatRoomFragment2
) : (ApiResult.Success<ExpiredResponse>) -> Unit {

    /**
     * Needs the fragment attached to a ChatRoomActivity: requireActivity throws when detached, and
     * the cast fails for any other host.
     */
    override fun invoke(result: ApiResult.Success<ExpiredResponse>) {
        (f.requireActivity() as ChatRoomActivity).hideProgress()
        f.coverRoomDialog?.dismissDialog()

        when (result.data.status) {
            ResultCodes.OK -> {
                f.expiredDialog?.dismissDialog()
                f.longToast(result.data.message)
                f.liveRoom.expiredDate = result.data.expiredDate
            }
            ResultCodes.NOTENOUGH -> {
                // The old dialog is dismissed before the field is reassigned, so it is not left
                // showing once the field holds the new one.
                f.expiredDialog?.dismissDialog()
                // Replaces any open expiry dialog, handing it RenewRoomAction2 and
                // DeleteAllIfNotOwner as its two actions.
                f.expiredDialog = zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog(
                    f.requireContext(),
                    f.getString(StringResources.msg_error_renew_liveroom_not_enough_icoin),
                    f.user.roomUserType == RoomRole.OWNER,
                    RenewRoomAction2(f),
                    DeleteAllIfNotOwner(f)
                )
            }
            else -> f.longToast(result.data.message)
        }
    }
}
