/*
 * Accepts a loading API result of any type and discards it unused.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object ChatRoomEventIgnorer : Function1<ApiResult.Loading<*>, Unit> { override fun invoke(it: ApiResult.Loading<*>): Unit = Unit }
