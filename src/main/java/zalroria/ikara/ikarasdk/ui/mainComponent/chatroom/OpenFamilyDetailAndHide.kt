/*
 * Asks the SDK listener to open the live room's family detail, passing the id as Long, then hides
 * the room.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.KaraokeSdk

class OpenFamilyDetailAndHide(private val fragment: ChatRoomFragment2) : Function0<Unit> {
    override fun invoke() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openRoomFamilyDetail(fragment.liveRoom.family.id.toLong())
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(fragment.liveRoom, true)
    }
}
