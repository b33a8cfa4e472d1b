/*
 * Receives failed user profile lookups made for the comment entry effect.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.UserProfile
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object CommentEntryEffectErrorHandler : (ApiResult.Failure<UserProfile>) -> Unit {
    /**
     * A failure leaves all fragment state unchanged.
     */
    override fun invoke(it: ApiResult.Failure<UserProfile>) {}
}
