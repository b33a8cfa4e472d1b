/*
 * Handles a taken lucky gift by hiding the progress indicator, reloading the gift's history and
 * showing the gift details.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.request2.TakeLuckyGiftRequest
import app.model2.GiftResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class TakeGiftSuccessHandler(private val fragment: ChatRoomFragment2) : (ApiResult.Success<GiftResponse>) -> Unit {
    override fun invoke(apiResult: ApiResult.Success<GiftResponse>) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()
        // The id comes from the last request stored in the view model; if none is stored, a null
        // id is passed on.
        val luckyGiftId = (fragment.viewModel.takeLuckyGiftRequest.value as TakeLuckyGiftRequest?)?.luckyGiftGaveId
        fragment.viewModel.getLuckyGiftsHistory(luckyGiftId)
        // Skipped when the fragment holds no dialog.
        fragment.userGiveLuckyGiftDialog?.showDetail(apiResult.data)
    }
}
