/*
 * Failure handler for room-name requests that ignores the error entirely.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

object RoomNameErrorIgnorer : Function1<ApiResult.Failure<String>, Unit> {
    override fun invoke(it: ApiResult.Failure<String>) {}

}
