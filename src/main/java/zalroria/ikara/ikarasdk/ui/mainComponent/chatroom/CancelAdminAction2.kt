/*
 * Shows the progress indicator, attaches a CancelAdminResultHandler to the view model's
 * cancel-admin result, then sends the request for this room and user.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

class CancelAdminAction2(private val fragment: ChatRoomFragment2, private val userAdmin: User) :
    Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()

        // Drops earlier observers on this result so only this user's handler reacts.
        fragment.viewModel.cancelAdminForUserObservable.removeObservers(fragment)
        fragment.viewModel.cancelAdminForUserObservable.observe(fragment,
            FunctionObserver(CancelAdminResultHandler(fragment, userAdmin)))
        fragment.viewModel.cancelAdminForUser(fragment.liveRoom.id.toString(),
            userAdmin.facebookId)
    }

}
