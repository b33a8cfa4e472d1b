/*
 * Failure handler that does nothing, so promote errors produce no message or state change.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object PromoteErrorIgnorer : Function1<ApiResult.Failure<BaseResponse>, Unit> {
    override fun invoke(it: ApiResult.Failure<BaseResponse>) {

    }

}
