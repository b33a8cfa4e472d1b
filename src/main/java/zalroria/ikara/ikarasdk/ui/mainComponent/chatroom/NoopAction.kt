/*
 * No-argument action with an empty body; GiftErrorHandler passes it to ConfirmDialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal object NoopAction : () -> Unit {
    override fun invoke() {
    }
}
