/*
 * Removes a song from the view model's download list, updates the download progress bar and dialog
 * from what remains, then reports the song id to the SDK listener.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.SongNotification
import zalroria.ikara.ikarasdk.KaraokeSdk

class ChatRoomFragmentDownloadRemovedHandler(private val chatRoomFragment: ChatRoomFragment) :
    (SongNotification) -> Unit {
  override fun invoke(item: SongNotification) {
    val chatRoomFragment = chatRoomFragment
    chatRoomFragment.viewModel.removeItemDownload(item)
    // Once the list is empty the bar gets null; otherwise it shows the first remaining item's
    // percent.
    if (chatRoomFragment.viewModel.listDownloadBeat.isEmpty()) {
      chatRoomFragment.downloadBeatDialog?.dismissDialog()
      chatRoomFragment.updateDownloadBeatProgressBar(null)
    } else {
      chatRoomFragment.updateDownloadBeatProgressBar(
          chatRoomFragment.viewModel.listDownloadBeat.firstOrNull()?.percent,
      )
      chatRoomFragment.downloadBeatDialog?.updateList(chatRoomFragment.viewModel.listDownloadBeat)
    }
    KaraokeSdk.findKaraokeSDKChatRoomListener()?.onRemoveDownloadSong(item.id)
  }
}
