package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

class PromoteAction2(private val fragment: ChatRoomFragment2, private val userAdmin: User) :
    Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()

        // Registered before promoted is called; PromoteResultDispatcher routes the result to
        // success or ignored failure.
        fragment.viewModel.promotedRequestObserver.observe(fragment,
            FunctionObserver(PromoteResultDispatcher(fragment, userAdmin)))
        fragment.viewModel.promoted(userAdmin.facebookId)
    }

}
