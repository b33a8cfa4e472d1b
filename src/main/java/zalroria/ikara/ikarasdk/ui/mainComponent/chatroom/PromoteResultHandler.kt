/*
 * Routes a promote result through the fragment's handleNetworkResult with PromoteSuccessHandler
 * for success and NoOpPromoteResultHandler for failure.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class PromoteResultHandler(
    private val fragment: ChatRoomFragment,
    private val userAdmin: User
) : (ApiResult<out BaseResponse>) -> Unit {
    override fun invoke(result: ApiResult<out BaseResponse>) {
        // Each call builds a fresh success handler tied to the same fragment and user.
        fragment.handleNetworkResult(
            result,
            successHandler = PromoteSuccessHandler(fragment, userAdmin),
            failureHandler = NoOpPromoteResultHandler
        )
    }
}
