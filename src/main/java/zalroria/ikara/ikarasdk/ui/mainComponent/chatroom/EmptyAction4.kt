/*
 * A singleton no-argument callback whose invoke does nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object EmptyAction4 : () -> Unit {

    override fun invoke() {

    }
}
