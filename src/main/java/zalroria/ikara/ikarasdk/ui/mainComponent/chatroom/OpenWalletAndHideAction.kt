/*
 * When invoked, asks the SDK's chat-room listener to open the wallet and then to hide the
 * fragment's live room.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

class OpenWalletAndHideAction(private val fragment: ChatRoomFragment) : () -> Unit {

    override fun invoke() {
        // The listener is looked up again before each call, and a call is skipped when none is
        // found.
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.apply {
            openWallet(true)
        }
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.apply {
            onHide(fragment.liveRoom, false)
        }
    }
}
