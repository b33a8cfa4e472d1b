/*
 * Demotes an admin: shows progress, rebinds a success handler to the cancel-admin stream, then
 * sends the room id and the user's facebookId.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.Observer
import app.model.User

internal class CancelAdminAction(
    private val fragment: ChatRoomFragment,
    private val userAdmin: User
) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()
        // Dropping old observers first keeps repeated runs from stacking handlers on the same
        // stream.
        fragment.viewModel.cancelAdminForUserObservable.removeObservers(fragment)
        fragment.viewModel.cancelAdminForUserObservable.observe(
            fragment,
            Observer(CancelAdminSuccessHandler(fragment, userAdmin))
        )
        fragment.viewModel.cancelAdminForUser(
            fragment.liveRoom.id.toString(),
            userAdmin.facebookId
        )
    }
}
