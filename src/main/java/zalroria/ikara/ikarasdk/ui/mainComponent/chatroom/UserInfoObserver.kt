/*
 * Routes one successful user result to each pending request the fragment has flagged: info
 * display, VIP lookup and MC ripple. Each flag is cleared after it is served, so one result serves
 * each request once.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

class UserInfoObserver(private val fragment: ChatRoomFragment) :
    Function1<ApiResult.Success<User>, Unit> {
    override fun invoke(result: ApiResult.Success<User>) {
        if (fragment.checkInfoUser) {
            result.data?.let { fragment.showInfoUser(it) }
            fragment.checkInfoUser = false
        }
        if (fragment.checkVipUser) {
            if (result.data != null) {
                fragment.getVipUser(result.data)
            } else {
                // With no data, the VIP lookup falls back to the fragment's userSingInfo, if it is
                // set.
                fragment.userSingInfo?.let { fragment.getVipUser(it) }
            }

            fragment.checkVipUser = false
        }

        if (fragment.checkMcUser) {
            if (result.data != null && fragment.mcInfo != null) {
                fragment.mcInfo?.shopEquips = result.data.shopEquips
            }
            // The ripple is set from mcInfo even when no shop equips were copied.
            fragment.mcInfo?.let {
                fragment.setRippleMc(it)
            }
            fragment.checkMcUser = false
        }
    }
}
