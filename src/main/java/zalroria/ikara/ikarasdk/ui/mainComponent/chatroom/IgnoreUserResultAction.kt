/*
 * A singleton callback that accepts a ChildAdded event of any type and ignores it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ChildEvent

object IgnoreUserResultAction : (ChildEvent.ChildAdded<*>) -> Unit {

    override fun invoke(p1: ChildEvent.ChildAdded<*>) {

    }
}
