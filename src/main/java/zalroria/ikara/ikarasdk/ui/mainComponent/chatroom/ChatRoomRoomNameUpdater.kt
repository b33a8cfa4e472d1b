/*
 * Writes a fetched room name into the fragment's live room, then refreshes the displayed name from
 * it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

class ChatRoomRoomNameUpdater(
    private val chatRoomFragment: ChatRoomFragment
) : Function1<ApiResult.Success<String>, Unit> by ({
    chatRoomFragment.liveRoom.name = it.data
    chatRoomFragment.updateRoomName(chatRoomFragment.liveRoom.name)
})
