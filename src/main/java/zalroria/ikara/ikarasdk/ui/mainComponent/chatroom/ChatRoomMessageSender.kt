/*
 * Sends a message for the given user through the fragment's view model, passing the fragment's
 * live room and current user along with it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

class ChatRoomMessageSender(
    private val chatRoomFragment: ChatRoomFragment
) : Function1<User, Unit> by ({
    chatRoomFragment.viewModel.sendMessage(
        chatRoomFragment.liveRoom,
        chatRoomFragment.user, it
    )
})
