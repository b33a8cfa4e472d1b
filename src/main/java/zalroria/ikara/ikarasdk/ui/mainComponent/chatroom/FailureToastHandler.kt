/*
 * Shows the message carried by a failed API result as a long toast on the chat room fragment.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

internal class FailureToastHandler(private val chatRoomFragment: ChatRoomFragment) : 
    (ApiResult.Failure<out BaseResponse>) -> Unit {
    override fun invoke(it: ApiResult.Failure<out BaseResponse>) {
        chatRoomFragment.longToast(it.message)
    }
}
