/*
 * Empty no-argument action; the not-enough-coin confirm dialog uses it as its second callback.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal object NoOpAction3 : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
