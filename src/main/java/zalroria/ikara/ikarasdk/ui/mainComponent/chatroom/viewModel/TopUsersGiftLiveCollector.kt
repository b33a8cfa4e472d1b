/*
 * Streams live top-gift user events for one user into a LiveData builder.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import androidx.lifecycle.LiveDataScope
import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent

class TopUsersGiftLiveCollector(
    private val viewModel: ChatRoomViewModel,
    private val userId: Long
) {
    suspend fun collectInto(liveData: LiveDataScope<ChildEvent<User>>) {
        // collect suspends until the repository flow completes.
        viewModel.repository.getTopUsersGiftItemLive(userId).collect(LiveDataEmitter(liveData))
    }
}
