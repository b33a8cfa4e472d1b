/*
 * A no-argument callback that does nothing and returns Unit on every call.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object NoOpActionD : Function0<Unit> { override fun invoke(): Unit = Unit }
