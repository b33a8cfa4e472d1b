/*
 * A no-op failure callback for song-list results, so no song count is shown when the request
 * fails.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Song
import zalroria.ikara.ikarasdk.core.data.ApiResult

object IgnoreSongListError : Function1<ApiResult.Failure<out List<Song>>, Unit> {
    override fun invoke(it: ApiResult.Failure<out List<Song>>) {
    }
}
