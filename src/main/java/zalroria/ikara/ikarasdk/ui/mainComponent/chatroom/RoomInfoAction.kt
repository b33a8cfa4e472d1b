package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

/**
 * Talk room: the room type was changed. On success the room is left and the host opens it again
 * in its new kind, as the karaoke room's exitRoom does; a refused change shows the server's
 * message.
 */
internal class RoomInfoAction(private val fragment: ChatRoomFragment2) : (ApiResult.Success<BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult.Success<BaseResponse>) {
        if (result.data.status == ResultCodes.OK) {
            fragment.deleteAll()
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.openNewLiveRoom(fragment.liveRoom)
        } else {
            fragment.longToast(result.data.message)
        }
    }
}
