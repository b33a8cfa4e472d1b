/*
 * Merges fetched online users into the firebase view model's user list by facebookId, then stops
 * observing the online-user source.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

class ChatRoomOnlineUserAdder(
    private val chatRoomFragment: ChatRoomFragment
) : Function1<ApiResult.Success<out List<User>>, Unit> by ({
    var userIsUpdate = false
    /**
     * If the incoming list holds the same facebookId twice, only the first entry is added.
     */
    it.data.forEach { data ->
        if (chatRoomFragment.firebaseViewModel.arrayUser.none { user -> user.facebookId == data.facebookId }) {
            chatRoomFragment.firebaseViewModel.arrayUser.add(data)
            userIsUpdate = true
        }
    }

    /**
     * updateUser runs once, and only if at least one user was added.
     */
    if (userIsUpdate) {
        chatRoomFragment.firebaseViewModel.updateUser()
    }

    /**
     * Observers are removed even when nothing was added, so no later update reaches this handler.
     */
    chatRoomFragment.firebaseViewModel.roomOnlineUserObserve.removeObservers(chatRoomFragment)
})
