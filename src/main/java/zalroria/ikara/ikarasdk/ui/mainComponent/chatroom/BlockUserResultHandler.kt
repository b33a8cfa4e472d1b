/*
 * Handles a block response by hiding the progress indicator, showing the server message, and
 * dropping the blocked user from the online list.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.utils.longToast

internal class BlockUserResultHandler(private val fragment: ChatRoomFragment2, private val userBlock: User) : (BaseResponse) -> Unit {
    override fun invoke(apiResult: BaseResponse) = apiResult.run {
        (fragment.requireActivity() as ChatRoomActivity).hideProgress()
        fragment.longToast(apiResult.message)
        // The user is removed from the fragment's shared list first, so the redraw below reads the
        // updated list.
        fragment.firebaseViewModel.arrayUser.remove(userBlock)
        fragment.updateUserOnline(fragment.firebaseViewModel.arrayUser)
        // run returns its last expression, so Unit is written to match the declared function type.
        Unit
    }
}
