/*
 * Accepts a child-changed event and does nothing with it, returning Unit.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ChildEvent

object ChatEventIgnorerB : Function1<ChildEvent.ChildChanged<*>, Unit> { override fun invoke(it: ChildEvent.ChildChanged<*>): Unit = Unit }
