/*
 * Stores a successful bulletin result in f.liveRoom.bulletin before calling updateCommentBulletin,
 * so the refresh runs after the field is set.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class BulletinResultHandler(
    private val f: ChatRoomFragment2
) : (ApiResult.Success<String>) -> Unit {

    override fun invoke(result: ApiResult.Success<String>) {
        f.liveRoom.bulletin = result.data
        f.updateCommentBulletin()
    }
}
