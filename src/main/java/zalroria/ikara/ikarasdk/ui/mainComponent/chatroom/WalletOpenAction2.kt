/*
 * If a chat-room listener is registered, tells it to open the wallet, then calls onHide with the
 * fragment's live room and false.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

internal class WalletOpenAction2(private val fragment: ChatRoomFragment2) : () -> Unit {
    override fun invoke() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(true)
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(fragment.liveRoom, false)
    }
}
