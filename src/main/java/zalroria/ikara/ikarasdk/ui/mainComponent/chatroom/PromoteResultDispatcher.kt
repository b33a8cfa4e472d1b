/*
 * Routes a promote result through the fragment's handleNetworkResult, with PromoteSuccessHandler2
 * for success and PromoteErrorIgnorer for failure.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

class PromoteResultDispatcher(private val fragment: ChatRoomFragment2, private val userAdmin: User) :
    Function1<ApiResult<BaseResponse>?, Unit> {
    override fun invoke(result: ApiResult<BaseResponse>?) {
        // A null result throws NullPointerException here.
        fragment.handleNetworkResult(result!!, PromoteSuccessHandler2(fragment, userAdmin),
            errorHandler = PromoteErrorIgnorer)
    }

}
