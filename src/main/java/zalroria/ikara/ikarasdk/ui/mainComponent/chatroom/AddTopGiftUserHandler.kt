/*
 * Handles a child-added event for the top-gift list by appending the user to the fragment's
 * arrayTopUsersGift unless one with the same facebookId is already there, then recomputes the
 * total score and re-sorts.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent

internal class AddTopGiftUserHandler(private val fragment: ChatRoomFragment2) : (ChildEvent.ChildAdded<User>) -> Unit {
    override fun invoke(result: ChildEvent.ChildAdded<User>) {
        val user = result.data
        val exists = fragment
            .run {
                arrayTopUsersGift
                    .run {
                        any { fBUser -> fBUser.facebookId == user?.facebookId }
                    }
            }
        if (!exists) {
            fragment
                .run {
                    arrayTopUsersGift
                        .run {
                            // If the event data is null and no listed user has a null facebookId,
                            // the duplicate check passes and this !! throws.
                            add(user!!)
                        }
                }
        }

        fragment
            .run {
                sumTotalScore()
            }
        fragment
            .run {
                sortTopGift()
            }
    }
}
