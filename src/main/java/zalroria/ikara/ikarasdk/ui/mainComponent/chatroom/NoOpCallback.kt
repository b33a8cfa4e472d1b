/*
 * Another stateless do-nothing callback, identical in behavior to NoOpAction.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object NoOpCallback : Function0<Unit> {
    override fun invoke() {
    }
}
