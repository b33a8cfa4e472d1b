/*
 * A successful API result can still carry a non-OK status in its body; this toasts the server
 * message in that case and stays silent when the status equals ResultCodes.OK.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

class StatusMessageHandler(private val fragment: ChatRoomFragment2) :
    Function1<ApiResult.Success<out BaseResponse>, Unit> {
    override fun invoke(result: ApiResult.Success<out BaseResponse>) {
        if (result.data.status != ResultCodes.OK) {
            fragment.longToast(result.data.message)
        }
    }
}
