package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.request2.SendLuckyGiftRequest

/** Karaoke room: the lucky-gift dialog's send request goes to the view model. */
class LuckyGiftSender(private val fragment: ChatRoomFragment) : (SendLuckyGiftRequest) -> Unit {
    override fun invoke(it: SendLuckyGiftRequest) {
        fragment.viewModel.sendLuckyGift(it)
    }
}
