/*
 * Tells the registered SDK chat-room listener, if any, to hide the fragment's live room.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

class HideLiveRoom(private val fragment: ChatRoomFragment2) : Function0<Unit> {
    override fun invoke() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(fragment.liveRoom, true)
    }
}
