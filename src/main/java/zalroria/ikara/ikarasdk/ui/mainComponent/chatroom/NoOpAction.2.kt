/*
 * No-argument function value that does nothing, for callbacks that need no action.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
