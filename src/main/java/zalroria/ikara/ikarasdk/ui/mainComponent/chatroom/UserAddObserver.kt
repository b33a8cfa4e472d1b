/*
 * Adds the user from a child-added event to the view model's user list and calls updateUser.
 * Nothing happens when the event has no data.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent

class UserAddObserver(private val fragment: ChatRoomFragment) :
    Function1<ChildEvent.ChildAdded<out User>, Unit> {
    override fun invoke(result: ChildEvent.ChildAdded<out User>) {
        result.data?.let { child ->
            val newChild =
                fragment.firebaseViewModel.arrayUser.none { oldChild -> oldChild.facebookId == child.facebookId }
            // A user whose facebookId already appears in the list is skipped, so duplicate add
            // events change neither the list nor the view.
            if (newChild) {
                fragment.firebaseViewModel.arrayUser.add(child)
                fragment.firebaseViewModel.updateUser()
            }
        }
    }
}
