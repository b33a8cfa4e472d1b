/*
 * Singleton zero-argument action that does nothing, for places that need a callback.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
