/*
 * Callback that asks the SDK listener to open the wallet and then to hide the current live room.
 * The listener is looked up for each call, and a null lookup skips that call.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

internal class WalletOpenAction(
    private val chatRoom: ChatRoomFragment
) : () -> Unit {
    override fun invoke() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(true)
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(chatRoom.liveRoom, false)
    }
}
