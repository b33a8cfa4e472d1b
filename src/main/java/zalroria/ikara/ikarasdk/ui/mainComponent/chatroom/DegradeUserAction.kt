/*
 * Demotes a user: it shows progress, hooks a UserAdminResultHandler to the degrade result, then
 * sends the request with the user's id.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

class DegradeUserAction(private val fragment: ChatRoomFragment2, private val userAdmin: User) :
    Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()

        fragment.viewModel.degradedRequestObserver.removeObservers(fragment)
        // A new LiveData observer first receives the stored value, and the identity check skips
        // that stale result so the handler sees only values set after this call.
        val previous = fragment.viewModel.degradedRequestObserver.value
        val handler = UserAdminResultHandler(fragment, userAdmin)
        fragment.viewModel.degradedRequestObserver.observe(fragment,
            FunctionObserver { result -> if (result !== previous) handler(result) })
        fragment.viewModel.degraded(userAdmin.facebookId)
    }

}
