/*
 * An empty no-argument action whose invoke body performs no work at all.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object NoOpActionI : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
