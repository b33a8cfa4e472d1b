/*
 * A no-op failure callback for UserProfile results that, unlike the success handler, changes no
 * fragment state.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.UserProfile
import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreGiftEffectError : Function1<ApiResult.Failure<out UserProfile>, Unit> {
    override fun invoke(it: ApiResult.Failure<out UserProfile>) {
    }
}
