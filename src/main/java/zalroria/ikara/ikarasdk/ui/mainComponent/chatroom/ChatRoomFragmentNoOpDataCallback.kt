/*
 * Gift request failure callback with an empty body, so such failures produce no reaction.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.GiftResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

/** No-op failure callback. */
object ChatRoomFragmentNoOpDataCallback : (ApiResult.Failure<GiftResponse>) -> Unit {
  override fun invoke(it: ApiResult.Failure<GiftResponse>) {}
}
