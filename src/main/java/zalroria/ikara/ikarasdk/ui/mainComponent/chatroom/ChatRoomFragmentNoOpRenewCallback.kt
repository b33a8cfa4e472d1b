package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.ExpiredResponse
import zalroria.ikara.ikarasdk.core.data.ApiResult

/** No-op failure callback for the renew-room request. */
object ChatRoomFragmentNoOpRenewCallback : (ApiResult.Failure<ExpiredResponse>) -> Unit {
  /**
   * Renew failures leave the progress indicator and dialogs untouched.
   */
  override fun invoke(it: ApiResult.Failure<ExpiredResponse>) {}
}
