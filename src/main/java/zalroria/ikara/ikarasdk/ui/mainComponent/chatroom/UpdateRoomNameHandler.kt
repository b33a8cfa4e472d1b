/*
 * On success, stores the returned name on the room, then passes that stored name to the fragment's
 * room-name update.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

class UpdateRoomNameHandler(private val fragment: ChatRoomFragment2) :
    Function1<ApiResult.Success<String>, Unit> {
    override fun invoke(result: ApiResult.Success<String>) {
        fragment.liveRoom.name = result.data
        fragment.updateRoomName(fragment.liveRoom.name)

    }

}
