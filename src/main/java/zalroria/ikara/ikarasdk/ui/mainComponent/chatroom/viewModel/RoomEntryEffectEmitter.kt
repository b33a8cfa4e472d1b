package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import app.model.UserProfile
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Forwards every collected entry effect result to the LiveData scope.
 */
class RoomEntryEffectEmitter(val liveDataScope: LiveDataScope<ApiResult<UserProfile>>) : FlowCollector<ApiResult<UserProfile>> {

    override suspend fun emit(value: ApiResult<UserProfile>) {
        // Passes the profile result through unchanged; emit suspends until the LiveData holds it.
        liveDataScope.emit(value)
    }
}
