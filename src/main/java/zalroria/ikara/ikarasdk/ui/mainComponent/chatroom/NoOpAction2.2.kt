/*
 * A shared no-argument callback whose invoke returns Unit.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

internal object NoOpAction2 : () -> Unit { override fun invoke() = Unit }
