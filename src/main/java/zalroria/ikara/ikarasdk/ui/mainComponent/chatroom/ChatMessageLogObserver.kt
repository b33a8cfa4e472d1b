/*
 * Forwards each message string to the SDK chat room listener, if one is found, and then clears the
 * fragment's shake-notification flag.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

class ChatMessageLogObserver(private val fragment: ChatRoomFragment) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        val listener = KaraokeSdk.findKaraokeSDKChatRoomListener()
        listener?.onMessageLogcat(message)
        fragment.isShowNotiShakeDialog = false
    }
}
