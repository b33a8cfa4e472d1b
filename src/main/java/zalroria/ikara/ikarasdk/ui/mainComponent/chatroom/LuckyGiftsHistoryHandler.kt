/*
 * Handles the list of given lucky gifts by opening a dialog for one randomly chosen gift and then
 * requesting the sender's friend status. It acts only while the fragment's isOpenLucky flag is
 * set.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.LuckyGiftsGaveResponse
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.dialog.LuckyGiftDialog
import zalroria.ikara.ikarasdk.utils.longToast

internal class LuckyGiftsHistoryHandler(private val fragment: ChatRoomFragment2) : (ApiResult.Success<LuckyGiftsGaveResponse>) -> Unit {
    override fun invoke(apiResult: ApiResult.Success<LuckyGiftsGaveResponse>) {
        if (!fragment.isOpenLucky) return
        // Clearing the flag before any work means one flag set opens at most one dialog, even if
        // more results arrive.
        fragment.isOpenLucky = false

        // A null list and an empty list both become null here and lead to the sorry message.
        val luckyGiftsGaveList = apiResult.data.luckyGiftsGave?.takeIf { it.isNotEmpty() }
        if (luckyGiftsGaveList == null) {
            fragment.longToast(StringResources.sorry_gift_end)
            return
        }
        // random() throws on an empty list, which the check above rules out.
        val randomElement = luckyGiftsGaveList.random()
        val userCurrent = fragment.user
        // The dialog is kept on the fragment so other result handlers can reach it later.
        fragment.userGiveLuckyGiftDialog =
            LuckyGiftDialog(fragment.requireContext(), userCurrent, randomElement.user, GiftDialogListener(fragment, randomElement))

        fragment.userGiveLuckyGiftDialog!!.show()
        // The sender's id is sent as a one-item list.
        fragment.viewModel.getFriendsStatusUserGiveLuckyGift(arrayListOf(randomElement.user.facebookId))
    }
}
