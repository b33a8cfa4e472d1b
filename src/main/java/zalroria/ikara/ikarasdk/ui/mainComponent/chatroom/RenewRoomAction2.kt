/*
 * Action for the not-enough-coins dialog. An owner goes to the wallet through onOpenToFlutter with
 * OpenWalletAction; any other user has the expiry dialog dismissed, gets openWallet(false) and
 * then deleteAll.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.constant.RoomRole

internal class RenewRoomAction2(
    private val f: ChatRoomFragment2
) : () -> Unit {
    override fun invoke() {
        if (f.user.roomUserType != RoomRole.OWNER) f.expiredDialog?.dismissDialog()
        if (f.user.roomUserType == RoomRole.OWNER) f.onOpenToFlutter(OpenWalletAction(f))
        else {
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(false)
            f.deleteAll()
        }
    }
}
