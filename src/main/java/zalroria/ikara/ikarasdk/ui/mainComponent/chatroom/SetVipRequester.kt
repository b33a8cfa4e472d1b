/*
 * Grants a user VIP status in the current live room following the same steps as the other role
 * requesters: progress shown, old observers cleared, observer attached, then the request sent with
 * the room id and facebookId. Each new response hides progress, toasts its message and marks the
 * matching online user as VIP.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.utils.longToast

internal class SetVipRequester(
    private val chatRoomFragment: ChatRoomFragment,
    private val userVip: User
) : () -> Unit {

    override fun invoke() {
        chatRoomFragment.requireActivity().apply {
            this as ChatRoomActivity
            showProgress()
            chatRoomFragment.viewModel.setVipForUserObservable.removeObservers(chatRoomFragment)
            // Captured so the observer ignores the value already held, since that belongs to an
            // earlier request.
            val staleResponse = chatRoomFragment.viewModel.setVipForUserObservable.value
            chatRoomFragment.viewModel.setVipForUserObservable.observe(
                chatRoomFragment,
                FunctionObserver { response: BaseResponse ->
                    if (response === staleResponse) return@FunctionObserver
                    (chatRoomFragment.requireActivity() as ChatRoomActivity).hideProgress()
                    chatRoomFragment.longToast(response.message)
                    // If no online user matches the facebookId, no entry changes, but the list
                    // still refreshes.
                    chatRoomFragment.firebaseViewModel.arrayUser.firstOrNull { it.facebookId == userVip.facebookId }
                        ?.roomUserType = RoomRole.VIP
                    chatRoomFragment.updateUserOnline(chatRoomFragment.firebaseViewModel.arrayUser)
                }
            )
        }

        chatRoomFragment.viewModel.setVipForUser(
            chatRoomFragment.liveRoom.id.toString(),
            userVip.facebookId
        )
    }
}
