package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Collects the room bulletin for the given id and emits each result into this LiveData scope.
 */
suspend fun LiveDataScope<ApiResult<String>>.collectRoomBulletin(viewModel: ChatRoomViewModel, id: Long) {
    // Suspends until the bulletin flow completes; each result goes through RoomBulletinEmitter in
    // order.
    viewModel.repository.getRoomBulletin(id).collect(RoomBulletinEmitter(this))
}
