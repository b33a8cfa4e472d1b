/*
 * Wraps a non-draggable, expanded BottomSheetDialog that lists one parent beauty effect's
 * sub-effects in a horizontal list, with a seek bar for the selected sub-effect's value. The
 * constructor builds the sheet, wires the listeners and shows it. Picking an item or dragging the
 * bar updates currentBeauty, resyncs the adapter and reports through onUpdateEffect. The reset
 * icon hands the parent and selected id to onResetSubBeauty, and onResetSubBeautySuccess reloads
 * the list and bar from a new parent.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.ui.binding.DialogPrepRecordSubBeautyBinding

import app.di.AppContainer

import app.model.Effect
import app.model.User

import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.mainComponent.record.adapter.EffectAdapter
import zalroria.ikara.ikarasdk.utils.SdkPreferences

@SuppressLint("DiscouragedApi")
class SubBeautyDialog(
    var mContext: Context,
    var user: User?,
    private var parentBeauty: Effect,
    currentSubBeauty: Effect,
    var onUpdateEffect: (Effect, updatedByProgress: Boolean?) -> Unit,
    var onResetSubBeauty: (Effect, currentEffectId: String) -> Unit,
    var onUpdateEffectWhenDialogShow: (Effect) -> Unit
) {
    /**
     * Inflated once, and the same views are reused every time the sheet is shown again.
     */
    var binding: DialogPrepRecordSubBeautyBinding = DialogPrepRecordSubBeautyBinding.inflate(LayoutInflater.from(mContext))
    var spUtils: SdkPreferences = AppContainer.appComponent.spUtils
    private var dialogSubBeauty: BottomSheetDialog? = null
    /**
     * The selected sub-effect. The seek bar both reads and writes its effectValue.
     */
    private var currentBeauty: Effect? = null
    /**
     * Set by any scroll of the list and consumed by scrollToLastPositionOrTop, so the reset to the
     * first item happens once per scroll.
     */
    private var isScrolled = false
    private var adapter: EffectAdapter? = null

    init {

        if (dialogSubBeauty == null) {

            dialogSubBeauty = BottomSheetDialog(mContext, StyleRes.BottomSheetDialog).apply {
                behavior?.isDraggable = false
                behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                setContentView(binding.root)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // Fires on every show and passes the parent effect, not the selected sub-effect.
            dialogSubBeauty?.setOnShowListener {
                this@SubBeautyDialog.onUpdateEffectWhenDialogShow.invoke(this@SubBeautyDialog.parentBeauty)
            }
            currentBeauty = currentSubBeauty
            // currentBeauty is assigned before setDataSeekBarEffect runs, because that method
            // reads it to size and position the bar. The second lambda does nothing.
            adapter = EffectAdapter(mContext, user, {_, effectSelect ->
                currentBeauty = effectSelect
                setDataSeekBarEffect(binding)
                this@SubBeautyDialog.onUpdateEffect.invoke(effectSelect, null)
                adapter?.updateEffect(effectSelect)
            }, {})

            binding.apply {

                // Treats nameEffect as a string resource name. getIdentifier returns 0 when none
                // matches, which falls back to the prepare_record_none text.
                tvPrepSubBeauty.text = mContext.resources.getIdentifier(
                    parentBeauty.nameEffect,
                    "string",
                    mContext.packageName
                ).takeIf { it != 0 }?.let { mContext.getString(it) } ?: mContext.getString(
                    StringResources.prepare_record_none
                )

                rcvBeautyFilter.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (!isScrolled) isScrolled = true
                    }
                })
                // Intercepts no touches, so events reach the list items unchanged.
                rcvBeautyFilter.addOnItemTouchListener(NoOpTouchListener())
                // Zero out the item animation durations
                rcvBeautyFilter.itemAnimator?.changeDuration =
                    0L
                rcvBeautyFilter.itemAnimator?.removeDuration =
                    0L
                rcvBeautyFilter.itemAnimator?.addDuration =
                    0L

                rcvBeautyFilter.layoutManager = LinearLayoutManager(mContext).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }

                rcvBeautyFilter.adapter = adapter
                // Needs the adapter attached and currentBeauty set first, since it loads the
                // adapter and the bar from them.
                setDataFilterOrBeauty()
                seekBarEffect.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        if (fromUser) {
                            // The bar holds values scaled by 100, so progress 57 becomes 0.57.
                            val value = seekBarEffect.progress.toDouble() / 100f
                            // The "none" entry has no adjustable value, so the bar snaps back to 0
                            // and nothing is reported.
                            if (currentBeauty?.nameEffect == "prepare_record_none") {
                                seekBarEffect.progress = 0
                            } else {
                                currentBeauty?.effectValue?.currentValue = value
                                adapter?.updateEffectValue(currentBeauty)
                                // true marks the update as coming from the seek bar rather than
                                // from an item click.
                                this@SubBeautyDialog.onUpdateEffect.invoke(currentBeauty!!, true)
                            }

                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {

                    }

                })
                imvResetBeauty.setOnClickListener {
                    // Sends an empty id when no sub-effect is selected.
                    val currentEffectId = currentBeauty?.id ?: ""
                    this@SubBeautyDialog.onResetSubBeauty.invoke(this@SubBeautyDialog.parentBeauty, currentEffectId)
                }
            }
        }
        showDialog()
    }

    /**
     * Only acts if the list scrolled since the last call, then clears the flag.
     */
    private fun scrollToLastPositionOrTop() {
        if (isScrolled) {
            binding.rcvBeautyFilter.scrollToPosition(0)
            isScrolled = false
        }
    }

    /**
     * A null subEffects list loads as an empty list. The current selection is passed along so the
     * adapter can mark it.
     */
    private fun setDataFilterOrBeauty() {
        adapter?.setData(
            parentBeauty.subEffects?.toMutableList() ?: mutableListOf(),
            PrepRecordType.BEAUTY,
            currentBeauty
        )
        scrollToLastPositionOrTop()
        setDataSeekBarEffect(binding)
    }

    /**
     * Values are scaled by 100 and truncated, so a maxValue of 1.0 gives max 100 and a
     * currentValue of 0.555 gives progress 55.
     */
    private fun setDataSeekBarEffect(binding: DialogPrepRecordSubBeautyBinding) {
        val maxValue = currentBeauty?.effectValue?.maxValue ?: 0.0
        val maxSeekBarValue = (maxValue * 100).toInt()

        val currentValue = currentBeauty?.effectValue?.currentValue ?: 0.0
        val currentProgress = (currentValue * 100).toInt()

        binding.seekBarEffect.max = maxSeekBarValue
        // SeekBar.min exists only from API 26, so on older devices the minimum stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val minValue = currentBeauty?.effectValue?.minValue ?: 0.0
            binding.seekBarEffect.min = (minValue * 100).toInt()
        }
        // Clamps the progress, so a currentValue of 1.5 with a maxValue of 1.0 sets progress to
        // 100 rather than 150.
        if (currentProgress > maxSeekBarValue) {
            binding.seekBarEffect.progress = maxSeekBarValue
        } else {
            binding.seekBarEffect.progress = currentProgress
        }
    }


    /**
     * Returns false when the sheet was never created.
     */
    fun isShowDialog(): Boolean {
        return dialogSubBeauty?.isShowing ?: false
    }

    fun onDismissDialog() {
        if (dialogSubBeauty?.isShowing == true) dialogSubBeauty?.dismiss()
    }

    /**
     * A null argument keeps the previous parent. The selection in currentBeauty is kept and passed
     * to the adapter again.
     */
    fun onResetSubBeautySuccess(parentBeauty: Effect?) {

        if (parentBeauty != null) this.parentBeauty = parentBeauty
        adapter?.resetData(this.parentBeauty.subEffects?.toMutableList() ?: mutableListOf(), currentBeauty)
        setDataSeekBarEffect(binding)
    }

    fun setVipInfo(user: User) {
        adapter?.setVipInfo(user)
    }

    /**
     * Does nothing when the sheet is null or already visible, so repeated calls do not re-trigger
     * the show listener.
     */
    fun showDialog() {
        if (dialogSubBeauty?.isShowing == false) {
            dialogSubBeauty?.show()
            scrollToLastPositionOrTop()
        }
    }


    class NoOpTouchListener : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

    }
}
