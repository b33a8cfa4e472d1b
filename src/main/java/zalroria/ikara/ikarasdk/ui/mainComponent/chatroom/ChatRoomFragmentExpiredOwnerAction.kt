/*
 * Confirm action of the renew dialog, split by room role: the owner opens the wallet with true and
 * the room is hidden through the SDK listener, while anyone else has the expired dialog dismissed,
 * the wallet opened with false and deleteAll run.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.constant.RoomRole

class ChatRoomFragmentExpiredOwnerAction(private val chatRoomFragment: ChatRoomFragment) :
        () -> Unit {
  override fun invoke() {
    val chatRoomFragment = chatRoomFragment
    if (chatRoomFragment.user.roomUserType != RoomRole.OWNER) {
      chatRoomFragment.expiredDialog?.dismissDialog()
    }
    if (chatRoomFragment.user.roomUserType == RoomRole.OWNER) {
      KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(true)
      KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(chatRoomFragment.liveRoom, false)
    } else {
      KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(false)
      chatRoomFragment.deleteAll()
    }
  }
}
