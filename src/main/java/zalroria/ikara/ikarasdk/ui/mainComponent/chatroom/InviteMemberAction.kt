/*
 * When invoked, shows the progress indicator, attaches one fresh observer that hides it and toasts
 * the reply, then requests a room invite for the given user.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.Observer
import app.model.User

class InviteMemberAction(private val fragment: ChatRoomFragment2, private val userVip: User) :
    Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()
        // Prevents observers from stacking across repeated invocations.
        fragment.viewModel.inviteMemberForUserObservable.removeObservers(fragment)
        fragment.viewModel.inviteMemberForUserObservable.observe(
            fragment,
            Observer(InviteMemberResultHandler(fragment))
        )
        fragment.viewModel.inviteMemberForUser(
            fragment.liveRoom.id.toString(),
            userVip.facebookId
        )
    }
}
