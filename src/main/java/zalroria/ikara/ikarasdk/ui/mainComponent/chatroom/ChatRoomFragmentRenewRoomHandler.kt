/*
 * Handles a renew-room reply: it first hides the activity's progress and the cover dialog, then
 * branches on the status code to extend the room's expiry, replace the expired dialog with a
 * not-enough-coins one, or just show the server message.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.ExpiredResponse
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.utils.longToast

/** Handles a successful renew-room response. */
class ChatRoomFragmentRenewRoomHandler(private val chatRoomFragment: ChatRoomFragment) :
        (ApiResult.Success<ExpiredResponse>) -> Unit {
  override fun invoke(it: ApiResult.Success<ExpiredResponse>) {
    // The next cast requires a ChatRoomActivity host, or it throws ClassCastException.
    val chatRoomFragment = chatRoomFragment
    (chatRoomFragment.requireActivity() as ChatRoomActivity).hideProgress()
    chatRoomFragment.coverRoomDialog?.dismissDialog()
    when (it.data.status) {
      ResultCodes.OK -> {
        chatRoomFragment.expiredDialog?.dismissDialog()
        chatRoomFragment.longToast(it.data.message)
        // On OK the returned expiry date replaces the room's old one.
        chatRoomFragment.liveRoom.expiredDate = it.data.expiredDate
      }
      ResultCodes.NOTENOUGH -> {
        // The old dialog is dismissed before the field is reassigned, so the previous instance is
        // not left open.
        chatRoomFragment.expiredDialog?.dismissDialog()
        // Only the owner gets OK and Cancel buttons; confirm and cancel go to the owner and guest
        // actions, which each check the role again.
        chatRoomFragment.expiredDialog =
            ConfirmDialog(
                mContext = chatRoomFragment.requireContext(),
                noti =
                    chatRoomFragment.getString(
                        StringResources.msg_error_renew_liveroom_not_enough_icoin,
                    ),
                useOkCancel = chatRoomFragment.user.roomUserType == RoomRole.OWNER,
                confirmClickListener = ChatRoomFragmentExpiredOwnerAction(chatRoomFragment),
                cancelClickListener = ChatRoomFragmentExpiredGuestAction(chatRoomFragment),
            )
      }
      else -> {
        chatRoomFragment.longToast(it.data.message)
      }
    }
  }
}
