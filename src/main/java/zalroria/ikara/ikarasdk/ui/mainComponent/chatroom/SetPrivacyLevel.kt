/*
 * On success, stores the returned String as the live room's privacy level, replacing any earlier
 * value.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

class SetPrivacyLevel(private val fragment: ChatRoomFragment2) : Function1<ApiResult.Success<String>, Unit> {
    override fun invoke(it: ApiResult.Success<String>) {
        fragment.liveRoom.privacyLevel = it.data
    }
}
