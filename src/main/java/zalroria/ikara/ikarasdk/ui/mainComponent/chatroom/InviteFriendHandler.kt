/*
 * Dismisses the invite share dialog if one exists, then opens the invite-friend dialog on the chat
 * room.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

class InviteFriendHandler(val chatRoom: ChatRoomFragment2) : () -> Unit {
        override fun invoke() {
            chatRoom.inviteFriendShareDialog?.dismissDialog()
            chatRoom.showDialogInviteFriend()
        }
    }
