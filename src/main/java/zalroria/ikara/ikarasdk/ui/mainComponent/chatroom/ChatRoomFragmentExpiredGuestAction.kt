/*
 * Cancel action of the renew dialog: a user who is not the room owner triggers deleteAll, while an
 * owner sees no effect.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.constant.RoomRole

class ChatRoomFragmentExpiredGuestAction(private val chatRoomFragment: ChatRoomFragment) :
        () -> Unit {
  override fun invoke() {
    if (chatRoomFragment.user.roomUserType != RoomRole.OWNER) {
      chatRoomFragment.deleteAll()
    }
  }
}
