/*
 * Asks for confirmation before stopping one beat download, with the song name in bold inside a
 * message built from two string resources. Confirming passes the same SongNotification back
 * through onRemoveClick and closes the sheet; cancel and the header only close it. The beat's id
 * is kept so that dismissDialog(beatId) closes this sheet only when an event concerns the same
 * beat.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.WindowManager
import app.model.SongNotification
import app.ui.binding.DownloadBeatConfirmDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchBottomSheetDialog
import zalroria.ikara.ikarasdk.utils.click

class StopBeatDialog(
    mContext: Context,
    downloadBeatToNative: SongNotification,
    private val onRemoveClick: (downloadBeatToNative: SongNotification) -> Unit
) {

    var binding: DownloadBeatConfirmDialogBinding
    var context: Context
    private var dialogConfirm: TouchBottomSheetDialog? = null
    /**
     * Copied from downloadBeatToNative.id in init and compared by dismissDialog(beatId).
     */
    var beatId: Int = 0

    init {
        binding = DownloadBeatConfirmDialogBinding.inflate(LayoutInflater.from(mContext))
        context = mContext
        if (dialogConfirm == null) {
            dialogConfirm = TouchBottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
            dialogConfirm?.behavior?.isDraggable = false
            dialogConfirm?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            dialogConfirm?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogConfirm?.setContentView(binding.root)
            beatId = downloadBeatToNative.id
            binding.tvStopBeatCancel.click {
                dismissDialog()
            }
            binding.tvStopBeatOk.click {
                onRemoveClick(downloadBeatToNative)
                dismissDialog()
            }
            binding.lnHeader.click {
                dismissDialog()
            }

            val content = SpannableStringBuilder().append(mContext.resources.getString(
                StringResources.stop_download_content_first
            ))
            val boldSpan = StyleSpan(Typeface.BOLD)
            // The span start is taken before the name is appended. For example, if the first
            // string is 12 characters and the song is "Abc", the span covers 12 to 17, which bolds
            // the name and both spaces around it.
            var spanLengthStart = content.length
            content.append(" ${downloadBeatToNative.songName} ")
            // With INCLUSIVE_EXCLUSIVE, text later inserted at the span start would turn bold,
            // while text appended at its end, such as the last string, stays plain.
            content.setSpan(boldSpan, spanLengthStart, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            content.append(mContext.resources.getString(
                StringResources.stop_download_content_last
            ))
            binding.tvStopBeatContent.text = content
        }
        showDialog()
    }

    fun dismissDialog() {
        dialogConfirm?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun dismissDialog(beatId: Int) {
        dialogConfirm?.let {
            // A different beatId leaves the sheet open, so notices about other beats never close
            // this confirmation.
            if (it.isShowing && beatId == this.beatId) {
                it.dismiss()
            }
        }
    }

    fun showDialog() {
        dialogConfirm?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }
}
