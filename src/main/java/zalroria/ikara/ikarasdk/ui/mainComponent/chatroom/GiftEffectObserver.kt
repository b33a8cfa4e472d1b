/*
 * When the fragment is waiting on a birthday check, copies the profile's resourceUrl into the
 * pending gift effect and passes that effect to handleGiftEffect.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.UserProfile
import zalroria.ikara.ikarasdk.core.data.ApiResult

class GiftEffectObserver(private val fragment: ChatRoomFragment) :
    Function1<ApiResult.Success<UserProfile>, Unit> {
    override fun invoke(result: ApiResult.Success<UserProfile>) {
        if (fragment.isCheckBirthday) {
            if (fragment.giftEffect != null) {
                fragment.giftEffect!!.resourceUrl = result.data?.resourceUrl
                fragment.handleGiftEffect(fragment.giftEffect!!)
            }
            // Both the flag and the pending effect are cleared even when no effect was pending, so
            // later results are ignored until the flag is set again.
            fragment.isCheckBirthday = false
            fragment.giftEffect = null
        }
    }
}
