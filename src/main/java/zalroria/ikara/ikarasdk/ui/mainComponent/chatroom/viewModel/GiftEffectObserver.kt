/*
 * Fetches a user's profile for a room's gift effect from the view model's repository. It forwards
 * each ApiResult the flow emits into a LiveData builder scope, keeping emission order.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ApiResult
import app.model.UserProfile
import app.request2.RoomEntryEffectRequest as GiftEffectRequest

internal class GiftEffectObserver(
    private val viewModel: ChatRoomViewModel,
    private val giftEffectRequest: GiftEffectRequest
) {
    suspend operator fun invoke(liveData: LiveDataScope<ApiResult<UserProfile>>) {
        // The call suspends until the repository flow completes. The cast lets a collector typed
        // for non-null profiles receive a flow declared with nullable ones.
        viewModel.repository.getGiftEffect(giftEffectRequest.roomId, giftEffectRequest.userFacebookId)
            .collect(GiftEffectLiveDataCollector<ApiResult<UserProfile>>(liveData) as FlowCollector<ApiResult<UserProfile?>>)
    }

    private class GiftEffectLiveDataCollector<T>(
        private val liveData: LiveDataScope<ApiResult<UserProfile>>
    ) :
        FlowCollector<ApiResult<UserProfile>> {
        override suspend fun emit(value: ApiResult<UserProfile>) {
            // Each value replaces the LiveData's current value, and the call suspends until it has
            // been set.
            liveData.emit(value)
        }
    }
}
