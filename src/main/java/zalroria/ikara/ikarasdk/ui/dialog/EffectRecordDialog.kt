/*
 * Shows recording effect and listening settings in a BottomSheetDialog that the class builds and
 * owns; the Dialog it extends is never shown itself. The constructor's preset, ear-back, volume
 * and tone values seed the controls. Each user change is reported through the matching callback.
 * Tone steps come back from SoundWaveCustom through the ToneChangeListener methods, which clamp
 * the local tone. Construction ends with showDialog, which callers can call again to switch
 * between the effect and listen panels on the same sheet.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.EffectRecordDialogBinding
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.PresetAdapter
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.SoundWaveCustom
import zalroria.ikara.ikarasdk.utils.EffectPresets
import zalroria.ikara.ikarasdk.utils.HeadsetUtils
import zalroria.ikara.ikarasdk.utils.ToastUtils

/**
 * onDismiss fires whenever the bottom sheet closes, and the other callbacks fire on each change
 * the user makes.
 */
class EffectRecordDialog(var mContext: Context, private var type: String, private var currentPreset: Int,
                    private var isEarBack: Boolean, private var beatVolume: Int, private var vocalVolume: Int,
                    var tone: Int, private val onDismiss: () -> Unit, private val onToneChange: (Int) -> Unit,
                    private val onUpdateEarBack: (Boolean) -> Unit, private val onUpdateVocalVolume: (Int) -> Unit,
                    private val onUpdateBeatVolume: (Int) -> Unit, private val onUpdatePreset: (Int) -> Unit, private var isRecordVideo: Boolean) : Dialog(mContext),
    SoundWaveCustom.ToneChangeListener {
    companion object {
        /**
         * Upper bound of the vocal seek bar, whereas the beat seek bar is capped at 100.
         */
        const val VOCALVOLUMESEEKBAR = 150

        /**
         * A type equal to this shows svEffect and hides svListen; any other string does the
         * reverse.
         */
        const val EFFECT = "EFFECT"

        const val IDKaraoke1 = 1

        const val IDKaraoke2 = 2

        const val IDKaraoke3 = 3

        const val IDKaraokeCustom = 4
    }

    var binding: EffectRecordDialogBinding = EffectRecordDialogBinding.inflate(LayoutInflater.from(mContext))

    /**
     * The sheet that is actually displayed; showDialog and dismissDialog act on it, not on this
     * Dialog.
     */
    private var dialogEffect: BottomSheetDialog? = null

    private var adapterPresetEffect: PresetAdapter? = null

    init {
        if (dialogEffect == null) {
            dialogEffect = BottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
            // Not draggable and forced expanded, so it cannot be swiped down or left half open.
            dialogEffect?.behavior?.isDraggable = false
            dialogEffect?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            // Dimming is removed so the screen behind stays fully visible while effects are
            // adjusted.
            dialogEffect?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogEffect?.setOnDismissListener { onDismiss.invoke() }
            dialogEffect?.setContentView(binding.root)
            // Layout is fitted to the current orientation before the sheet is first shown.
            onChangeDialogScreenLandscape()
            binding.apply {
                soundWaveCustomEdit.setListener(this@EffectRecordDialog)
                // The adapter receives the current preset to mark it, and each choice is passed
                // straight to onUpdatePreset.
                adapterPresetEffect =
                    PresetAdapter(mContext, EffectPresets.INSTANCE.presetEffect, currentPreset) { onUpdatePreset.invoke(it) }
                handleListPresetEffect()
                soundWaveCustomEdit.setToneView(tone, true)

                // Ear-back monitoring can only be toggled while a headset is plugged in
                swEarBack.setOnClickListener {
                    if (HeadsetUtils.getHeadsetUtils().isHeadsetPlug(mContext)) {
                        if (isEarBack) {
                            isEarBack = false
                            swEarBack.setBackgroundResource(DrawableIds.switch_custome_off)
                        } else {
                            isEarBack = true
                            swEarBack.setBackgroundResource(DrawableIds.switch_custome_on)
                        }
                        onUpdateEarBack.invoke(isEarBack)
                    } else {
                        ToastUtils.displayMessage(
                            mContext,
                            mContext.getString(StringResources.prepare_recommnended_headphone)
                        )
                    }
                }
                // If no headset is plugged in, this forces isEarBack to false without calling
                // onUpdateEarBack.
                setEarbackUI(binding)

                setVocalUI(binding)
                // The listener is attached after setVocalUI sets the progress, so the starting
                // value is not reported back as a change.
                seekBarVocalVolume.setOnSeekBarChangeListener(VocalVolumeListener(binding, this@EffectRecordDialog))

                setBeatUI(binding)
                seekBarBeatVolume.setOnSeekBarChangeListener(BeatVolumeListener(binding, this@EffectRecordDialog))

                // Tapping the root area closes the sheet, which in turn triggers onDismiss.
                rlRootView.setOnClickListener { dialogEffect?.dismiss() }
            }
        }
        this.showDialog(isRecordVideo,type)
    }


    private fun handleListPresetEffect() {
        binding.apply {
            // Zero animation durations let preset selection changes redraw at once instead of
            // fading.
            rcvPresetEffect.itemAnimator?.changeDuration = 0
            rcvPresetEffect.itemAnimator?.removeDuration = 0
            rcvPresetEffect.itemAnimator?.addDuration = 0
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            rcvPresetEffect.layoutManager = layoutManager
            rcvPresetEffect.adapter = adapterPresetEffect
        }
    }

    /**
     * Reads seekBar.progress and ignores fromUser, so programmatic progress changes are reported
     * too. For example, dragging to 80 shows "80" and calls onUpdateVocalVolume(80).
     */
    class VocalVolumeListener(private val binding: EffectRecordDialogBinding, private val dialog: EffectRecordDialog) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val value = seekBar.progress

            binding.txtVocalVolume.text = value.toString()
            dialog.onUpdateVocalVolume.invoke(value)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    /**
     * Same flow as VocalVolumeListener, for the beat bar on a 0..100 range.
     */
    class BeatVolumeListener(val binding: EffectRecordDialogBinding, val dialog: EffectRecordDialog) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            val value = seekBar.progress

            binding.txtBeatVolume.text = value.toString()
            dialog.onUpdateBeatVolume.invoke(value)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    }

    private fun isScreenLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun setBeatUI(binding: EffectRecordDialogBinding) {
        binding.seekBarBeatVolume.max = 100
        // SeekBar clamps progress to 0..max, but the label shows the raw value. So a beatVolume of
        // 120 puts the bar at 100 while the label reads "120".
        binding.seekBarBeatVolume.progress = this.beatVolume
        binding.txtBeatVolume.text = beatVolume.toString()
    }

    private fun setEarbackUI(binding: EffectRecordDialogBinding) {
        if (HeadsetUtils.getHeadsetUtils().isHeadsetPlug(mContext)) {
            binding.swEarBack.setBackgroundResource(if (this@EffectRecordDialog.isEarBack) DrawableIds.switch_custome_on else DrawableIds.switch_custome_off)
        } else {
            this@EffectRecordDialog.isEarBack = false
            binding.swEarBack.setBackgroundResource(DrawableIds.switch_custome_off)
        }
    }

    private fun setVocalUI(binding: EffectRecordDialogBinding) {
        binding.seekBarVocalVolume.max = VOCALVOLUMESEEKBAR
        binding.seekBarVocalVolume.progress = this.vocalVolume
        binding.txtVocalVolume.text = vocalVolume.toString()
    }

    /**
     * Dismisses only a visible sheet, so calling this twice does nothing the second time.
     */
    fun dismissDialog() {
        if (dialogEffect?.isShowing == true)
            dialogEffect?.dismiss()
    }

    /**
     * Can be called again after a rotation to reapply the orientation-specific layout to the root
     * view.
     */
    fun onChangeDialogScreenLandscape() {
        this@EffectRecordDialog.setDialogScreenLandscape(mContext, binding.rootView)
    }

    override fun onToneChange(value: Int) {
        this.onToneChange.invoke(value)
    }

    /**
     * Redraws the view at 0 but does not call onToneChange, so the caller must apply the reset
     * itself.
     */
    fun resetTone() {
        this.tone = 0
        binding.soundWaveCustomEdit.setToneView(tone)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setDialogScreenLandscape(context: Context, rootView: LinearLayout) {
        if (isScreenLandscape(mContext)) {
            val width = context.resources.getDimension(DimenRes.dp_382).toInt()
            val layoutParams = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                bottomMargin = mContext.resources.getDimensionPixelOffset(DimenRes.dp_20)
            }
            rootView.background = mContext.getDrawable(DrawableIds.round_dialog_effect_2_new)
            rootView.layoutParams = layoutParams
            rootView.setPadding(
                mContext.resources.getDimensionPixelOffset(DimenRes.dp_13),
                0,
                mContext.resources.getDimensionPixelOffset(DimenRes.dp_13),
                0
            )
        } else {
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = 0
            }
            rootView.background = mContext.getDrawable(DrawableIds.bg_effect_selvoza_talk)
            rootView.layoutParams = layoutParams
            rootView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Stores the mode and toggles the two panels before showing. A visible sheet is only switched,
     * not shown again.
     */
    fun showDialog(isRecordVideo: Boolean,type: String) {
        this.isRecordVideo = isRecordVideo
        this.type = type

        if (type == EFFECT) {
            binding.svListen.visibility = View.GONE
            binding.svEffect.visibility = View.VISIBLE
        } else {
            binding.svListen.visibility = View.VISIBLE
            binding.svEffect.visibility = View.GONE
        }
        if (dialogEffect?.isShowing == false)
            dialogEffect?.show()
    }

    // Tone is kept within -6..6
    override fun toneMinus() {
        tone--
        if (tone < -6) {
            tone = -6
        } else {
            binding.soundWaveCustomEdit.setToneView(tone)
        }
    }

    /**
     * Mirror of toneMinus: 5 becomes 6 and is redrawn, while 6 goes to 7, is reset to 6, and the
     * view is left unchanged.
     */
    override fun tonePlus() {
        tone++
        if (tone > 6) {
            tone = 6
        } else {
            binding.soundWaveCustomEdit.setToneView(tone)
        }
    }
}
