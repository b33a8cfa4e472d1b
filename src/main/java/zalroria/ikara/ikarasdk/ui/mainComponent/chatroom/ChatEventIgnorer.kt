/*
 * Accepts a child-removed event and does nothing with it, returning Unit.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ChildEvent

object ChatEventIgnorer : Function1<ChildEvent.ChildRemoved<*>, Unit> { override fun invoke(it: ChildEvent.ChildRemoved<*>): Unit = Unit }
