/*
 * Leaves the chat room by sending removal requests, resetting the fragment's init flag, notifying
 * the SDK listener and closing the activity.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

internal class RoomExitAction(private val fragment: ChatRoomFragment2) : (() -> Unit) {
    override fun invoke() {
        // Removes the user from the room only when isNotAddUserOnline is false.
        if (!fragment.viewModel.isNotAddUserOnline) {
            fragment.viewModel.removeUser(fragment.liveRoom.id.toString())
        }
        // Also frees the MC slot when the current user is the MC; the id comparison is
        // case-sensitive.
        if (fragment.mcInfo != null && fragment.mcInfo?.facebookId.equals(fragment.user.facebookId, false))
            fragment.viewModel.removeMC(fragment.liveRoom.id.toString())
        fragment.isInitFragment = false
        // Runs only when a chat room listener is registered.
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
        // Closing comes last, after the removal requests are sent.
        fragment.closeActivity()
    }
}
