/*
 * A no-argument function that does nothing, for use wherever a callback is required.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
