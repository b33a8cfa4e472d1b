/*
 * Wraps a zero-argument callback and calls it unchanged on every invocation.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

class ForwardingAction(private val onFunctionHandle: () -> Unit) : () -> Unit {
    override fun invoke() {
        onFunctionHandle()
    }

}
