/*
 * Handles a success whose body may still report failure: only when status equals
 * ResultCodes.FAILED is the server message shown, and any other status produces nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.ToastUtils

internal class ShowFailureMessageHandler(private val fragment: ChatRoomFragment) : (ApiResult.Success<out BaseResponse>) -> Unit {

    override fun invoke(result: ApiResult.Success<out BaseResponse>) {
        if (result.data.status == ResultCodes.FAILED) {
            ToastUtils.displayMessage(fragment.requireActivity(), result.data.message)
        }
    }
}
