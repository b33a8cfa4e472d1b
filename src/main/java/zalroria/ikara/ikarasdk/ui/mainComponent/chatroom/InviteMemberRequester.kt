/*
 * Sends an invitation for a user to join, using the room id and facebookId. Progress shows until
 * the response arrives, then its message is toasted.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.utils.longToast

internal class InviteMemberRequester(
    private val chatRoomFragment: ChatRoomFragment, private val userVip: User
) : () -> Unit {

    override fun invoke() {
        chatRoomFragment.requireActivity().apply {
            this as ChatRoomActivity
            showProgress()
            // Clearing this fragment's earlier observers first stops repeated invites from
            // stacking handlers and toasting the same response several times.
            chatRoomFragment.viewModel.inviteMemberForUserObservable.removeObservers(chatRoomFragment)
            chatRoomFragment.viewModel.inviteMemberForUserObservable.observe(
                chatRoomFragment,
                FunctionObserver { response: BaseResponse ->
                    (chatRoomFragment.requireActivity() as ChatRoomActivity).hideProgress()
                    chatRoomFragment.longToast(response.message)
                }
            )
        }

        chatRoomFragment.viewModel.inviteMemberForUser(
            chatRoomFragment.liveRoom.id.toString(),
            userVip.facebookId
        )
    }
}
