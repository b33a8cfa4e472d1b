/*
 * A no-argument action that does nothing when it is invoked.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
