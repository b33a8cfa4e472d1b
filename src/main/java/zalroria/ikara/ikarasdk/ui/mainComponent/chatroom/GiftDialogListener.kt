/*
 * Maps the lucky gift dialog's three actions to view model requests, each tied to the single gift
 * record chosen for the dialog.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.LuckyGiftRecord
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.LuckyGiftDialog
import zalroria.ikara.ikarasdk.utils.longToast

internal class GiftDialogListener(private val fragment: ChatRoomFragment2, private val randomElement: LuckyGiftRecord) : LuckyGiftDialog.LuckyGiftListener {
    override fun onAddFriend() {
        fragment.longToast(StringResources.user_following)
        // Follows the gift's sender, sending the current user's id and password with the request.
        fragment.viewModel.addFriend(fragment.user.facebookId, fragment.user.password, randomElement.user.facebookId)
    }

    /**
     * Requests the history for this record by its id as given.
     */
    override fun onSeeHistoryLuckyGift() = fragment.viewModel.getLuckyGiftsHistory(randomElement.id)

    /**
     * takeLuckyGift takes a Long, so the record id is converted.
     */
    override fun onTakeLuckyGift() = fragment.viewModel.takeLuckyGift(randomElement.id.toLong())
}
