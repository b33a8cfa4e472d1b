/*
 * For any room user who is not the owner, this callback notifies the SDK chat room listener that
 * it finished and then closes the activity. For every user, including the owner, it then dismisses
 * the cover room dialog if one is present.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.RoomInfo
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.constant.RoomRole

internal class CloseRoomAction(
    private val roomInfo: RoomInfo,
    private val chatRoom: ChatRoomFragment
) : () -> Unit {
    override fun invoke() {
        if (roomInfo.roomUserType != RoomRole.OWNER) {
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
            chatRoom.closeActivity()
        }
        chatRoom.coverRoomDialog?.dismissDialog()
    }
}
