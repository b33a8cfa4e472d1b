package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import app.request2.UserChair
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Collects the gift score of the user in the chair's room and emits each result into this LiveData scope.
 */
suspend fun LiveDataScope<ApiResult<Long>>.collectTotalGiftScoreUser(viewModel: ChatRoomViewModel, userChair: UserChair) {
    // Suspends until the score flow completes; each result is handed to the emitter in order.
    viewModel.repository.getRoomUserScore(userChair.roomId, userChair.facebookId).collect(TotalGiftScoreEmitter(this))
}
