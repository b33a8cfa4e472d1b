/*
 * Handler for removed comment events that does nothing; FirebaseResultHandler passes it as
 * doOnDelete, so removals change nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Comment
import zalroria.ikara.ikarasdk.core.data.ChildEvent

internal object EmptyCommentCallback : (ChildEvent.ChildRemoved<Comment>) -> Unit {
    override fun invoke(result: ChildEvent.ChildRemoved<Comment>) = Unit
}
