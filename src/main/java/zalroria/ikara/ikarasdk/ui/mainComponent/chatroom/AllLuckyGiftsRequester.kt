package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.request2.CommonRequest

/** Karaoke room: the lucky-gift dialog's request for the gift list goes to the view model. */
class AllLuckyGiftsRequester(private val fragment: ChatRoomFragment) : (CommonRequest) -> Unit {
    override fun invoke(it: CommonRequest) {
        fragment.viewModel.getAllLuckyGifts(it)
    }
}
