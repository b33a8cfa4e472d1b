/*
 * Adapts the fragment's closeActivity call to a no-argument function value.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal class CloseActivityAction2(private val fragment: ChatRoomFragment2) : () -> Unit {
    override fun invoke() {
        fragment.closeActivity()
    }
}
