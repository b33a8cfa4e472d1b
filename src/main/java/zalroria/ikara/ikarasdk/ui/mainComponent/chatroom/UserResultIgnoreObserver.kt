package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

/**
 * Failures of the user request are dropped with no feedback.
 */
object UserResultIgnoreObserver :
    Function1<ApiResult.Failure<User>, Unit> {
    override fun invoke(result: ApiResult.Failure<User>) {}
}
