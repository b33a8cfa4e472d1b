/*
 * Ignores a failed effects result; its empty body leaves the effect list unchanged.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import app.model2.EffectsResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

object EmptyEffectResultConsumer : Function1<ApiResult.Failure<EffectsResponse>,Unit> {
  override fun invoke(it: ApiResult.Failure<EffectsResponse>) {
  }
}
