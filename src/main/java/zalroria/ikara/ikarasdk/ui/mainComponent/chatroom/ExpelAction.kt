package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

class ExpelAction(private val fragment: ChatRoomFragment2, private val userVip: User) : Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()

        // ExpelSuccessHandler receives every result and acts only on Success; the request is sent
        // afterwards.
        fragment.viewModel.expelFromFamilyRequestObserver.observe(fragment,
            FunctionObserver(ExpelSuccessHandler(fragment, userVip)))
        fragment.viewModel.expelFromFamily(userVip.facebookId)
    }
}
