/*
 * Grants a user the admin role in the current live room: it shows progress, replaces earlier
 * observers on the set-admin result, then sends the room id and the user's facebookId. A new
 * response hides progress, toasts its message and marks the matching local user as ADMIN before
 * the online list is redrawn.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.utils.longToast

internal class SetAdminRequester(
    private val chatRoomFragment: ChatRoomFragment, private val userAdmin: User
) : () -> Unit {

    override fun invoke() {
        chatRoomFragment.requireActivity().apply {
            this as ChatRoomActivity
            showProgress()
            chatRoomFragment.viewModel.setAdminForUserObservable.removeObservers(chatRoomFragment)
            // A response already stored before this call is ignored by identity, so an older
            // result redelivered to the new observer cannot close progress early.
            val staleResponse = chatRoomFragment.viewModel.setAdminForUserObservable.value
            chatRoomFragment.viewModel.setAdminForUserObservable.observe(
                chatRoomFragment,
                FunctionObserver { response: BaseResponse ->
                    if (response === staleResponse) return@FunctionObserver
                    (chatRoomFragment.requireActivity() as ChatRoomActivity).hideProgress()
                    chatRoomFragment.longToast(response.message)
                    // The role is set locally after any response, whatever its status.
                    chatRoomFragment.firebaseViewModel.arrayUser.firstOrNull { it.facebookId == userAdmin.facebookId }
                        ?.roomUserType = RoomRole.ADMIN
                    chatRoomFragment.updateUserOnline(chatRoomFragment.firebaseViewModel.arrayUser)
                }
            )
        }

        chatRoomFragment.viewModel.setAdminForUser(
            chatRoomFragment.liveRoom.id.toString(),
            userAdmin.facebookId
        )
    }
}
