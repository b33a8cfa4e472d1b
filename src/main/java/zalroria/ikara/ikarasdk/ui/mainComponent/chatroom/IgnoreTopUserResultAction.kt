/*
 * A singleton callback that takes a failed result with a UsersPageResponse payload and does
 * nothing with it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.UsersPageResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreTopUserResultAction : (ApiResult.Failure<UsersPageResponse>) -> Unit {

    override fun invoke(p1: ApiResult.Failure<UsersPageResponse>) {

    }
}
