/*
 * Shows a non-draggable bottom sheet that lists the beats being downloaded, with a header count,
 * and passes row removals and the select-song tap back through the constructor callbacks. The
 * constructor builds the sheet and shows it at once. After that the caller sends new lists through
 * updateList, and can reopen the sheet by calling showDialog with a list. showDialog fills the
 * list right after showing, but updateList changes nothing while the sheet is hidden, so a list
 * sent while hidden only appears on the next showDialog.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import app.model.SongNotification
import app.ui.binding.DownloadBeatDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.DownloadingBeatAdapter
import zalroria.ikara.ikarasdk.utils.click

class DownloadingBeatDialog(
    mContext: Context,
    listDownloadingBeat: MutableList<SongNotification>,
    private val onRemoveClick: (downloadingBeat: SongNotification) -> Unit,
    private val onOpenSelectSongClick: () -> Unit
) {
    var binding: DownloadBeatDialogBinding
    private var dialogDownloadBeat: TouchBottomSheetDialog? = null
    /**
     * Set only inside the init block, in the same step that creates the sheet; updateList reads it
     * only while the sheet is showing, which cannot happen before init.
     */
    private lateinit var downloadingBeatDialogAdapter: DownloadingBeatAdapter
    var context: Context

    init {
        binding = DownloadBeatDialogBinding.inflate(LayoutInflater.from(mContext))
        context = mContext
        if (dialogDownloadBeat == null) {
            dialogDownloadBeat = TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
            dialogDownloadBeat?.behavior?.isDraggable = false
            dialogDownloadBeat?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            // Removes the dimmed backdrop so the screen behind stays visible while the sheet is
            // up.
            dialogDownloadBeat?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogDownloadBeat?.setContentView(binding.root)

            downloadingBeatDialogAdapter = DownloadingBeatAdapter(mContext) { downloadingBeat ->
                onRemoveClick(downloadingBeat)
            }
            binding.rvDownloadingBeat.adapter = downloadingBeatDialogAdapter
            // The count is written here and again in updateList; for a list of 3 items, the size
            // goes into the downloading_beat format as the string "3".
            binding.tvNumberOfDownloadingBeat.text = mContext.resources.getString(
                StringResources.downloading_beat, listDownloadingBeat.size.toString()
            )
            // Opening song selection leaves this sheet open; only the header tap closes it.
            binding.tvSelectSong.click {
                onOpenSelectSongClick()
            }
            binding.lnHeader.click {
                dismissDialog()
            }
        }
        showDialog(listDownloadingBeat)
    }

    fun dismissDialog() {
        dialogDownloadBeat?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun showDialog(listDownloadingBeat: MutableList<SongNotification>) {
        dialogDownloadBeat?.let {
            if (!it.isShowing) {
                it.show()
                // Refreshes the adapter and the count right after showing, because updateList
                // ignores calls while the sheet is hidden.
                updateList(listDownloadingBeat)
            }
        }
    }

    fun updateList(listDownloadingBeat: MutableList<SongNotification>) {
        dialogDownloadBeat?.let {
            if (it.isShowing) {
                downloadingBeatDialogAdapter.setData(listDownloadingBeat)
                binding.tvNumberOfDownloadingBeat.text = context.resources.getString(
                    StringResources.downloading_beat, listDownloadingBeat.size.toString()
                )
            }
        }
    }
}
