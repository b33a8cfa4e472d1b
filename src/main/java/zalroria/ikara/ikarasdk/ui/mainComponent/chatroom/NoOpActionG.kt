/*
 * A shared empty callback, where invoking it changes no state.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object NoOpActionG : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
