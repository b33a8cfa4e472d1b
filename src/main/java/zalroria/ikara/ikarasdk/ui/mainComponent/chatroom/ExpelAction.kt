package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User

class ExpelAction(private val fragment: ChatRoomFragment2, private val userVip: User) : Function0<Unit> {
    override fun invoke() {
        (fragment.requireActivity() as ChatRoomActivity).showProgress()

        // ExpelSuccessHandler receives every result of this request and acts only on Success; the
        // request is sent afterwards.
        val requestResults = fragment.viewModel.expelFromFamilyRequestObserver
        val handler = FunctionObserver(ExpelSuccessHandler(fragment, userVip))
        var sent = false
        requestResults.removeObservers(fragment)
        requestResults.observe(fragment) { result -> if (sent) handler.onChanged(result) }
        sent = true
        fragment.viewModel.expelFromFamily(userVip.facebookId)
    }
}
