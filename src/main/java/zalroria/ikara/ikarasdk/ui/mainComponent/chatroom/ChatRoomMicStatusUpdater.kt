/*
 * Turns the MC mic on or off from a mic-status result.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

class ChatRoomMicStatusUpdater(
    private val chatRoomFragment: ChatRoomFragment
) : Function1<ApiResult.Success<Boolean>, Unit> by ({
    /**
     * Only an exact true switches it on.
     */
    chatRoomFragment.onOffMicMc(it.data == true)
})
