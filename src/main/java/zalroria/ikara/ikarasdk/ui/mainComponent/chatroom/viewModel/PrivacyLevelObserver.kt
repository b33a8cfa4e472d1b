/*
 * Fetches the privacy level for userId from the view model's repository as a flow of ApiResult
 * strings, and re-emits each one into a LiveData builder scope.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class PrivacyLevelObserver(
    private val viewModel: ChatRoomViewModel,
    private val userId: Long
) {
    suspend operator fun invoke(liveData: LiveDataScope<ApiResult<String>>) {
        // The call suspends until the flow completes, and values arrive in emission order.
        viewModel.repository.getPrivacyLevel(userId)
            .collect(PrivacyLevelLiveDataCollector<ApiResult<String>>(liveData))
    }

    private class PrivacyLevelLiveDataCollector<T>(
        private val liveData: LiveDataScope<ApiResult<String>>
    ) :
        FlowCollector<ApiResult<String>> {
        override suspend fun emit(value: ApiResult<String>) {
            liveData.emit(value)
        }
    }
}
