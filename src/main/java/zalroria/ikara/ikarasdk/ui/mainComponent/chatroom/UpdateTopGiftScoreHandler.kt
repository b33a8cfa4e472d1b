/*
 * On a child-changed event, copies the new totalScore onto the first top-gift user with the same
 * facebookId and recomputes the total score. The list is re-sorted whether or not a match was
 * found.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent

internal class UpdateTopGiftScoreHandler(private val fragment: ChatRoomFragment2) : (ChildEvent.ChildChanged<User>) -> Unit {
    override fun invoke(result: ChildEvent.ChildChanged<User>) {
        val user = result.data
        val topUser = fragment
            .run {
                val firstMatchingUserInArray: User? = arrayTopUsersGift
                    .run {
                        firstOrNull { fBUser -> fBUser.facebookId == user?.facebookId }
                    }
                firstMatchingUserInArray
            }
        // A user who is not yet in the list is ignored here, because this handler never adds one.
        if (topUser != null) {
            topUser.totalScore = user?.totalScore
            fragment
                .run {
                    sumTotalScore()
                }
        }

        fragment
            .run {
                sortTopGift()
            }
    }
}
