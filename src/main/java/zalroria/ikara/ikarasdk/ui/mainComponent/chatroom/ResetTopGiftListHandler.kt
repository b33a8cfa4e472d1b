/*
 * On a child-removed event, replaces the fragment's top-gift list with a new empty list no matter
 * which child was removed, then re-sorts it without recomputing the total score.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent

internal class ResetTopGiftListHandler(private val fragment: ChatRoomFragment2) : (ChildEvent.ChildRemoved<User>) -> Unit {
    override fun invoke(result: ChildEvent.ChildRemoved<User>) {
        fragment
            .run {
                val element: ArrayList<User> = ArrayList()
                arrayTopUsersGift = element
            }
        fragment
            .run {
                sortTopGift()
            }
    }
}
