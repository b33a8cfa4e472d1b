/*
 * Success callback that shows the response's message text through ToastUtils on the fragment's
 * activity, whatever the response status is.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.ToastUtils

internal class ShowMessageHandler(private val fragment: ChatRoomFragment2) : (ApiResult.Success<BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult.Success<BaseResponse>) {
        ToastUtils.displayMessage(fragment.requireActivity(), result.data.message)
    }
}
