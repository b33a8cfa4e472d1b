/*
 * A singleton no-argument callback whose invoke does nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object DismissAction : () -> Unit {

    override fun invoke() {

    }
}
