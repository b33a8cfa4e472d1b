/*
 * Handles a successful string result: unless the text is empty or the literal "null", it becomes
 * the room's collaborator id and tracking starts for that room.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

class CollaboratorIdHandler(val chatRoom: ChatRoomFragment2) : (ApiResult.Success<String>) -> Unit {
        override fun invoke(it: ApiResult.Success<String>) {
            if (it.data.isNotEmpty() && it.data != "null") {
                chatRoom.liveRoom.collaboratorId = it.data
                chatRoom.startTracking(chatRoom.liveRoom.id.toLong())
            }
        }
    }
