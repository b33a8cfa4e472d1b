/*
 * No-argument function value with an empty body that performs no action.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal object NoOpAction4 : () -> Unit {
    override fun invoke() {

    }
}
