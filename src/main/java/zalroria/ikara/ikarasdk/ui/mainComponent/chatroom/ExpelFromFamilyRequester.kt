/*
 * Expels a user from the family by observing the view model's expel result and then sending only
 * the user's facebookId. Any new result hides progress; only a success toasts the server message
 * and resets that user to USER in the online list.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.longToast

internal class ExpelFromFamilyRequester(
    private val chatRoomFragment: ChatRoomFragment, private val userVip: User
) : () -> Unit {

    override fun invoke() {
        chatRoomFragment.requireActivity().apply {
            this as ChatRoomActivity
            showProgress()
            chatRoomFragment.viewModel.expelFromFamilyRequestObserver.removeObservers(chatRoomFragment)
            // Keeps the value held before this request so the observer can skip it by identity,
            // since a newly attached observer may first receive that older result.
            val previous = chatRoomFragment.viewModel.expelFromFamilyRequestObserver.value
            chatRoomFragment.viewModel.expelFromFamilyRequestObserver.observe(
                chatRoomFragment,
                FunctionObserver { result ->
                    if (result === previous) return@FunctionObserver
                    (chatRoomFragment.requireActivity() as ChatRoomActivity).hideProgress()
                    // A failure only hides progress and shows no message.
                    if (result is ApiResult.Success) {
                        chatRoomFragment.longToast(result.data.message)
                        chatRoomFragment.firebaseViewModel.arrayUser.firstOrNull { it.facebookId == userVip.facebookId }
                            ?.roomUserType = RoomRole.USER
                        chatRoomFragment.updateUserOnline(chatRoomFragment.firebaseViewModel.arrayUser)
                    }
                }
            )
        }

        chatRoomFragment.viewModel.expelFromFamily(userVip.facebookId)
    }
}
