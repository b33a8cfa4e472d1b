/*
 * Adapts the chat room fragment's closeActivity call into a no-argument function value.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal class CloseActivityAction(
    private val chatRoom: ChatRoomFragment
) : () -> Unit {
    override fun invoke() {
        chatRoom.closeActivity()
    }
}
