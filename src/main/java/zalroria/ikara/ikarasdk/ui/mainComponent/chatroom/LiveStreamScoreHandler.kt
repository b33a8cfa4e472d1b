/*
 * Applies a fetched total score to the current song's owner and to the matching online user. It
 * then refreshes the online list, the user dialog, the owner2 visibility and the total gift label.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.CommonUtils

internal class LiveStreamScoreHandler(
    private val fragment: ChatRoomFragment2
) : (ApiResult.Success<Long>) -> Unit {
    override fun invoke(it: ApiResult.Success<Long>) {
        val score = it.data

        // With no current song or no score, nothing is changed.
        fragment.currentSongLiveStream ?: return
        if (score==null) return

        fragment.currentSongLiveStream?.owner?.totalScore = score

        // Only the first user whose facebookId matches the owner's is updated. arrayUser is then
        // pushed to the online list and the user dialog, so both show the new score.
        fragment.firebaseViewModel.arrayUser.firstOrNull {
            it.facebookId==fragment.currentSongLiveStream?.owner?.facebookId
        }?.apply {
            totalScore = score
        }

        val array = fragment.firebaseViewModel.arrayUser
        fragment.updateUserOnline(array)
        fragment.userRoomDialog?.setValueUser(array)

        // In kara rooms, owner2 is shown only when it has a name and the owner is not the current
        // user.
        if (fragment.isKaraRoom()) {
            fragment.setOwner2Visible(
                fragment.currentSongLiveStream != null
                        && fragment.currentSongLiveStream?.owner2 != null
                        && fragment.currentSongLiveStream?.owner2?.name != null
                        && fragment.currentSongLiveStream?.owner != fragment.user
            )
        }

        // prettyCount formats the raw score for the total gift label.
        fragment.updateTotalGift(CommonUtils.prettyCount(score))
    }
}
