/*
 * Failure handler for lyric fetches that ignores the failure, so the stored lyric text stays as it
 * was.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.TextContent
import zalroria.ikara.ikarasdk.core.data.ApiResult

internal object NoOpLyricFailureHandler : (ApiResult.Failure<out TextContent>) -> Unit {
    override fun invoke(result: ApiResult.Failure<out TextContent>) {
        // No Op
    }
}
