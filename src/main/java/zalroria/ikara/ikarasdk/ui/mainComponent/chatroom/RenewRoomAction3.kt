/*
 * Requests renewal of the fragment's live room, first showing a progress indicator for anyone but
 * the room owner.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.RoomInfo
import zalroria.ikara.ikarasdk.constant.RoomRole

internal class RenewRoomAction3(
    private val roomInfo: RoomInfo,
    private val fragment: ChatRoomFragment2
) : () -> Unit {
        override fun invoke() {
            // The cast requires the fragment to be hosted in ChatRoomActivity.
            if (roomInfo.roomUserType != RoomRole.OWNER) {
                (fragment.requireActivity() as ChatRoomActivity).showProgress()
            }

            fragment.viewModel.renewLiveRoom(fragment.liveRoom.id.toLong())
        }
    }
