/*
 * Runs the fragment's deleteAll only when the current user's room role is not OWNER; for an owner
 * it does nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.constant.RoomRole

internal class DeleteAllIfNotOwner(
    private val f: ChatRoomFragment2
) : () -> Unit {
    override fun invoke() {

        if (f.user.roomUserType != RoomRole.OWNER) f.deleteAll()
    }
}
