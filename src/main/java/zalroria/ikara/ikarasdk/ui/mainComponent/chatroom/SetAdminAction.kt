/*
 * Grants admin to a user: it shows progress, replaces observers on the set-admin result with a
 * SetAdminResultHandler, then sends the request with the room id and user id.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

class SetAdminAction(private val fragment: ChatRoomFragment2, private val userAdmin: User) :
    Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()
        fragment.viewModel.setAdminForUserObservable.removeObservers(fragment)
        fragment.viewModel.setAdminForUserObservable.observe(fragment,
            FunctionObserver(SetAdminResultHandler(fragment, userAdmin)))
        fragment.viewModel.setAdminForUser(fragment.liveRoom.id.toString(), userAdmin.facebookId)
    }

}
