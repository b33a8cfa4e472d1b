/*
 * Accepts a successful result of any type and does nothing with it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import zalroria.ikara.ikarasdk.core.data.ApiResult

object EmptyResourceConsumer: Function1<ApiResult.Success<Any?>, Unit> {
  override fun invoke(it: ApiResult.Success<Any?>) {

  }
}
