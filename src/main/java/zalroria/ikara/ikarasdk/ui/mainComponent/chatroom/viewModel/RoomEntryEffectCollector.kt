package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.LiveDataScope
import app.model.UserProfile
import app.request2.RoomEntryEffectRequest
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Collects the entry effect of the requested user in the room and emits each result into this LiveData scope.
 */
suspend fun LiveDataScope<ApiResult<UserProfile>>.collectRoomEntryEffect(viewModel: ChatRoomViewModel, request: RoomEntryEffectRequest) {
    // Room and user facebook id come from the request; the call suspends until that flow
    // completes.
    viewModel.repository.getRoomEntryEffect(request.roomId, request.userFacebookId).collect(RoomEntryEffectEmitter(this) as FlowCollector<ApiResult<UserProfile?>>)
}
