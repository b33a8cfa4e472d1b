/*
 * Accepts a loading result of any type and does nothing with it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import zalroria.ikara.ikarasdk.core.data.ApiResult

object EmptyResultConsumer : Function1<ApiResult.Loading<*>,Unit> {
  override fun invoke(it: ApiResult.Loading<*>) {
  }
}
