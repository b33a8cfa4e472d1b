/*
 * Passes the comment from a child-added event to firebaseViewModel.handleArrayComment, along with
 * a HandleCallBackAction bound to the same event; null data is skipped.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.util.Log
import app.model.Comment
import zalroria.ikara.ikarasdk.core.data.ChildEvent

internal class HandleCommentAction(
    private val f: ChatRoomFragment2
) : (ChildEvent.ChildAdded<Comment>) -> Unit {


    override fun invoke(result: ChildEvent.ChildAdded<Comment>) {
        try {
            result.data?.let {
                f.firebaseViewModel.handleArrayComment(it, HandleCallBackAction(f, result))
            }

        } catch (e: Exception) {
            // An exception from this handling is logged and not passed on to the caller.
            Log.e("HandleCommentAction", "Failed to handle added comment", e)
        }

    }
}
