/*
 * When invoked, shows the activity's progress indicator, attaches one fresh observer to the
 * cancel-VIP result stream, then asks the view model to cancel VIP for the given user in the
 * current room.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.Observer
import app.model.User

class CancelVipAction(private val fragment: ChatRoomFragment2, private val userVip: User) :
    Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()
        // Dropping this fragment's earlier observers keeps repeated invocations from stacking
        // handlers.
        fragment.viewModel.cancelVipForUserObservable.removeObservers(fragment)
        fragment.viewModel.cancelVipForUserObservable.observe(
            fragment,
            Observer(ExpelFailureHandler(fragment, userVip))
        )
        fragment.viewModel.cancelVipForUser(
            fragment.liveRoom.id.toString(),
            userVip.facebookId
        )
    }
}
