/*
 * Drops failures from fetching the MC's user info; the fragment keeps its previous MC data.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

object McInfoErrorHandler : Function1<ApiResult.Failure<out User>, Unit> {
    override fun invoke(result: ApiResult.Failure<out User>) {
    }
}
