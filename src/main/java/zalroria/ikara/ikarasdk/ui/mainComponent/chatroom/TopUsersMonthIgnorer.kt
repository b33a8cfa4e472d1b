/*
 * Failure callback for the monthly top users request; it discards the result.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersPageResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object TopUsersMonthIgnorer : (ApiResult.Failure<UsersPageResponse>) -> Unit {
    override fun invoke(apiResult: ApiResult.Failure<UsersPageResponse>) = Unit
}
