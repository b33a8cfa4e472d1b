/*
 * Shows a non-draggable bottom sheet of live-room audio controls and reports each change to the
 * caller through the constructor's callbacks. Constructing the object inflates the layout and
 * builds the sheet. It then fills the preset list, tone view, ear-back switch and two volume bars
 * from the passed values, and shows the sheet at once. Preset picks, tone steps, ear-back toggles
 * and seek bar moves each go straight to their own callback, and ear-back is also saved in
 * preferences. The visible sheet is dialogEffect rather than this Dialog itself, so showing and
 * dismissing act on it, and its dismissal fires onDismiss.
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.DialogEffectRoomBinding
import app.di.AppContainer
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.PresetAdapter
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.SoundWaveCustom
import zalroria.ikara.ikarasdk.utils.EffectPresets
import zalroria.ikara.ikarasdk.utils.HeadsetUtils
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils

@SuppressLint("UseCompatLoadingForDrawables")
class EffectLiveRoomDialog(
    var mContext: Context,
    private var currentPreset: Int,
    private var beatVolume: Int,
    private var vocalVolume: Int,
    tone: Int,
    earBack: Boolean,
    private val onDismiss: () -> Unit,
    private val onToneChange: (tone: Int) -> Unit,
    private val onUpdateEarBack: (isEarback: Boolean) -> Unit,
    private val onUpdateVocalVolume: (volume: Int) -> Unit,
    private val onUpdateBeatVolume: (volume: Int) -> Unit,
    private val onUpdatePreset: (index: Int) -> Unit,
) : Dialog(mContext), SoundWaveCustom.ToneChangeListener {
    companion object {
        const val EFFECT = "EFFECT"

        const val IDKaraoke1 = "Karaoke1"
        const val IDKaraoke2 = "Karaoke2"
        const val IDKaraoke3 = "Karaoke3"
        const val IDKaraokeCustom = "KaraokeCustom"

        /**
         * Upper bound of the vocal seek bar, so vocal volume runs 0 to 150 while beat volume stops
         * at 100.
         */
        const val VOCALVOLUMESEEKBAR = 150
    }

    /**
     * Holds the switch state shown to the user; setEarbackUI sets it and onEarBackClick flips it,
     * and it stays false whenever no headset is plugged in.
     */
    private var isEarBack = false
    lateinit var spUtils: SdkPreferences
    /**
     * Read afresh on each access, so the layout choice follows the orientation at the moment
     * setDialogScreenLandscape runs.
     */
    private val isScreenLandscape: Boolean
        get() {
            val orientation = mContext.resources.configuration.orientation
            return Configuration.ORIENTATION_LANDSCAPE == orientation
        }
    lateinit var binding: DialogEffectRoomBinding
    /**
     * The sheet that actually appears on screen; show, dismiss and the onDismiss hookup all go
     * through this reference.
     */
    private var dialogEffect: BottomSheetDialog? = null
    /**
     * Current tone step, clamped by toneMinus and tonePlus to the range -6..6.
     */
    var tone = 0
    private lateinit var adapterPresetEffect: PresetAdapter

    init {
        spUtils = AppContainer.appComponent.spUtils
        binding = DialogEffectRoomBinding.inflate(LayoutInflater.from(mContext))
        if (null == dialogEffect) {
            dialogEffect = BottomSheetDialog(
                mContext, StyleRes.BottomSheetDialog
            )
            // Dragging is turned off and the state is forced to expanded, so the sheet can only be
            // closed by a tap on the root view or a normal dialog dismissal.
            dialogEffect?.behavior?.isDraggable = false
            dialogEffect?.behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            dialogEffect?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Every way the sheet closes, including onDismissClick, ends here and notifies the
            // caller.
            dialogEffect?.setOnDismissListener { onDismiss() }
            dialogEffect?.setContentView(binding.root)
            setDialogScreenLandscape(mContext, binding.rootView)
            binding.soundWaveCustomEdit.setListener(this)
            this.tone = tone
            adapterPresetEffect = PresetAdapter(
                mContext,
                EffectPresets.INSTANCE.presetEffect,
                currentPreset
            ) {
                // The adapter's pick is passed through unchanged as the preset index.
                this.onUpdatePreset(it)
            }
            handleListPresetEffect()
            // Draws the starting tone before any button press; the wave view calls back into this
            // object because it was registered as listener just above.
            binding.soundWaveCustomEdit.setToneView(this.tone, true)
            binding.swEarBack.setOnClickListener {
                onEarBackClick(binding, it)
            }
            setEarbackUI(binding)
            setVocalUI(binding)
            // The listener is attached after setVocalUI sets the starting progress, so filling in
            // the initial value does not echo it back through onUpdateVocalVolume.
            binding.seekBarVocalVolume.setOnSeekBarChangeListener(VocalVolumeListener(binding, this))
            setBeatUI(binding)
            // Same order as the vocal bar: the starting beat value is set before the listener
            // exists.
            binding.seekBarBeatVolume.setOnSeekBarChangeListener(BeatVolumeListener(binding, this))

            binding.rlRootView.setOnClickListener {
                onDismissClick(it)
            }
        }
        showDialog()
    }

    private fun setBeatUI(binding: DialogEffectRoomBinding) {
        binding.seekBarBeatVolume.max = 100
        binding.seekBarBeatVolume.progress = beatVolume
        binding.txtBeatVolume.text = beatVolume.toString()
    }

    private fun setEarbackUI(binding: DialogEffectRoomBinding) {
        // With a headset the saved user choice is shown; without one the switch is forced off, but
        // the saved choice is left untouched.
        if (HeadsetUtils.getHeadsetUtils().isHeadsetPlug(mContext)) {
            isEarBack = spUtils.earBackUser
            binding.swEarBack.setBackgroundResource(if (isEarBack) DrawableIds.switch_custome_on else DrawableIds.switch_custome_off)
        } else {
            isEarBack = false
            binding.swEarBack.setBackgroundResource(DrawableIds.switch_custome_off)
        }
    }

    private fun setVocalUI(binding: DialogEffectRoomBinding) {
        binding.seekBarVocalVolume.max = VOCALVOLUMESEEKBAR
        binding.seekBarVocalVolume.progress = vocalVolume
        binding.txtVocalVolume.text = vocalVolume.toString()
    }

    private fun handleListPresetEffect() {
        (binding.rcvPresetEffect.itemAnimator)?.let {
            it.changeDuration = 0
            it.removeDuration = 0
            it.addDuration = 0
        }
        LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
            binding.rcvPresetEffect.layoutManager = this
            binding.rcvPresetEffect.adapter = adapterPresetEffect
        }
    }

    fun showDialog() {
        if (dialogEffect != null && !dialogEffect!!.isShowing) dialogEffect?.show()
    }

    fun dismissDialog() {
        if (dialogEffect != null && dialogEffect!!.isShowing) dialogEffect?.dismiss()
    }

    fun setDialogScreenLandscape(context: Context, rootView: LinearLayout) {
        // Landscape: a fixed-width card from dp_382, centred, lifted by dp_20, with side padding;
        // portrait: full width, flush with the bottom, no padding.
        if (isScreenLandscape) {
            val widthScreen =
                context.resources.getDimension(DimenRes.dp_382).toInt()
            val rlParams = RelativeLayout.LayoutParams(
                widthScreen, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            rlParams.bottomMargin =
                mContext.resources.getDimensionPixelOffset(DimenRes.dp_20)
            rootView.background = mContext.getDrawable(DrawableIds.round_dialog_effect_2_new)
            rootView.layoutParams = rlParams
            rootView.setPadding(
                mContext.resources.getDimensionPixelOffset(DimenRes.dp_13), 0,
                mContext.resources.getDimensionPixelOffset(DimenRes.dp_13), 0
            )
        } else {
            val rlParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            rlParams.bottomMargin = 0
            rootView.background = mContext.getDrawable(DrawableIds.bg_effect_selvoza_talk)
            rootView.layoutParams = rlParams
            rootView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Without a headset the tap only shows a toast and changes nothing. With one, the new state is
     * saved to spUtils, drawn on the switch and then sent to onUpdateEarBack.
     */
    private fun onEarBackClick(binding: DialogEffectRoomBinding, view: View) {
        if (HeadsetUtils.getHeadsetUtils().isHeadsetPlug(mContext)) {
            if (isEarBack) {
                spUtils.earBackUser = false
                isEarBack = false
                binding.swEarBack.setBackgroundResource(DrawableIds.switch_custome_off)
            } else {
                spUtils.earBackUser = true
                isEarBack = true
                binding.swEarBack.setBackgroundResource(DrawableIds.switch_custome_on)
            }
            onUpdateEarBack(isEarBack)
        } else {
            ToastUtils.displayMessage(
                mContext,
                mContext.getString(StringResources.prepare_recommnended_headphone)
            )
        }
    }

    // set tone
    override fun toneMinus() {
        // Stepping past the limit snaps back without redrawing: from -6 the value goes to -7, is
        // reset to -6, and the view keeps showing -6.
        tone -= 1
        if (tone < -6) {
            tone = -6
        } else {
            binding.soundWaveCustomEdit.setToneView(tone)
        }
    }

    override fun tonePlus() {
        tone += 1
        // Mirror of toneMinus: from 6 the value goes to 7 and is reset to 6 with no redraw.
        if (tone > 6) {
            tone = 6
        } else {
            binding.soundWaveCustomEdit.setToneView(tone)
        }
    }

    /**
     * Called by the wave view; the value is forwarded as given, not taken from the tone field.
     */
    override fun onToneChange(value: Int) {
        this.onToneChange.invoke(value)
    }

    /**
     * Redraws the view at zero but does not call onToneChange itself.
     */
    fun resetTone() {
        this.tone = 0
        binding.soundWaveCustomEdit.setToneView(this.tone)
    }

    private fun onDismissClick(view: View) {
        dialogEffect?.dismiss()
    }

    private fun showViewOwner2Duet(isDuet: Boolean) {
        binding.rlTone.visibility = if (isDuet) View.VISIBLE else View.GONE
        binding.tvBeatVolume.visibility = if (isDuet) View.VISIBLE else View.GONE
        binding.rlBeat.visibility = if (isDuet) View.VISIBLE else View.GONE
    }

    class VocalVolumeListener(
        private val binding: DialogEffectRoomBinding,
        private val dialog: EffectLiveRoomDialog
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // The value is read from the bar rather than from the progress argument. Programmatic
            // changes are reported too, because fromUser is not checked.
            val mProgress = seekBar.progress
            binding.txtVocalVolume.text = mProgress.toString()
            // Fires on every step of a drag, so the caller receives each intermediate volume, not
            // just the final one.
            dialog.onUpdateVocalVolume(mProgress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    class BeatVolumeListener(
        private val binding: DialogEffectRoomBinding,
        private val dialog: EffectLiveRoomDialog
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Same as the vocal listener, but shows beat volume (0 to 100) and reports to
            // onUpdateBeatVolume.
            val mProgress = seekBar.progress
            binding.txtBeatVolume.text = mProgress.toString()
            dialog.onUpdateBeatVolume(mProgress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
}
