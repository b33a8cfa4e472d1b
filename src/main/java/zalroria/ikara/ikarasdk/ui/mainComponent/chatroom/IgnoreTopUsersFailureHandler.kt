/*
 * Same empty list-of-users failure callback as IgnoreTopGiftFailureHandler, so a failed load
 * leaves state untouched.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object IgnoreTopUsersFailureHandler : (ApiResult.Failure<List<User>>) -> Unit {
    override fun invoke(result: ApiResult.Failure<List<User>>) {
    }
}
