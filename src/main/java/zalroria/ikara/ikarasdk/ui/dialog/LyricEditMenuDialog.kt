/*
 * Shows a bottom sheet menu of lyric actions as soon as it is built; each option runs its callback
 * and then closes the sheet. When vocalMode is "DUET" the edit and select lyric options are
 * hidden, which leaves only text-size editing.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.ui.binding.DialogEditLyricMenuBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.utils.click

class LyricEditMenuDialog(
    mContext: Context, vocalMode: String?,
    private val onEditTextSize: () -> Unit,
    private val onEditLyric : () -> Unit,
    private val onSelectLyric : () -> Unit,
) {
    var binding: DialogEditLyricMenuBinding
    var context: Context
    private var dialogEditLyricMenu: BottomSheetDialog? = null

    init {
        binding = DialogEditLyricMenuBinding.inflate(LayoutInflater.from(mContext))
        context = mContext
        if (dialogEditLyricMenu == null) {
            dialogEditLyricMenu = BottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
            dialogEditLyricMenu?.behavior?.isDraggable = false
            dialogEditLyricMenu?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            dialogEditLyricMenu?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogEditLyricMenu?.setContentView(binding.root)
            // The comparison is exact and case-sensitive, so null or any other value keeps both
            // lyric options visible.
            binding.tvEditLyric.visibility = if(vocalMode == "DUET") View.GONE else View.VISIBLE
            binding.tvSelectLyric.visibility = if(vocalMode == "DUET") View.GONE else View.VISIBLE
            binding.tvEditLyric.click {
                // The callback runs before dismissal, so it fires while the sheet is still on
                // screen.
                onEditLyric()
                dismissDialog()
            }
            binding.tvSelectLyric.click {
                onSelectLyric()
                dismissDialog()
            }
            binding.tvEditTextSize.click{
                onEditTextSize()
                dismissDialog()
            }
        }
        showDialog()
    }

    /**
     * Does nothing if the sheet is already hidden, which lets each option handler call it without
     * checking first.
     */
    fun dismissDialog() {
        dialogEditLyricMenu?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }


    /**
     * Does nothing if the sheet is already showing, so repeated calls never show it twice.
     */
    fun showDialog() {
        dialogEditLyricMenu?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }
}
