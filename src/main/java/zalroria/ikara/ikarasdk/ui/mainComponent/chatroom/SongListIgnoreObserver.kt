/*
 * Handles a failed song list result by doing nothing, so the shown count stays.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult
import app.model.Song

object SongListIgnoreObserver :
    Function1<ApiResult.Failure<List<Song>>, Unit> {
    override fun invoke(result: ApiResult.Failure<List<Song>>) {}
}
