/*
 * Calls onOpenToFlutter with a WalletOpenAction2 bound to the same fragment.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal class FlutterWalletAction(private val fragment: ChatRoomFragment2) : () -> Unit {
    override fun invoke() {
        fragment.onOpenToFlutter(WalletOpenAction2(fragment))
    }
}
