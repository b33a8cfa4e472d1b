/*
 * Another empty no-argument action, for callbacks that must run nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal object NoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
