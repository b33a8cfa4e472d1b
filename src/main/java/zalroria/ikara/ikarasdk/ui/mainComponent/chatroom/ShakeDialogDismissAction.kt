/*
 * When invoked, clears the fragment's flag for showing the shake notification dialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

class ShakeDialogDismissAction(private val fragment: ChatRoomFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.isShowNotiShakeDialog = false
    }
}
