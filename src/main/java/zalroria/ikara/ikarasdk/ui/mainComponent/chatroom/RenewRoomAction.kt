/*
 * Callback that asks the view model to renew the current live room, converting its id to a Long.
 * Non-owners first see the progress indicator of the host ChatRoomActivity.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.RoomInfo
import zalroria.ikara.ikarasdk.constant.RoomRole

internal class RenewRoomAction(
    private val roomInfo: RoomInfo,
    private val chatRoom: ChatRoomFragment
) : () -> Unit {
    override fun invoke() {
        chatRoom.apply {
            if (roomInfo.roomUserType != RoomRole.OWNER) {
                (requireActivity() as ChatRoomActivity).showProgress()
            }
            viewModel.renewLiveRoom(liveRoom.id.toLong())
        }
    }
}
