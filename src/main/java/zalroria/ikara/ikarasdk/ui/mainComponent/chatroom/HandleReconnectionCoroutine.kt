/*
 * A suspending block that ignores its scope and asks the chat room to handle reconnection, passing
 * false.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import kotlinx.coroutines.CoroutineScope

class HandleReconnectionCoroutine(val chatRoom: ChatRoomFragment2) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
                chatRoom.handleReconnection(false)
        }
    }
