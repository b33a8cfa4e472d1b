package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.SongNotification
import zalroria.ikara.ikarasdk.KaraokeSdk
import zs.v_2

/**
 * Drops a download from the list, then syncs the dialog, progress bar and SDK listener.
 */
class ChatRoomFragmentDownloadRemovedHandler(private val chatRoomFragment: ChatRoomFragment) :
    (SongNotification) -> Unit {
  override fun invoke(item: SongNotification) {
    val chatRoomFragment = chatRoomFragment
    chatRoomFragment.viewModel.removeItemDownload(item)
    // An empty list closes the dialog and clears the bar with null; otherwise the bar and dialog
    // reflect the remaining list.
    if (chatRoomFragment.viewModel.listDownLoad.isEmpty()) {
      chatRoomFragment.downloadBeatDialog?.dismissDialog()
      chatRoomFragment.updateDownloadBeatProgressBar(null)
    } else {
      chatRoomFragment.updateDownloadBeatProgressBar(
          v_2.k0(chatRoomFragment.viewModel.listDownLoad)?.percent,
      )
      chatRoomFragment.downloadBeatDialog?.updateList(chatRoomFragment.viewModel.listDownLoad)
    }
    // The listener is told in both branches, after the UI update.
    KaraokeSdk.findKaraokeSDKChatRoomListener()?.onRemoveDownloadSong(item.id)
  }
}
