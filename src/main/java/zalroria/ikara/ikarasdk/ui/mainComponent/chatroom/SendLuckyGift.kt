/*
 * Passes each send request straight to the fragment's view model, with no checks or UI updates
 * here.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.request2.SendLuckyGiftRequest

class SendLuckyGift(private val fragment: ChatRoomFragment2) : Function1<SendLuckyGiftRequest, Unit> {
    override fun invoke(it: SendLuckyGiftRequest) {
        fragment.viewModel.sendLuckyGift(it)
    }
}
