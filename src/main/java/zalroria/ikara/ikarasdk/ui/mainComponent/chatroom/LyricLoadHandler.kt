/*
 * Stores downloaded lyric text on the current live song's selected lyric and notifies the
 * fragment, but only while the fragment has no lyric content yet.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.TextContent
import zalroria.ikara.ikarasdk.core.data.ApiResult

class LyricLoadHandler(private val fragment: ChatRoomFragment2) :
    Function1<ApiResult.Success<out TextContent>, Unit> {
    override fun invoke(result: ApiResult.Success<out TextContent>) {
        if (fragment.lyricContent.isEmpty()) {
            fragment.currentSongLiveStream?.let {
                it.selectedLyric?.content = result.data.content
            }
            fragment.handleGetLyricSuccess()
        }
    }
}
