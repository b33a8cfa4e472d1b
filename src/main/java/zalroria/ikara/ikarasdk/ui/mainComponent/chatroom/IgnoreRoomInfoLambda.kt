/*
 * Handler for child-changed events; its empty body ignores every change.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ChildEvent

object IgnoreRoomInfoLambda : (ChildEvent.ChildChanged<*>) -> Unit {
    override fun invoke(it: ChildEvent.ChildChanged<*>) {
    }
}
