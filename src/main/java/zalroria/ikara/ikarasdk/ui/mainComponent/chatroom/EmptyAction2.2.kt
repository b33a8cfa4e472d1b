/*
 * A no-op action, usable where a callback is required but nothing should happen.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom


object EmptyAction2 : Function0<Unit> {
    override fun invoke() {
        // do nothings
    }

}
