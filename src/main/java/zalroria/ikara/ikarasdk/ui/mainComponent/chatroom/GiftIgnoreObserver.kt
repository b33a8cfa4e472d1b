/*
 * Accepts a loading result of any type and does nothing with it.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object GiftIgnoreObserver :
    Function1<ApiResult.Loading<*>, Unit> {
    override fun invoke(result: ApiResult.Loading<*>) {}
}
