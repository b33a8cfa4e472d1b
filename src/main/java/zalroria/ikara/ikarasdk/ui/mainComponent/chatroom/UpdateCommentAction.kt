/*
 * Passes a changed comment to firebaseViewModel.updateComment, keyed by the comment's own
 * idFirebase; events with null data are ignored.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Comment
import zalroria.ikara.ikarasdk.core.data.ChildEvent

internal class UpdateCommentAction(
    private val f: ChatRoomFragment2
) : (ChildEvent.ChildChanged<Comment>) -> Unit {

    override fun invoke(result: ChildEvent.ChildChanged<Comment>) {
        result.data?.let { f.firebaseViewModel.updateComment(it, it.idFirebase) }
    }
}
