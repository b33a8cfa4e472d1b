/*
 * After a lucky gift is taken, hides the activity's progress view and requests the history again
 * for the current take request's gift id. It then shows the result's detail in the dialog, if the
 * dialog exists.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.GiftResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class LuckyGiftTakenObserver(private val fragment: ChatRoomFragment) :
    Function1<ApiResult.Success<GiftResponse>, Unit> {
    override fun invoke(result: ApiResult.Success<GiftResponse>) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()

        fragment.viewModel.getLuckyGiftsHistory(fragment.viewModel.takeLuckyGiftRequest.value?.luckyGiftGaveId)
        fragment.userGiveLuckyGiftDialog?.showDetail(result.data)
    }
}
