/*
 * Passes the chosen user, along with the room and the current user, to the view model's
 * sendMessage.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

class SendMessageHandler(val chatRoom: ChatRoomFragment2) : (User) -> Unit {
        override fun invoke(it: User) {
            chatRoom.viewModel.sendMessage(chatRoom.liveRoom, chatRoom.user, it)
        }
    }
