/*
 * Copies the fetched lyric text into the song's selected lyric, then calls handleGetLyricSuccess
 * on the fragment.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import app.model2.TextContent
import zalroria.ikara.ikarasdk.core.data.ApiResult

class LyricResponseHandler(private val recordFragment: RecordFragment2) : Function1<ApiResult.Success<TextContent>, Unit> {
    override fun invoke(it: ApiResult.Success<TextContent>) {
        recordFragment.song?.selectedLyric?.apply {
            content = it.data.content
        }

        // Runs even when the song or its selected lyric is null, so the copy is skipped but the
        // callback still fires.
        recordFragment.handleGetLyricSuccess()
    }

}
