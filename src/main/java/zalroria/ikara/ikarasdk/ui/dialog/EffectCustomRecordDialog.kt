/*
 * Shows a bottom sheet with four sliders (echo, delay, bass and treble), each ranging 0 to 100,
 * and reports every slider change to the caller through one callback per effect. Construction does
 * all the work: it inflates the binding, builds a BottomSheetDialog around its root, sizes the
 * layout for the current orientation, seeds each slider from SdkPreferences before attaching its
 * listener, and shows the sheet. The class extends Dialog, but its own window is never shown;
 * showing and dismissing go through the inner sheet, and each dismissal of that sheet ends in the
 * onDismiss callback.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.DialogEffectCustomRecordBinding
import app.di.AppContainer
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.utils.SdkPreferences

class EffectCustomRecordDialog(
    var mContext: Context,
    private val onDismiss: () -> Unit,
    private val onUpdateEchoValue: (Int) -> Unit,
    private val onUpdateDelayValue: (Int) -> Unit,
    private val onUpdateBassValue: (Int) -> Unit,
    private val onUpdateTrebleValue: (Int) -> Unit
) : Dialog(mContext) {

    /**
     * Read once at construction; the four set*UI methods take their starting values from it.
     */
    var spUtils: SdkPreferences = AppContainer.appComponent.spUtils
    /**
     * Declared above init, so it is already inflated when init hands binding.root to the sheet.
     */
    var binding: DialogEffectCustomRecordBinding =
        DialogEffectCustomRecordBinding.inflate(LayoutInflater.from(mContext)) // Inflate binding

    /**
     * Holds the sheet that is actually displayed. It is still null when init runs, so the null
     * check there always passes and the sheet is built exactly once.
     */
    private var dialogEffect: BottomSheetDialog? = null

    init {

        if (dialogEffect == null) {
            dialogEffect = BottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
            dialogEffect?.behavior?.isDraggable = false
            dialogEffect?.behavior?.setState(3)
            // Clearing the dim flag leaves the screen behind the sheet undimmed.
            dialogEffect?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Routes every dismissal of the sheet, whatever its cause, through onDismissed to the
            // caller's onDismiss.
            dialogEffect?.setOnDismissListener { di -> onDismissed(di) }
            dialogEffect?.setContentView(binding.root)

            // Runs only here, so width, margin, padding and background follow the orientation at
            // construction and are not redone if it changes while the sheet is open.
            setDialogScreenLandscape(mContext, binding.rootViewCustom)
            // Each slider is seeded before its listener is attached, so setting the stored
            // progress fires no callback and the caller is not sent the values it already has.
            setEchoUI(binding)
            binding.seekBarEcho.setOnSeekBarChangeListener(
                EchoSeekBarListener(binding, this@EffectCustomRecordDialog)
            )

            onSetEffectRoleTester() // Sets up the delay seek bar
            setBassUI(binding)
            binding.seekBarBass.setOnSeekBarChangeListener(
                BassSeekBarListener(binding, this@EffectCustomRecordDialog)
            )

            setTrebleUI(binding)
            binding.seekBarTreble.setOnSeekBarChangeListener(
                TrebleSeekBarListener(binding, this@EffectCustomRecordDialog)
            )

            // Tapping the outer layout dismisses the sheet, which then reaches onDismiss through
            // the listener set above.
            binding.rlRootViewCustom.setOnClickListener { v -> onRootClick(v) }
        }
        // Constructing the object is enough to display it.
        showDialog()
    }

    /**
     * Any orientation other than landscape, including undefined, counts as not landscape.
     */
    private fun isScreenLandscape(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Sử dụng orientation của configuration
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Applies the same seed-then-listen order as the other three sliders, here to delay.
     */
    private fun onSetEffectRoleTester() {
        setDelayUI(binding)
        binding.seekBarDelay.setOnSeekBarChangeListener(
            DelaySeekBarListener(binding, this@EffectCustomRecordDialog)
        )
    }

    private fun setBassUI(binding: DialogEffectCustomRecordBinding) {
        binding.seekBarBass.max = 100
        // SeekBar clamps progress into 0..max, so a stored 150 puts the thumb at 100, while the
        // counter text below is written from the stored number itself.
        binding.seekBarBass.progress = spUtils.bassSPValue
        binding.bassCounter.setText(spUtils.bassSPValue.toString())
    }

    private fun setDelayUI(binding: DialogEffectCustomRecordBinding) {
        binding.seekBarDelay.max = 100
        binding.seekBarDelay.progress = spUtils.delaySPValue
        binding.delayCounter.setText(spUtils.delaySPValue.toString())
    }

    private fun setEchoUI(binding: DialogEffectCustomRecordBinding) {
        binding.seekBarEcho.max = 100
        binding.seekBarEcho.progress = spUtils.echoSPValue
        binding.echoCounter.setText(spUtils.echoSPValue.toString())
    }

    private fun setTrebleUI(binding: DialogEffectCustomRecordBinding) {
        binding.seekBarTreble.max = 100
        binding.seekBarTreble.progress = spUtils.trebleSPValue
        binding.trebleCounter.setText(spUtils.trebleSPValue.toString())
    }

    /**
     * Does nothing when the sheet is already hidden; a real dismissal still reaches onDismiss.
     */
    fun dismissDialog() {
        dialogEffect?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setDialogScreenLandscape(context: Context, rootView: LinearLayout) {
        // The orientation is read from mContext, while the width below comes through the context
        // parameter.
        if (isScreenLandscape(mContext)) {
            // getDimension returns pixels as a float and toInt truncates, so 382.6 becomes 382.
            val widthDialogLandscape =
                context.resources.getDimension(DimenRes.dp_382).toInt()
            val layoutParams =
                RelativeLayout.LayoutParams(
                    widthDialogLandscape,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams.bottomMargin =
                this@EffectCustomRecordDialog.mContext.resources.getDimensionPixelOffset(DimenRes.dp_20)

            rootView.background =
                this@EffectCustomRecordDialog.mContext.getDrawable(DrawableIds.round_dialog_effect_2_new)

            rootView.layoutParams = layoutParams

            rootView.setPadding(
                this@EffectCustomRecordDialog.mContext.resources.getDimensionPixelOffset(DimenRes.dp_13),
                0,
                this@EffectCustomRecordDialog.mContext.resources.getDimensionPixelOffset(DimenRes.dp_13),
                0
            )
        } else {
            val layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            layoutParams.bottomMargin = 0

            rootView.background =
                this@EffectCustomRecordDialog.mContext.getDrawable(DrawableIds.bg_effect_selvoza_talk)

            rootView.layoutParams = layoutParams

            // Clears the side padding that the landscape branch sets.
            rootView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Skips show when the sheet is already visible; it can also be called again after a dismissal.
     */
    fun showDialog() {
        dialogEffect?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    private class EchoSeekBarListener(
        private val binding: DialogEffectCustomRecordBinding,
        private val dialog: EffectCustomRecordDialog
    ) : SeekBar.OnSeekBarChangeListener {
        /**
         * Uses seekBar.progress, which equals value, and ignores isUser, so programmatic progress
         * changes after construction reach the caller just like drags.
         */
        override fun onProgressChanged(seekBar: SeekBar, value: Int, isUser: Boolean) {
            val progress = seekBar.progress
            binding.echoCounter.setText(progress.toString())
            dialog.onUpdateEchoValue(progress)
        }

        /**
         * Only live changes are reported; touch start and stop need no handling.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    private class BassSeekBarListener(
        private val binding: DialogEffectCustomRecordBinding,
        private val dialog: EffectCustomRecordDialog
    ) : SeekBar.OnSeekBarChangeListener {
        /**
         * Follows the echo flow: counter text first, then onUpdateBassValue with the 0..100 value.
         */
        override fun onProgressChanged(seekBar: SeekBar, value: Int, isUser: Boolean) {
            val progress = seekBar.progress
            binding.bassCounter.setText(progress.toString())
            dialog.onUpdateBassValue(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    private class TrebleSeekBarListener(
        private val binding: DialogEffectCustomRecordBinding,
        private val dialog: EffectCustomRecordDialog
    ) : SeekBar.OnSeekBarChangeListener {
        /**
         * Follows the echo flow, ending in onUpdateTrebleValue.
         */
        override fun onProgressChanged(seekBar: SeekBar, value: Int, isUser: Boolean) {
            val progress = seekBar.progress
            binding.trebleCounter.setText(progress.toString())
            dialog.onUpdateTrebleValue(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    private class DelaySeekBarListener(
        private val binding: DialogEffectCustomRecordBinding,
        private val dialog: EffectCustomRecordDialog
    ) : SeekBar.OnSeekBarChangeListener {
        /**
         * Follows the echo flow, ending in onUpdateDelayValue.
         */
        override fun onProgressChanged(seekBar: SeekBar, value: Int, isUser: Boolean) {
            val progress = seekBar.progress
            binding.delayCounter.setText(progress.toString())
            dialog.onUpdateDelayValue(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * The DialogInterface is ignored; every dismissal produces the same onDismiss call.
     */
    private fun onDismissed(di: DialogInterface) {
        onDismiss.invoke()
    }

    /**
     * Unlike dismissDialog, this has no isShowing check, because the click comes from a view
     * inside the visible sheet.
     */
    private fun onRootClick(view: View) {
        dialogEffect?.dismiss()
    }

    /**
     * Gives code outside the class a static way to reach the private onDismissed, ending in the
     * same onDismiss callback.
     */
    companion object {
        /** The dismiss listener's call, for DialogDismissListener. */
        @JvmStatic fun onDismissed(dialog: EffectCustomRecordDialog, di: DialogInterface) = dialog.onDismissed(di)
    }
}
