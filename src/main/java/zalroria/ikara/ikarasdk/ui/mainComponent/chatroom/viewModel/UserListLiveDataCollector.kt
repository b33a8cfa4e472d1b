/*
 * Relays each ApiResult holding a user list from a flow into a LiveData builder scope, so
 * collecting a repository flow with it updates that LiveData.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import app.model.User
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class UserListLiveDataCollector<T>(private val liveData: LiveDataScope<ApiResult<List<User>>>) :
    FlowCollector<ApiResult<List<User>>> {
    override suspend fun emit(value: ApiResult<List<User>>) {
        // The call suspends until the scope has set the value.
        liveData.emit(value)
    }
}
