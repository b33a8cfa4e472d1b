/*
 * Failure handler for the monthly top-user request; it discards the error without touching any
 * state.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersPageResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object MonthTopUserErrorIgnorer : (ApiResult.Failure<UsersPageResponse>) -> Unit {
    override fun invoke(it: ApiResult.Failure<UsersPageResponse>) {
    }
}
