/*
 * Empty failure callback for calls returning a list of users; errors are discarded without
 * feedback.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object IgnoreTopGiftFailureHandler : (ApiResult.Failure<List<User>>) -> Unit {
    override fun invoke(result: ApiResult.Failure<List<User>>) {
    }
}
