/*
 * Ends a request's progress indicator for any result, success or failure.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

internal class ResultToastHandler(private val chatRoomFragment: ChatRoomFragment) : 
    (ApiResult<out BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult<out BaseResponse>) {
        (chatRoomFragment.requireActivity() as ChatRoomActivity).hideProgress()
        // Only a success toasts the server message; a failure closes progress silently.
        if (result is ApiResult.Success) {
            chatRoomFragment.longToast(result.data.message)
        }
    }
}
