/*
 * A child-added listener that discards every event it receives, whatever the payload type.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ChildEvent

object IgnoreEventHandler : (ChildEvent.ChildAdded<*>) -> Unit {
    override fun invoke(it: ChildEvent.ChildAdded<*>) = Unit
}
