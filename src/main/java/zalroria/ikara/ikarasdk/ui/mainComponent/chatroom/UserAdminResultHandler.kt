/*
 * Passes a user-type change result to handleNetworkResult, with userAdmin bound into
 * UpdateUserTypeHandler for success and EmptyUserTypeCallback for failure.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User as RoomUser
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class UserAdminResultHandler(
    private val f: ChatRoomFragment2,
    private val userAdmin: RoomUser
) : (ApiResult<BaseResponse>?) -> Unit {

    override fun invoke(result: ApiResult<BaseResponse>?) {
        // A null result throws at the !! before either handler runs.
        f.handleNetworkResult(
            result = result!!,
            doOnSuccess = UpdateUserTypeHandler(f, userAdmin),
            doOnFailure = EmptyUserTypeCallback
        )
    }
}
