/*
 * Runs on each invite reply: hides the activity's progress indicator and shows the server message
 * as a long toast, whatever the reply's status.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.utils.longToast

class InviteMemberResultHandler(private val fragment: ChatRoomFragment2) :
    Function1<BaseResponse, Unit> {
    override fun invoke(response: BaseResponse) {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()
        fragment.longToast(response.message)
    }
}
