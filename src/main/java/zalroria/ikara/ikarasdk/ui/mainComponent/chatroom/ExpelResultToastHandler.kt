/*
 * Hides progress for every expel result, including null or failure, but shows a toast only for
 * Success, using the server's message; roles and the user list are left untouched.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

class ExpelResultToastHandler(private val fragment: ChatRoomFragment2) :
    Function1<ApiResult<BaseResponse>?, Unit> {
    override fun invoke(result: ApiResult<BaseResponse>?) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()
        if (result is ApiResult.Success) {
            fragment.longToast(result.data.message)
        }
    }

}
