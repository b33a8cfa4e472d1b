/*
 * Runs when the lucky gift list arrives: if an open is pending, it clears the flag, picks one
 * giver at random and shows a LuckyGiftDialog for them with ChatRoomFragmentUserGiftActions as its
 * listener, then requests that user's friend status.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsGaveResponse
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.dialog.LuckyGiftDialog
import zalroria.ikara.ikarasdk.utils.longToast

/** Shows a random lucky gift giver once a lucky gift has been opened. */
class ChatRoomFragmentLuckyGiftOpenHandler(private val chatRoomFragment: ChatRoomFragment) :
        (ApiResult.Success<LuckyGiftsGaveResponse>) -> Unit {
  override fun invoke(it: ApiResult.Success<LuckyGiftsGaveResponse>) {
    val chatRoomFragment = chatRoomFragment
    // The isOpenLucky flag makes only the first response after an open show a dialog; later
    // responses return early.
    if (!chatRoomFragment.isOpenLucky) return
    chatRoomFragment.isOpenLucky = false
    // A null or empty list yields null, which leads to the sorry toast.
    val luckyGiftRecord = it.data.luckyGiftsGave?.takeIf { gifts -> gifts.isNotEmpty() }?.random()
    if (luckyGiftRecord == null) {
      chatRoomFragment.longToast(StringResources.sorry_gift_end)
    } else {
      chatRoomFragment.userGiveLuckyGiftDialog =
          LuckyGiftDialog(
              mContext = chatRoomFragment.requireContext(),
              mainUser = chatRoomFragment.user,
              user = luckyGiftRecord.user,
              onUserGiveLuckyGiftListener = ChatRoomFragmentUserGiftActions(chatRoomFragment, luckyGiftRecord),
          )
      chatRoomFragment.userGiveLuckyGiftDialog!!.show()
      val userId = arrayListOf(luckyGiftRecord.user.facebookId)
      chatRoomFragment.viewModel.getFriendsStatusUserGiveLuckyGift(userId)
    }
  }
}
