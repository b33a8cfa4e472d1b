/*
 * Action that does nothing, for callers that need a () -> Unit.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

object ChatRoomFragmentNoOpAction : () -> Unit {
  override fun invoke() {}
}
