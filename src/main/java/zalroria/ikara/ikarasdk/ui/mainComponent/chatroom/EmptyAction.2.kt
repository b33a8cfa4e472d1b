/*
 * A shared no-argument callback that does nothing when invoked.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal object EmptyAction : (() -> Unit) {
    override fun invoke() {}
}
