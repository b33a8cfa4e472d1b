/*
 * Handles a failed API call by showing the failure's message as a long toast on the chat room
 * fragment; nothing else about the failure is used.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

class ErrorMessageHandler(private val fragment: ChatRoomFragment2) :
    Function1<ApiResult.Failure<out BaseResponse>, Unit> {
    override fun invoke(result: ApiResult.Failure<out BaseResponse>) {
        fragment.longToast(result.message)
    }
}
