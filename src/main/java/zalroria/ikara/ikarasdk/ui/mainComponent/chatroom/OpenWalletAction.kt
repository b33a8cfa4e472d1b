/*
 * Asks the chat-room listener to open the wallet with true, then calls onHide for f.liveRoom with
 * false.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

internal class OpenWalletAction(
    private val f: ChatRoomFragment2
) : () -> Unit {
    override fun invoke() {

        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(true)
        // The listener is looked up again here, so each of the two calls is skipped on its own if
        // no listener is found.
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(f.liveRoom, false)
    }
}
