/*
 * A singleton no-argument callback whose invoke does nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object NoOpAction5 : () -> Unit {

    override fun invoke() {

    }
}
