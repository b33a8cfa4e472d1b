/*
 * When a user profile loads, copies the name, picture and id from the fragment's stored entry
 * comment onto it. On the first load after entering the room, it passes that profile to
 * handleIntoRoom.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Comment
import app.model.UserProfile
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class CommentEntryEffectHandler(
    private val fragment: ChatRoomFragment2
) : (ApiResult.Success<UserProfile>) -> Unit {
    override fun invoke(it: ApiResult.Success<UserProfile>) {
        // Both the stored comment and a name frame URL must be present, or the profile is ignored.
        if (fragment.commentEntryEffect != null && it.data?.nameFrameUrl != null) {
            it.data.userName = fragment.commentEntryEffect?.userName
            it.data.userProfile = fragment.commentEntryEffect?.userProfile
            it.data.facebookId = fragment.commentEntryEffect?.userId
            // isIntoRoom is cleared and the comment is replaced with an empty Comment, not null.
            // Later profiles therefore pass the first check but skip handleIntoRoom.
            if (fragment.isIntoRoom == true) {
                fragment.isIntoRoom = false
                fragment.commentEntryEffect = Comment()
                fragment.handleIntoRoom(it.data)
            }
        }
    }
}
