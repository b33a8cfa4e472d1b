/*
 * Takes the initial top-gift user list, stores a mutable copy on the fragment and sorts it. It
 * then switches from the one-shot list LiveData to the per-item event LiveData, so later
 * additions, removals and score changes arrive through FirebaseResultHandler2.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class TopGiftLoadHandler(private val fragment: ChatRoomFragment2) : (ApiResult.Success<List<User>>) -> Unit {
    override fun invoke(result: ApiResult.Success<List<User>>) {
        val sourceList = result.data.toMutableList()
        fragment.arrayTopUsersGift = sourceList

        fragment.sortTopGift()
        fragment
            .run {
                viewModel
                    .run {
                        topUsersGiftLiveObserve
                            .run {
                                // The list observers are removed first, so a further emission of
                                // the list LiveData cannot replace the list again after per-item
                                // updates have started.
                                removeObservers(this@TopGiftLoadHandler.fragment)
                            }
                    }
            }

        fragment
            .run {
                viewModel
                    .run {
                        getTopUsersGiftItemLiveObserve
                            .run {
                                observe(this@TopGiftLoadHandler.fragment,
                                    FunctionObserver(FirebaseResultHandler2(this@TopGiftLoadHandler.fragment)))
                            }
                    }
            }
    }
}
