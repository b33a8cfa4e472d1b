/*
 * Blocks a user in the current live room by registering a result handler on the block LiveData and
 * then sending the block request.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

internal class BlockUserAction(
    private val fragment: ChatRoomFragment2,
    private val userInfo: User,
    private val userBlock: User,
) : () -> Unit {
    override fun invoke() {
        // Clears observers left from earlier block actions, so each response reaches only one
        // handler.
        fragment.viewModel.setBlockUserObservable.removeObservers(fragment)
        fragment.viewModel.setBlockUserObservable.observe(fragment, FunctionObserver(BlockUserResultHandler(fragment, userBlock)))
        // The request names the room by its id converted to a string.
        fragment.viewModel.setBlockUser(fragment.liveRoom.id.toString(), userInfo.facebookId)
    }
}
