package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

/** No-op failure callback for the bulletin request. */
object ChatRoomFragmentNoOpBulletinCallback : (ApiResult.Failure<String>) -> Unit {
  /**
   * On failure the previous bulletin is kept unchanged.
   */
  override fun invoke(it: ApiResult.Failure<String>) {}
}
