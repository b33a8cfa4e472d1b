/*
 * Starts promoting userAdmin: shows progress, swaps in one fresh observer on the result, then
 * calls promoted with the user's facebookId.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

class PromoteAction2(private val fragment: ChatRoomFragment2, private val userAdmin: User) :
    Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()

        // Registered before promoted is called; PromoteResultDispatcher routes the result to
        // success or ignored failure.
        fragment.viewModel.promotedRequestObserver.removeObservers(fragment)
        // Results identical to the value held now are skipped, so a stale earlier result cannot
        // re-fire the handler.
        val previous = fragment.viewModel.promotedRequestObserver.value
        val handler = PromoteResultDispatcher(fragment, userAdmin)
        fragment.viewModel.promotedRequestObserver.observe(fragment,
            FunctionObserver { result -> if (result !== previous) handler(result) })
        fragment.viewModel.promoted(userAdmin.facebookId)
    }

}
