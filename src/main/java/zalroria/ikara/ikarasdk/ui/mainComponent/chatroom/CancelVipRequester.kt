/*
 * Revokes a user's VIP role in the current live room: it shows progress, attaches a fresh observer
 * to the view model's cancel-VIP result, then sends the room id and the user's facebookId. The
 * response hides progress, toasts its message and resets that user to USER in the online list.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.utils.longToast

internal class CancelVipRequester(
    private val chatRoomFragment: ChatRoomFragment, private val userVip: User
) : () -> Unit {

    override fun invoke() {
        chatRoomFragment.requireActivity().apply {
            this as ChatRoomActivity
            showProgress()
            // Removes observers this fragment left here on earlier calls, so each response is
            // handled once rather than by every past invocation.
            chatRoomFragment.viewModel.cancelVipForUserObservable.removeObservers(chatRoomFragment)
            chatRoomFragment.viewModel.cancelVipForUserObservable.observe(
                chatRoomFragment,
                FunctionObserver { response: BaseResponse ->
                    (chatRoomFragment.requireActivity() as ChatRoomActivity).hideProgress()
                    chatRoomFragment.longToast(response.message)
                    // Only the first user with a matching facebookId is changed; if none matches,
                    // the list is still redrawn unchanged.
                    chatRoomFragment.firebaseViewModel.arrayUser.firstOrNull { it.facebookId == userVip.facebookId }
                        ?.roomUserType = RoomRole.USER
                    chatRoomFragment.updateUserOnline(chatRoomFragment.firebaseViewModel.arrayUser)
                }
            )
        }

        chatRoomFragment.viewModel.cancelVipForUser(
            chatRoomFragment.liveRoom.id.toString(),
            userVip.facebookId
        )
    }
}
