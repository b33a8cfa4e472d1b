package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model.SongNotification
import mt.Function1
import zalroria.ikara.ikarasdk.KaraokeSdk
import zs.v_2

class RemoveDownloadSong(private val fragment: ChatRoomFragment2) : Function1<SongNotification, Unit> {
    override fun invoke(s: SongNotification) {
        fragment.viewModel.removeItemDownload(s)
        // Empty queue: close the dialog and pass null to clear the progress bar.
        if (fragment.viewModel.listDownLoad.isEmpty()) {
            fragment.downloadBeatDialog?.dismissDialog()
            fragment.updateDownloadBeatProgressBar(null)
        } else {
            val item = v_2.k0(fragment.viewModel.listDownLoad)
            val progress: Int? = item?.percent
            fragment.updateDownloadBeatProgressBar(progress)
            fragment.downloadBeatDialog?.updateList(fragment.viewModel.listDownLoad)
        }
        // The listener is notified in both branches, after the list and UI update.
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onRemoveDownloadSong(s.id)
    }
}
