/*
 * Coroutine body that calls the chat room fragment's handleReconnection with false each time it
 * runs.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import kotlinx.coroutines.CoroutineScope

class ChatRoomReconnectCoroutine(private val chatRoomFragment: ChatRoomFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        chatRoomFragment.handleReconnection(false)
    }
}
