/*
 * Stores fetched lyric text on the current song's selected lyric, skipping the store when either
 * is null, then calls handleGetLyricSuccess.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.TextContent
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal class LyricSuccessHandler(private val fragment: ChatRoomFragment) :
    (ApiResult.Success<out TextContent>) -> Unit {

    override fun invoke(result: ApiResult.Success<out TextContent>) {
        fragment.currentSongLiveStream?.selectedLyric?.content = result.data.content

        fragment.handleGetLyricSuccess()
    }
}
