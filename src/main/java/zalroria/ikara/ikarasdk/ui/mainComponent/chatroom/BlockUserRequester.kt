package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import androidx.lifecycle.Observer
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.utils.longToast

/**
 * Karaoke room: blocks a user from the room. The result hides the progress, shows the server's
 * message and drops the user from the online list.
 */
internal class BlockUserRequester(
    private val fragment: ChatRoomFragment,
    private val userInfo: User,
    private val userBlock: User,
) : () -> Unit {
    override fun invoke() {
        // The observer is attached before the request starts, so its response is not missed.
        fragment.viewModel.setBlockUserObservable.removeObservers(fragment)
        val previous = fragment.viewModel.setBlockUserObservable.value
        fragment.viewModel.setBlockUserObservable.observe(fragment, object : Observer<BaseResponse> {
            override fun onChanged(response: BaseResponse) {
                if (response === previous) return
                (fragment.requireActivity() as ChatRoomActivity).hideProgress()
                fragment.longToast(response.message)
                fragment.firebaseViewModel.arrayUser.remove(userBlock)
                fragment.updateUserOnline(fragment.firebaseViewModel.arrayUser)
            }
        })
        fragment.viewModel.setBlockUser(fragment.liveRoom.id.toString(), userInfo.facebookId)
    }
}
