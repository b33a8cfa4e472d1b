/*
 * Handles a user-removed event by removing every listed user with the same facebookId and calling
 * deleteAll when that user is the current one.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User as RoomUser
import zalroria.ikara.ikarasdk.core.data.ChildEvent

internal class RemoveUserHandler(
    private val f: ChatRoomFragment2
) : (ChildEvent.ChildRemoved<RoomUser>) -> Unit {


    override fun invoke(result: ChildEvent.ChildRemoved<RoomUser>) {
        val isRemoved = f.firebaseViewModel.arrayUser.removeIf { it.facebookId == result.data?.facebookId }
        // updateUser runs only when removeIf actually removed something, so an event for an
        // unlisted user triggers no refresh.
        if (isRemoved) f.firebaseViewModel.updateUser()
        // The current user was removed from the room
        if (result.data?.facebookId == f.user.facebookId) f.deleteAll()
    }
}
