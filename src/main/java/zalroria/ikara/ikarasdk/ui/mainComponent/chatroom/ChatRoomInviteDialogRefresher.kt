/*
 * Dismisses any open invite-friend share dialog, then shows the invite dialog again.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

class ChatRoomInviteDialogRefresher(
    private val chatRoomFragment: ChatRoomFragment
) : () -> Unit {
    override fun invoke() {
        chatRoomFragment.inviteFriendShareDialog?.dismissDialog()
        chatRoomFragment.showDialogInviteFriend()
    }
}
