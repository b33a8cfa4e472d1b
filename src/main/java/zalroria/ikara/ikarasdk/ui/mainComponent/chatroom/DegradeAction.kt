/*
 * Demotes a user like the cancel-admin action but through the degraded stream, whose results go to
 * DegradeResultHandler.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.lifecycle.Observer
import app.model.User

internal class DegradeAction(
    private val fragment: ChatRoomFragment,
    private val userAdmin: User
) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()
        fragment.viewModel.degradedRequestObserver.removeObservers(fragment)
        // The value held before the call is captured so that the value LiveData replays on observe
        // is ignored; only a new result object reaches the handler.
        val previous = fragment.viewModel.degradedRequestObserver.value
        val handler = DegradeResultHandler(fragment, userAdmin)
        fragment.viewModel.degradedRequestObserver.observe(
            fragment,
            Observer { result -> if (result !== previous) handler(result) }
        )
        fragment.viewModel.degraded(userAdmin.facebookId)
    }
}
