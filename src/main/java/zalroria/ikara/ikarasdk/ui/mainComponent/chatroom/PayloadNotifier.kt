/*
 * Tells the chat room listener to hide the live room with false, then forwards the stored payload
 * as a notification; each call is skipped when no listener is found.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

class PayloadNotifier(private val fragment: ChatRoomFragment2, private val payload: String) : Function0<Unit> {
    override fun invoke() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(fragment.liveRoom, false)
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onNotification(payload)
    }
}
