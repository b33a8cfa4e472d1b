package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Forwards every collected bulletin result to the LiveData scope.
 */
class RoomBulletinEmitter(val liveDataScope: LiveDataScope<ApiResult<String>>) : FlowCollector<ApiResult<String>> {

    override suspend fun emit(value: ApiResult<String>) {
        // Every result, success or failure, reaches the LiveData unchanged; emit suspends until it
        // is set.
        liveDataScope.emit(value)
    }
}
