/*
 * Tells the SDK chat-room listener to hide the room, then to open song choice for the current user
 * and room; each step is skipped when the listener lookup returns null.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

class ChoiceSongOpener(private val fragment: ChatRoomFragment2) : Function0<Unit> {
    override fun invoke() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(fragment.liveRoom, false)
        KaraokeSdk.findKaraokeSDKChatRoomListener()
            ?.openChoiceSong(fragment.user, fragment.liveRoom)
    }
}
