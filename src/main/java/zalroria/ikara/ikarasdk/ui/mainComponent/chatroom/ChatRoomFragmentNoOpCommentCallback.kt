/*
 * Comment removal callback with an empty body, so these events are ignored.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Comment
import zalroria.ikara.ikarasdk.core.data.ChildEvent

object ChatRoomFragmentNoOpCommentCallback : (ChildEvent.ChildRemoved<Comment>) -> Unit {
  override fun invoke(it: ChildEvent.ChildRemoved<Comment>) {}
}
