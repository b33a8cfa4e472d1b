/*
 * A parameterless callback that does nothing, for places that need an empty action.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
