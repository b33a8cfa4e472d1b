/*
 * On success, copies the returned string into the room's privacyLevel, overwriting the previous
 * value; nothing else is updated.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class PrivacyLevelHandler(private val fragment: ChatRoomFragment) :
    (ApiResult.Success<String>) -> Unit {

    override fun invoke(result: ApiResult.Success<String>) {
        fragment.liveRoom.privacyLevel = result.data
    }

}
