/*
 * A no-op action, also compared by identity as a sentinel in GiftSendResultHandler.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal object EmptyAction : () -> Unit {
            override fun invoke() {

            }
        }
