/*
 * Ignores lyric load failures: the fragment gets no callback, so its lyric content stays as it
 * was.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.TextContent
import zalroria.ikara.ikarasdk.core.data.ApiResult

object LyricLoadErrorHandler :
    Function1<ApiResult.Failure<out TextContent>, Unit> {
    override fun invoke(result: ApiResult.Failure<out TextContent>) {
    }
}
