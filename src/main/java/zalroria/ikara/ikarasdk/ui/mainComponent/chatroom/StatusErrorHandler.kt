/*
 * Toasts the server message only when a successful response reports a status other than
 * ResultCodes.OK.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

internal class StatusErrorHandler(private val chatRoomFragment: ChatRoomFragment) : 
    (ApiResult.Success<out BaseResponse>) -> Unit {
    override fun invoke(it: ApiResult.Success<out BaseResponse>) {
        // When the status equals OK, nothing is shown.
        if (it.data.status != ResultCodes.OK) {
            chatRoomFragment.longToast(it.data.message)
        }
    }
}
