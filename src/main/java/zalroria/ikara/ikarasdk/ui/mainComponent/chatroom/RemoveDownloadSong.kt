/*
 * Removes a song from the view model's download list and refreshes the progress bar and download
 * dialog from what remains. It then reports the removed song's id to the SDK listener.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.SongNotification
import zalroria.ikara.ikarasdk.KaraokeSdk

class RemoveDownloadSong(private val fragment: ChatRoomFragment2) : Function1<SongNotification, Unit> {
    override fun invoke(s: SongNotification) {
        fragment.viewModel.removeItemDownload(s)
        // When the list is empty, the dialog closes and null clears the progress bar.
        if (fragment.viewModel.listDownloadBeat.isEmpty()) {
            fragment.downloadBeatDialog?.dismissDialog()
            fragment.updateDownloadBeatProgressBar(null)
        } else {
            // Otherwise the bar shows the first remaining item's percent, for example 40 when that
            // item is at 40.
            val item = fragment.viewModel.listDownloadBeat.firstOrNull()
            val progress: Int? = item?.percent
            fragment.updateDownloadBeatProgressBar(progress)
            fragment.downloadBeatDialog?.updateList(fragment.viewModel.listDownloadBeat)
        }
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onRemoveDownloadSong(s.id)
    }
}
