/*
 * Saves the fetched MC user on the fragment, then has it load MC data against the current user's
 * facebookId.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

class McInfoHandler(private val fragment: ChatRoomFragment2) :
    Function1<ApiResult.Success<out User>, Unit> {
    override fun invoke(result: ApiResult.Success<out User>) {
        fragment.mcInfo = result.data
        fragment.loadMCData(fragment.mcInfo, fragment.user.facebookId)
    }
}
