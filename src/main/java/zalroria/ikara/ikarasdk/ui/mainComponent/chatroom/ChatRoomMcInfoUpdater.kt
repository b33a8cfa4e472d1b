/*
 * Stores fetched MC user info on the fragment, then loads the MC data for it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

class ChatRoomMcInfoUpdater(
    private val chatRoomFragment: ChatRoomFragment
) : Function1<ApiResult.Success<User>, Unit> by ({
    chatRoomFragment.mcInfo = it.data
    /**
     * Reading mcInfo back after the assignment means the load uses the newly fetched user.
     */
    chatRoomFragment.loadMCData(chatRoomFragment.mcInfo, chatRoomFragment.user.facebookId)
})
