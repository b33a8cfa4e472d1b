/*
 * A third no-argument action that has an empty invoke body.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object EmptyAction3 : Function0<Unit> {
    override fun invoke() {}
}
