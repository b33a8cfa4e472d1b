/*
 * Holds one added-comment event; when called with a type string, it forwards that type and the
 * event's comment to handleCallBack.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Comment
import zalroria.ikara.ikarasdk.core.data.ChildEvent

internal class HandleCallBackAction(
    private val f: ChatRoomFragment2,
    private val result: ChildEvent.ChildAdded<Comment>
) : (String) -> Unit {


    override fun invoke(type: String) {
        f.handleCallBack(type, result.data)
    }
}
