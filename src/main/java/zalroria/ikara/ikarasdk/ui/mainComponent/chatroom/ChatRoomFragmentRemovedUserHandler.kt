package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent

/**
 * Handles a user removed from the chatroom: drops it from the firebase user list and refreshes
 * the users when something was removed.
 */
class ChatRoomFragmentRemovedUserHandler(private val chatRoomFragment: ChatRoomFragment) :
        (ChildEvent.ChildRemoved<out User>) -> Unit {
  override fun invoke(child: ChildEvent.ChildRemoved<out User>) {
    // A removal event without data is ignored.
    child.data?.let {
      val chatRoomFragment = chatRoomFragment
      // updateUser runs only when removeAll dropped an entry, so unknown users cause no refresh.
      if (chatRoomFragment.firebaseViewModel.arrayUser.removeAll(ChatRoomFragmentRemovedUserMatcher(it))) {
        chatRoomFragment.firebaseViewModel.updateUser()
      }
    }
  }
}
