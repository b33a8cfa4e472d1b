/*
 * Stores the bulletin text from a successful response on the fragment's live room, overwriting any
 * earlier value.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import zalroria.ikara.ikarasdk.core.data.ApiResult

/** Handles a successful bulletin response. */
class ChatRoomFragmentBulletinHandler(private val chatRoomFragment: ChatRoomFragment) :
        (ApiResult.Success<String>) -> Unit {
  override fun invoke(it: ApiResult.Success<String>) {
    chatRoomFragment.liveRoom.bulletin = it.data
  }
}
