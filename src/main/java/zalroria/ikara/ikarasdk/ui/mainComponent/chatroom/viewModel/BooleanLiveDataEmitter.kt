/*
 * Bridges a flow of boolean API results into a LiveData builder: each item the flow hands to emit
 * is set as the LiveData value.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Forwards every collected boolean result to the LiveData scope.
 */
class BooleanLiveDataEmitter(val liveDataScope: LiveDataScope<ApiResult<Boolean>>) : FlowCollector<ApiResult<Boolean>> {

    /**
     * Suspends in LiveDataScope.emit until the value is set, so the flow is held back until then.
     */
    override suspend fun emit(value: ApiResult<Boolean>) {
        liveDataScope.emit(value)
    }
}
