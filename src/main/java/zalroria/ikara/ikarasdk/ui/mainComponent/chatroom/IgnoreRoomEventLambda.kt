/*
 * Handler for child-removed events; its empty body ignores every removal.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ChildEvent

object IgnoreRoomEventLambda : (ChildEvent.ChildRemoved<*>) -> Unit {
    override fun invoke(it: ChildEvent.ChildRemoved<*>) {
    }
}
