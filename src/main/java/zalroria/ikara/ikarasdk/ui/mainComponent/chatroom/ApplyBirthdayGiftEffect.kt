/*
 * Only while the fragment's birthday check is pending, copies the profile's resource URL onto the
 * stored gift effect and plays it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.UserProfile
import zalroria.ikara.ikarasdk.core.data.ApiResult

class ApplyBirthdayGiftEffect(private val fragment: ChatRoomFragment2) : Function1<ApiResult.Success<out UserProfile>, Unit> {
    override fun invoke(it1: ApiResult.Success<out UserProfile>) {
        if (fragment.isCheckBirthday) {
            fragment.giftEffect?.let {
                it.resourceUrl = it1.data?.resourceUrl
                fragment.handleGiftEffect(it)
            }
            // The flag and effect are cleared even without an effect, so later profile results are
            // ignored.
            fragment.isCheckBirthday = false
            fragment.giftEffect = null
        }
    }
}
