/*
 * Accepts a BaseResponse and discards it without inspecting any of its fields.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse

object LiveRoomEventIgnorer : Function1<BaseResponse, Unit> { override fun invoke(it: BaseResponse): Unit = Unit }
