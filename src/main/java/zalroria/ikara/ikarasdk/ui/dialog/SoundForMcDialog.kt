/*
 * Shows a full-screen, non-draggable bottom sheet that lists MC sounds in a three-column grid. A
 * tap on download forwards the item to the caller. A tap on a sound plays it only when its file is
 * on disk and nothing else is playing, and marks it selected in the adapter. The caller must call
 * onPlayDone when playback ends to clear the flag and the selection, and onUpdateSound to refresh
 * an item after a download.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.DialogSoundForMcBinding
import app.di.AppContainer
import app.model.SoundForMCModel
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.SoundAdapter
import zalroria.ikara.ikarasdk.utils.McSounds
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.SoundMigration

@SuppressLint("ClickableViewAccessibility")
class SoundForMcDialog(
    var mContext: Context,
    private val onDownloadSound: (SoundForMCModel) -> Unit,
    private val onPlaySound: (String) -> Unit
) : TouchDialog(mContext) {

    lateinit var binding: DialogSoundForMcBinding

    /**
     * Guards against overlapping playback; it is set when a sound starts and cleared only by
     * onPlayDone.
     */
    var isPlaying = false
    var spUtils: SdkPreferences = AppContainer.appComponent.getSpUtils()
    private lateinit var soundForMcUtils: SoundMigration
    private var dialogSound: BottomSheetDialog? =
        null
    private var soundForMcAdapter: SoundAdapter? = null

    init {
        binding = DialogSoundForMcBinding.inflate(LayoutInflater.from(mContext))
        // dialogSound starts as null, so this block always runs during construction.
        if (dialogSound == null) {

            soundForMcUtils = SoundMigration()
            // Runs before the adapter is filled from the shared sound list below.
            soundForMcUtils.migrationListSound()

            dialogSound =
                BottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
            dialogSound?.setContentView(binding.root)
            dialogSound?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
            dialogSound?.behavior?.isDraggable = false
            dialogSound?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            // Removes the dim layer so the content behind the sheet stays fully visible.
            dialogSound?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            soundForMcAdapter = SoundAdapter(
                mContext,
                onClickDownloadSound = {
                    onDownloadSound(it)
                },
                onClickSound = {
                    // Only one sound plays at a time, and only once it is on disk
                    if (!isPlaying) {
                        // A missing local path is checked as an empty path.
                        if (RecordFileManager.checkFileExists(it.localPathSound
                                ?: "")
                        ) {

                            isPlaying = true
                            onPlaySound(it.localPathSound ?: "")
                            onSelectSound(it)

                        }
                    }
                }
            )
            val layoutManager =
                GridLayoutManager(mContext, 3)
            binding.rvSoundForMc.layoutManager = layoutManager
            binding.rvSoundForMc.adapter = soundForMcAdapter
            soundForMcAdapter?.setData(McSounds.INSTANCE.soundsMc)

        }

        showDialog()

    }

    /**
     * A null sound clears the adapter's selection.
     */
    private fun onSelectSound(sound: SoundForMCModel?) {
        soundForMcAdapter?.onSelectSound(sound)
    }

    fun onDismiss() {
        dialogSound?.dismiss()
    }

    fun onPlayDone() {
        isPlaying = false
        onSelectSound(null)
    }

    fun onUpdateSound(soundForMCModel: SoundForMCModel) {
        soundForMcAdapter?.updateItem(soundForMCModel)
    }

    /**
     * Skips showing when the sheet is already visible, so repeated calls do not show it twice.
     */
    fun showDialog() {
        if (dialogSound != null && !dialogSound!!.isShowing) {
            dialogSound?.show()
        }
    }

}
