package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.LiveDataScope
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Collects the collaborator id for the given id and emits each result into this LiveData scope.
 */
suspend fun LiveDataScope<ApiResult<String>>.collectCollaboratorId(viewModel: ChatRoomViewModel, id: Long) {
    // Suspends until the repository flow completes, forwarding each result through
    // CollaboratorIdEmitter.
    viewModel.repository.getcollaboratorId(id).collect(CollaboratorIdEmitter(this) as FlowCollector<ApiResult<String?>>)
}
