/*
 * When invoked, shows the progress indicator, attaches one fresh observer that will mark the user
 * VIP locally, then requests VIP status for that user in this room.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.Observer
import app.model.User

class SetVipAction(private val fragment: ChatRoomFragment2, private val userVip: User) :
    Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()
        // Removes this fragment's earlier observers first, so handlers never stack.
        fragment.viewModel.setVipForUserObservable.removeObservers(fragment)
        fragment.viewModel.setVipForUserObservable.observe(
            fragment,
            Observer(SetVipResultHandler(fragment, userVip))
        )
        fragment.viewModel.setVipForUser(
            fragment.liveRoom.id.toString(),
            userVip.facebookId
        )
    }
}
