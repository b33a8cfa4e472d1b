/*
 * Asks the chat room listener to hide the fragment's live room with true, then open the
 * waiting-beat screen for the given user in that room; each call is skipped without a listener.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.KaraokeSdk

class WaitingBeatOpener(private val fragment: ChatRoomFragment2, private val user: User) : Function0<Unit> {
    override fun invoke() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(fragment.liveRoom, true)
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWaitingBeatForUser(user, fragment.liveRoom)
    }
}
