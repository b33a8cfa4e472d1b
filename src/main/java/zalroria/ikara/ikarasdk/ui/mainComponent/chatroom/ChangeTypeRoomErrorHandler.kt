package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

/** Talk room: a failed room-type change shows the error's message; the room stays as it was. */
internal class ChangeTypeRoomErrorHandler(private val fragment: ChatRoomFragment2) : (ApiResult.Failure<BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult.Failure<BaseResponse>) {
        fragment.longToast(result.message)
    }
}
