package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Comment
import app.model.UserProfile
import zalroria.ikara.ikarasdk.core.data.ApiResult

/** Karaoke room: shows the entry effect of the user who just came in, once per entry. */
internal class EntryEffectHandler(
    private val fragment: ChatRoomFragment
) : (ApiResult.Success<UserProfile>) -> Unit {
    override fun invoke(it: ApiResult.Success<UserProfile>) {
        // Needs a pending entry comment and a name frame; the comment's user fields then overwrite
        // the profile's.
        if (fragment.commentEntryEffect != null && it.data?.nameFrameUrl != null) {
            it.data.userName = fragment.commentEntryEffect?.userName
            it.data.userProfile = fragment.commentEntryEffect?.userProfile
            it.data.facebookId = fragment.commentEntryEffect?.userId
            if (fragment.isIntoRoom) {
                fragment.isIntoRoom = false
                fragment.commentEntryEffect = Comment()
                fragment.handleIntoRoom(it.data)
            }
        }
    }
}
