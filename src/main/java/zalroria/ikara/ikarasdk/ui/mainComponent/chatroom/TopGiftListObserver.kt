package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

/** Karaoke room: takes the loaded top-gift list, sorts it and stops listening for more loads. */
internal class TopGiftListObserver(private val fragment: ChatRoomFragment) : (ApiResult.Success<List<User>>) -> Unit {
    override fun invoke(result: ApiResult.Success<List<User>>) {
        // Copied into a new list, so later adds and clears leave result.data untouched.
        fragment.arrayTopUsersGift = result.data.toMutableList()
        fragment.sortTopGift()
        fragment.viewModel.topUsersGiftLiveObserve.removeObservers(fragment)
    }
}
