/*
 * Shows a horizontal list of sticker effects in a bottom sheet and reports picks, downloads and
 * VIP purchase taps back through the constructor callbacks. Construction builds the sheet, creates
 * the adapter in setupAdapter and shows the sheet with the given list. After that, the caller
 * pushes changes through setData, updateItem and onSelectedItem. Any dismissal of the sheet ends
 * in onCloseDialog.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.StickerFilterDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.effect.BeautyEffectConfig
import app.model.Effect
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.widget.record.EffectAdapter

class StickerEffectDialog(
    private val mContext: Context,
    listSticker: MutableList<Effect>,
    typeEffect: String,
    private val onSelectVirtual: (Effect) -> Unit,
    private val onDownloadSticker: (Effect) -> Unit,
    private val onCloseDialog: () -> Unit,
    private val onBuyVip: () -> Unit,
) {
    var binding: StickerFilterDialogBinding = StickerFilterDialogBinding.inflate(LayoutInflater.from(mContext))
    /**
     * Assigned only in setupAdapter, which init calls before showDialog, so every public method
     * finds it set.
     */
    private lateinit var beautyItemAdapter: EffectAdapter
    private var stickerEffectDialog: BottomSheetDialog? = null
    private var sticker: Effect? = null
    private var listSticker: MutableList<Effect> = ArrayList()

    /**
     * A pick whose id matches the held sticker leaves it unchanged, yet onSelectVirtual is called
     * for every pick, including the clearing one.
     */
    private fun setupAdapter() {
        // An item with an empty id clears the current sticker selection
        val onSelect = { itemSelected: Effect ->
            if (itemSelected.id == "") {
                sticker = null
            } else if (sticker?.id != itemSelected.id) {
                sticker = itemSelected
            }
            onSelectVirtual(itemSelected)
        }
        val onDownload = { itemDownload: Effect ->
            onDownloadSticker(itemDownload)
        }
        beautyItemAdapter = EffectAdapter(mContext, onSelect, onDownload, onBuyVip)

        binding.stickerFilterList.itemAnimator?.apply {
            changeDuration = 0
            removeDuration = 0
            addDuration = 0
        }
        val linearLayoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.stickerFilterList.layoutManager = linearLayoutManager
        beautyItemAdapter.setData(listSticker)
        binding.stickerFilterList.adapter = beautyItemAdapter
    }

    /**
     * The list is applied only when the sheet was hidden; if it is already showing, the argument
     * is ignored and setData must be used to refresh.
     */
    fun showDialog(listSticker: MutableList<Effect>) {
        stickerEffectDialog?.let {
            if (!it.isShowing) {
                it.show()
                beautyItemAdapter.setData(listSticker)
            }
        }
    }

    /**
     * Dismissing fires the listener set in init, so onCloseDialog runs here too.
     */
    fun onDismissDialog() {
        stickerEffectDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun onSelectedItem(effect: Effect) {
        beautyItemAdapter.onSelectedEffect(effect)
    }

    fun setData(listSticker: MutableList<Effect>) {
        beautyItemAdapter.setData(listSticker)
    }

    fun updateItem(effect: Effect) {
        beautyItemAdapter.updateItem(effect)
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below the fields; placed above them, listSticker = ArrayList() would overwrite the list
     * assigned here.
     */
    init {
        if (stickerEffectDialog == null) {
            this.listSticker = listSticker
            stickerEffectDialog = BottomSheetDialog(mContext, StyleRes.BottomSheetDialog).apply {
                behavior?.isDraggable = false
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setContentView(binding.root)
                setOnDismissListener {
                    onCloseDialog()
                }
            }

            setupAdapter()
            // Only the slot effect type changes the title; any other type keeps the layout's own
            // text.
            if (typeEffect == BeautyEffectConfig.slotEffect) {
                binding.effectName.text = mContext.getString(StringResources.dialog_effect)
            }
        }
        showDialog(listSticker)
    }
}
