/*
 * Loads a room member's User record from the view model's repository by room id and Facebook id.
 * Each ApiResult the flow emits is relayed into a LiveData builder scope, in emission order.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import app.model.User
import app.request2.InfoUserRequest
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class InfoUserObserver(
    private val viewModel: ChatRoomViewModel,
    private val infoUserRequest: InfoUserRequest
) {
    suspend operator fun invoke(liveData: LiveDataScope<ApiResult<User>>) {
        // The call suspends until the repository flow completes, so the LiveData block stays
        // active that long.
        viewModel.repository.getInfoUser(infoUserRequest.roomId, infoUserRequest.facebookId)
            .collect(InfoUserLiveDataCollector<ApiResult<User>>(liveData))
    }

    private class InfoUserLiveDataCollector<T>(
        private val liveData: LiveDataScope<ApiResult<User>>
    ) :
        FlowCollector<ApiResult<User>> {
        override suspend fun emit(value: ApiResult<User>) {
            liveData.emit(value)
        }
    }
}
