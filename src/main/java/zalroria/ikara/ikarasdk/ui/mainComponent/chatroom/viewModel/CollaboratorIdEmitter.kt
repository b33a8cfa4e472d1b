package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Forwards every collected collaborator id result to the LiveData scope.
 */
class CollaboratorIdEmitter(val liveDataScope: LiveDataScope<ApiResult<String>>) : FlowCollector<ApiResult<String>> {

    override suspend fun emit(value: ApiResult<String>) {
        // Suspends until set; if the LiveData scope is cancelled, this throws and ends collection.
        liveDataScope.emit(value)
    }
}
