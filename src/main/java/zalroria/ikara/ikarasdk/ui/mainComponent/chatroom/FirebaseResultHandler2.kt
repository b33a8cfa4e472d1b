/*
 * Passes a child event to handleFirebaseResult with new add, reset and score-update handlers bound
 * to the same fragment; a null event throws at the !!.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.User
import zalroria.ikara.ikarasdk.core.data.ChildEvent

internal class FirebaseResultHandler2(private val fragment: ChatRoomFragment2) : (ChildEvent<User>?) -> Unit {
    override fun invoke(result: ChildEvent<User>?) {
        fragment.handleFirebaseResult(
            result!!,
            AddTopGiftUserHandler(fragment),
            ResetTopGiftListHandler(fragment),
            UpdateTopGiftScoreHandler(fragment)
        )
    }
}
