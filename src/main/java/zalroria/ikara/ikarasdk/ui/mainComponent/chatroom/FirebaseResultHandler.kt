/*
 * Sends each comment child event to handleFirebaseResult: added comments go to
 * HandleCommentAction, changed ones to UpdateCommentAction, removed ones to EmptyCommentCallback.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Comment
import zalroria.ikara.ikarasdk.core.data.ChildEvent

class FirebaseResultHandler(
    private val f: ChatRoomFragment2
) : (ChildEvent<Comment>?) -> Unit {

    /**
     * A null event throws NullPointerException at the !! before any handler runs.
     */
    override fun invoke(result: ChildEvent<Comment>?) =
        f.handleFirebaseResult(
            result = result!!,
            doOnAdd = HandleCommentAction(f),
            doOnDelete = EmptyCommentCallback,
            doOnChange = UpdateCommentAction(f)
        )
}
