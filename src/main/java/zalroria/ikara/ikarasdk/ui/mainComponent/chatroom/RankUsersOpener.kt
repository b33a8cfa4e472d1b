/*
 * Asks the chat room listener to hide the fragment's live room with true, then open the rank user
 * list for the fragment's user.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

class RankUsersOpener(private val fragment: ChatRoomFragment2) : Function0<Unit> {
    override fun invoke() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(fragment.liveRoom, true)
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openListRankUsers(fragment.user)
    }
}
