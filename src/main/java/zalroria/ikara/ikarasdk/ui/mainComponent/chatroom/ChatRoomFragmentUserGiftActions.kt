/*
 * Listener for the lucky gift dialog, bound to the randomly picked gift record: following its
 * giver, loading that gift's history, or taking the gift, each through the fragment's view model.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.LuckyGiftRecord
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.LuckyGiftDialog
import zalroria.ikara.ikarasdk.utils.longToast

class ChatRoomFragmentUserGiftActions(
    private val chatRoomFragment: ChatRoomFragment,
    private val randomElement: LuckyGiftRecord,
) : LuckyGiftDialog.LuckyGiftListener {
  override fun onAddFriend() {
    val chatRoomFragment = chatRoomFragment
    chatRoomFragment.longToast(StringResources.user_following)
    chatRoomFragment.viewModel.addFriend(
        chatRoomFragment.user.facebookId,
        chatRoomFragment.user.password,
        randomElement.user.facebookId,
    )
  }

  override fun onSeeHistoryLuckyGift() {
    chatRoomFragment.viewModel.getLuckyGiftsHistory(randomElement.id)
  }

  override fun onTakeLuckyGift() {
    val chatRoomFragment = chatRoomFragment
    // The record id is converted to Long for takeLuckyGift, while the history request takes it
    // unconverted.
    chatRoomFragment.viewModel.takeLuckyGift(randomElement.id.toLong())
  }
}
