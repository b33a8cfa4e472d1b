package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Forwards every collected score result to the LiveData scope.
 */
class TotalGiftScoreEmitter(val liveDataScope: LiveDataScope<ApiResult<Long>>) : FlowCollector<ApiResult<Long>> {

    override suspend fun emit(value: ApiResult<Long>) {
        // Suspends until the value is set, so the flow cannot outpace the LiveData.
        liveDataScope.emit(value)
    }
}
