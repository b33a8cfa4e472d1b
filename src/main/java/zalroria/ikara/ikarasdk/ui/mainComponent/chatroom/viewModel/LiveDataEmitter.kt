/*
 * Adapts a LiveDataScope into a FlowCollector, so each ChildEvent<User> that a collected flow
 * produces is passed unchanged to the LiveData being built.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import app.model.User
import kotlinx.coroutines.flow.FlowCollector
import zalroria.ikara.ikarasdk.core.data.ChildEvent

class LiveDataEmitter(private val liveData: LiveDataScope<ChildEvent<User>>) :
    FlowCollector<ChildEvent<User>> {
    override suspend fun emit(value: ChildEvent<User>) {
        liveData.emit(value)
    }
}
