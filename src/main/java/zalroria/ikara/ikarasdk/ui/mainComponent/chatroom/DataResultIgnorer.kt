/*
 * Accepts a successful API result of any type and discards it unused.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object DataResultIgnorer : Function1<ApiResult.Success<*>, Unit> { override fun invoke(it: ApiResult.Success<*>): Unit = Unit }
