/*
 * Adds the user from a child-added event to the shared firebaseViewModel.arrayUser, then calls
 * updateUser; events with null data do nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User as RoomUser
import zalroria.ikara.ikarasdk.core.data.ChildEvent

internal class AddUserToListHandler(
    private val f: ChatRoomFragment2
) : (ChildEvent.ChildAdded<RoomUser>) -> Unit {


    override fun invoke(result: ChildEvent.ChildAdded<RoomUser>) {
        result.data?.let { user ->
            val isAdded = f.firebaseViewModel.arrayUser.none { it.facebookId == user.facebookId }
            // isAdded is true only when no listed user shares this facebookId, so a repeat event
            // for a user already listed returns without adding or refreshing.
            if (!isAdded) return

            f.firebaseViewModel.arrayUser.add(user)
            f.firebaseViewModel.updateUser()
        }
    }
}
