/*
 * Asks the registered chat-room listener to hide f.liveRoom, passing true; if no listener is
 * found, nothing happens.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

internal class HideRoomAction(
    private val f: ChatRoomFragment2
) : () -> Unit {

    override fun invoke() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(f.liveRoom, true)
    }
}
