/*
 * Handles a failed UserProfile result for gift effects by doing nothing.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.UserProfile
import zalroria.ikara.ikarasdk.core.data.ApiResult

object GiftEffectIgnoreObserver :
    Function1<ApiResult.Failure<UserProfile>, Unit> {
    override fun invoke(result: ApiResult.Failure<UserProfile>) {}
}
