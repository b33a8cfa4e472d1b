/*
 * Forwards a successful lucky-gift result to the fragment.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

class ChatRoomLuckyGiftUpdater(
    private val chatRoomFragment: ChatRoomFragment
) : Function1<ApiResult.Success<out Boolean?>, Unit> by ({
    /**
     * A null data value is treated as false.
     */
    chatRoomFragment.updateLuckyGift(it.data ?: false)
})
