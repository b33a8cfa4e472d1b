/*
 * Asks the fragment to open Flutter, passing OpenWalletAndHideAction2 as the action to run.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal class OpenFlutterWalletAction(private val fragment: ChatRoomFragment2) : () -> Unit {
        override fun invoke() {
            fragment.onOpenToFlutter(
                OpenWalletAndHideAction2(
                    fragment
                )
            )
        }
    }
