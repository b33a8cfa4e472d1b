/*
 * Ignores a failed lyric result; its empty body leaves the lyric and fragment untouched.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import app.model2.TextContent
import zalroria.ikara.ikarasdk.core.data.ApiResult

object EmptyLyricResultConsumer : Function1<ApiResult.Failure<TextContent>,Unit> {
  override fun invoke(it: ApiResult.Failure<TextContent>) {
  }
}
