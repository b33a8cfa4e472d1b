/*
 * Dismisses the cover room dialog. For any user who is not the room owner, it first notifies the
 * SDK listener and closes the activity.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.RoomInfo
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.constant.RoomRole

internal class CoverRoomDismissAction
(
    private val roomInfo: RoomInfo,
    private val fragment: ChatRoomFragment2
) : () -> Unit {
            override fun invoke() {
                if (roomInfo.roomUserType != RoomRole.OWNER) {
                    KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
                    fragment.closeActivity()
                }
                // Runs for owners too; for other users it runs after closeActivity.
                fragment.coverRoomDialog?.dismissDialog()
            }
        }
