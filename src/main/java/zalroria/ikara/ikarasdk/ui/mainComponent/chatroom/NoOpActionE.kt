/*
 * Callback that ignores its invocation and returns Unit without side effects.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object NoOpActionE : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
