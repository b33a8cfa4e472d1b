/*
 * Runs the chair update and then each pending fragment check in turn: showing user info, the VIP
 * lookup and the MC ripple. Each flag is reset after its step, so one result serves one pending
 * request per flag.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

class UserInfoSuccess(private val fragment: ChatRoomFragment2) : Function1<ApiResult.Success<out User>, Unit> {
    override fun invoke(user: ApiResult.Success<out User>) {
        if (user.data != null) {
            fragment.updateRoomTypeChair(user.data)
        }
        if (fragment.checkInfoUser) {
            user.data?.let {
                fragment.showInfoUser(it)
            }
            fragment.checkInfoUser = false
        }
        if (fragment.checkVipUser) {
            when {
                user.data != null -> fragment.getVipUser(user.data)
                // When there is no data, the VIP lookup falls back to the fragment's userSingInfo.
                fragment.userSingInfo != null -> fragment.userSingInfo?.let {
                    fragment.getVipUser(it)
                }
            }
            fragment.checkVipUser = false
        }

        if (fragment.checkMcUser) {
            if (user.data != null && fragment.mcInfo != null) {
                fragment.mcInfo?.shopEquips = user.data.shopEquips
            }
            // The ripple still runs with the existing mcInfo when data is null, keeping its
            // previous shopEquips.
            fragment.mcInfo?.let {
                fragment.setRippleMc(it)
            }
            fragment.checkMcUser = false
        }
    }
}
