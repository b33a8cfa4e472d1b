/*
 * Forwards each request unchanged to the view model to load all lucky gifts.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.request2.CommonRequest

class RequestLuckyGifts(private val fragment: ChatRoomFragment2) : Function1<CommonRequest, Unit> {
    override fun invoke(it: CommonRequest) {
        fragment.viewModel.getAllLuckyGifts(it)
    }
}
