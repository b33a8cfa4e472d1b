/*
 * Ignores failures when loading the live song; onShowTime is not called on this path.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.Song
import zalroria.ikara.ikarasdk.core.data.ApiResult

object SongLiveErrorHandler :
    Function1<ApiResult.Failure<out Song?>, Unit> {
    override fun invoke(result: ApiResult.Failure<out Song?>) {
    }
}
