package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

/** Predicate matcher used by chatroom users list when removing a user by facebook id. */
class ChatRoomFragmentRemovedUserMatcher(private val removedUser: User) : (User) -> Boolean {
  /**
   * Compares facebookId only, so removeAll drops every entry sharing that id.
   */
  override fun invoke(it: User): Boolean = it.facebookId == removedUser.facebookId
}
