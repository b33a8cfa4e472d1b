/*
 * Callback given to handleArrayComment; when called with a type, it passes that type and the
 * captured event's comment to handleCallBack.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Comment
import zalroria.ikara.ikarasdk.core.data.ChildEvent

class ChatRoomFragmentCommentCallbackHandler(
        private val chatRoomFragment: ChatRoomFragment,
        private val childAdded: ChildEvent.ChildAdded<out Comment>,
) : (String) -> Unit {
  override fun invoke(type: String) {
    chatRoomFragment.handleCallBack(type, childAdded.data)
  }
}
