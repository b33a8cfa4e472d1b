/*
 * A zero-argument action whose invocation has no effect.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal object NoOpAction3 : () -> Unit {
    override fun invoke() {
        // No Op
    }
}
