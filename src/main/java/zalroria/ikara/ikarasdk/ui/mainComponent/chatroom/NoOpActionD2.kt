/*
 * A no-argument callback whose invocation has no effect and simply returns Unit.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object NoOpActionD2 : Function0<Unit> { override fun invoke(): Unit = Unit }
