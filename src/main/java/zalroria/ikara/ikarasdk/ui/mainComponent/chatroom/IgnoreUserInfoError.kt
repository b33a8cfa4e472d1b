/*
 * A no-op failure callback for User results, so none of the fragment's check flags are cleared.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreUserInfoError : Function1<ApiResult.Failure<out User>, Unit> {
    override fun invoke(it: ApiResult.Failure<out User>) {
    }
}
