/*
 * Forwards each added comment event to the firebase view model's array comment handling, along
 * with a callback built from the same event.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Comment
import zalroria.ikara.ikarasdk.core.data.ChildEvent

/** Passes an added comment to the firebase view model's comment handling. */
class ChatRoomFragmentArrayCommentHandler(private val chatRoomFragment: ChatRoomFragment) :
        (ChildEvent.ChildAdded<out Comment>) -> Unit {
  override fun invoke(it: ChildEvent.ChildAdded<out Comment>) {
    try {
      // A null payload skips handling, and the whole event goes to the callback so it can reach
      // the comment later.
      it.data?.let { comment ->
        chatRoomFragment.firebaseViewModel.handleArrayComment(
            comment,
            ChatRoomFragmentCommentCallbackHandler(chatRoomFragment, it),
        )
      }
    } catch (ex: Exception) {
      ex.message
    }
  }
}
