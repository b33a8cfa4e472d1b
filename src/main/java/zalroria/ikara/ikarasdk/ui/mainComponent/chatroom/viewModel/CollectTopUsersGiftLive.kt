package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Collects the top gift users of the given id from the repository and emits each result into this LiveData scope.
 */
suspend fun LiveDataScope<ApiResult<List<User>>>.collectTopUsersGiftLive(viewModel: ChatRoomViewModel, id: Long) {
    // Suspends until the repository flow completes; results reach the LiveData in the order the
    // flow produces them.
    viewModel.repository.getTopUsersGiftLive(id).collect { emit(it) }
}
