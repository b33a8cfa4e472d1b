/*
 * Promotes a user to admin: shows progress, rebinds the promoted stream to PromoteResultHandler,
 * then sends the user's facebookId.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.Observer
import app.model.User

internal class PromoteAction(
    private val fragment: ChatRoomFragment,
    private val userAdmin: User
) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()
        fragment.viewModel.promotedRequestObserver.removeObservers(fragment)
        // Snapshot of the current value; the filter below skips it so a stale result replayed on
        // observe is not handled again.
        val previous = fragment.viewModel.promotedRequestObserver.value
        val handler = PromoteResultHandler(fragment, userAdmin)
        fragment.viewModel.promotedRequestObserver.observe(
            fragment,
            Observer { result -> if (result !== previous) handler(result) }
        )
        fragment.viewModel.promoted(userAdmin.facebookId)
    }
}
