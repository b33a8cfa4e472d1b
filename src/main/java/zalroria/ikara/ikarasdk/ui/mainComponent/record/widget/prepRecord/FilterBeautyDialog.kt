/*
 * Shows a bottom sheet for choosing a filter or beauty effect before recording and for setting its
 * strength with a seek bar. The header tab calls back into this class to switch currentPage
 * between 0 (filter) and 1 (beauty). That page decides which stored selection the adapter
 * highlights, the seek bar edits and the reset button replaces. Taps from EffectAdapter come back
 * here: they are either passed to onOpenSubBeauty or stored as the tab's selection and reported
 * through onUpdateEffect. The sheet is built and shown from init, and dismissing it runs
 * onOpenIconEffect.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.DialogPrepFilterBeautyBinding
import app.di.AppContainer
import app.effect.BeautyEffectConfig
import app.model.Effect
import app.model.User
import zalroria.ikara.ikarasdk.R.style as StyleRes
import zalroria.ikara.ikarasdk.ui.mainComponent.record.adapter.EffectAdapter
import zalroria.ikara.ikarasdk.ui.widget.brarelio.BrareLioUtils
import zalroria.ikara.ikarasdk.utils.SdkPreferences

class FilterBeautyDialog(
    var mContext: Context,
    var user: User?,
    var onOpenVipScreen: () -> Unit,
    var onUpdateEffect: (Effect, Boolean?) -> Unit,
    var onOpenSubBeauty: (Effect?, Effect) -> Unit,
    var onResetBeauty: () -> Unit,
    var onOpenIconEffect: () -> Unit
) : HeaderTabDialogPrepFilterBeauty.HeaderTabDialogListener {

    var binding: DialogPrepFilterBeautyBinding = DialogPrepFilterBeautyBinding.inflate(LayoutInflater.from(mContext))
    var spUtils: SdkPreferences = AppContainer.appComponent.spUtils

    /**
     * Each tab keeps its own selection, so switching tabs brings back the last effect picked on
     * that tab.
     */
    private var currentFilter: Effect? = null
    private var currentBeauty: Effect? = null
    private var dialogFilterBeauty: BottomSheetDialog? = null
    private var adapter: EffectAdapter? = null
    /**
     * 0 means the filter tab and 1 the beauty tab; only the tab callbacks change it.
     */
    private var currentPage: Int = 0
    /**
     * Set by the scroll listener and cleared once the list has been moved back to its start.
     */
    private var isScrolled: Boolean = false

    init {
        if (dialogFilterBeauty == null) {
            dialogFilterBeauty = BottomSheetDialog(mContext, StyleRes.BottomSheetDialog)
            // The sheet cannot be dragged and opens fully expanded, so it stays at full height
            // while shown.
            dialogFilterBeauty?.behavior?.isDraggable = false
            dialogFilterBeauty?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            dialogFilterBeauty?.setContentView(binding.root)

            // Without the dim flag, the content behind the sheet stays undimmed while it is open.
            dialogFilterBeauty?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogFilterBeauty?.setOnDismissListener { onOpenIconEffect.invoke() }
            // The filter starts from the selection held in BrareLioUtils, while beauty always
            // starts at the none effect.
            currentFilter = BrareLioUtils.selectedFilter
            currentBeauty = BeautyEffectConfig.effectBeautyNone
            adapter = EffectAdapter(mContext, user, { effect: Effect?, parentEffect: Effect ->
                if (effect != null) {
                    onOpenSubBeauty.invoke(effect, parentEffect)
                } else {
                    if (currentPage == 0) {
                        currentFilter = parentEffect
                    } else {
                        currentBeauty = parentEffect
                    }

                    // The seek bar range is set before the update is reported; the null flag
                    // separates a tap from a seek bar drag, which passes true.
                    setDataSeekBarEffect(binding)
                    onUpdateEffect.invoke(parentEffect, null)
                    binding.seekBarEffect.visibility = if (parentEffect.isHasOption == true) View.VISIBLE else View.GONE
                    adapter?.updateEffect(parentEffect)
                }
            }, onOpenVipScreen)

            // The listeners below keep the binding as it was when the dialog was built
            val binding = this.binding
            binding.seekBarEffect.visibility = if (currentFilter?.isHasOption == true) View.VISIBLE else View.GONE
            binding.tabHeaderFilterBeauty.setListener(this)

            binding.rcvBeautyFilter.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    isScrolled = true
                }
            })

            binding.rcvBeautyFilter.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }

            })
            // No item animations when the list content changes
            binding.rcvBeautyFilter.itemAnimator?.run {
                addDuration = 0
                removeDuration = 0
                changeDuration = 0
            }

            binding.rcvBeautyFilter.layoutManager = LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
            binding.rcvBeautyFilter.adapter = adapter
            setDataFilterOrBeauty(PrepRecordType.FILTER)
            binding.seekBarEffect.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Progress is in hundredths, so a progress of 37 becomes an effect value
                        // of 0.37.
                        val value: Double = binding.seekBarEffect.progress.div(100.0)
                        val effect: Effect? = if (currentPage == 0) {
                            currentFilter
                        } else {
                            currentBeauty
                        }
                        // The "none" effect has no adjustable value
                        if (effect?.nameEffect == "prepare_record_none") {
                            binding.seekBarEffect.progress = 0
                            return
                        }

                        // The value is written into the selected Effect object itself, and then
                        // the adapter and the onUpdateEffect callback are told about it.
                        effect?.effectValue?.currentValue = value
                        adapter?.updateEffectValue(effect)
                        onUpdateEffect.invoke(effect!!, true)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })

            // onSelectTabBeauty shows this button and onSelectTabFilter hides it. A tap runs the
            // reset callback, goes back to the none beauty, reloads the beauty list and sets up
            // the seek bar for that effect.
            binding.imvResetBeauty.setOnClickListener {
                onResetBeauty.invoke()
                currentBeauty = BeautyEffectConfig.effectBeautyNone
                adapter?.resetData(BeautyEffectConfig.beauties, currentBeauty)
                val visibility = if (currentBeauty?.isHasOption == true) View.VISIBLE else View.GONE
                binding.seekBarEffect.visibility = visibility
                setDataSeekBarEffect(binding)
            }
        }
        // Building an instance opens the sheet straight away.
        showDialog()
    }

    /**
     * Moves the list to its first item only if it has scrolled since the last time this ran.
     */
    private fun scrollToLastPositionOrTop() {
        if (isScrolled) {
            binding.rcvBeautyFilter.scrollToPosition(0)
            isScrolled = false
        }
    }

    /**
     * Marks the tab in the header and sets the seek bar visibility. It then loads that tab's list
     * with its stored selection, scrolls back to the start if needed and sets the seek bar range
     * and position.
     */
    private fun setDataFilterOrBeauty(tab: PrepRecordType) {
        binding.tabHeaderFilterBeauty.setViewTabSelect(tab)
        if (tab == PrepRecordType.BEAUTY) {
            // On the beauty tab the seek bar is hidden for the effect with id "NONE" and for any
            // effect without options.
            binding.seekBarEffect.visibility = if (currentBeauty?.id == "NONE" || currentBeauty?.isHasOption != true) {
                View.GONE
            } else {
                View.VISIBLE
            }
            adapter?.setData(BeautyEffectConfig.beauties, tab, currentBeauty)
        } else {
            binding.seekBarEffect.visibility = if (currentFilter?.isHasOption == true) View.VISIBLE else View.GONE
            adapter?.setData(BeautyEffectConfig.filters, tab, currentFilter)
        }
        scrollToLastPositionOrTop()

        setDataSeekBarEffect(binding)
    }

    // Effect values are doubles; the seek bar works in hundredths
    private fun setDataSeekBarEffect(binding: DialogPrepFilterBeautyBinding) {
        // A missing effect or effectValue counts as 0.0, which leaves a range and progress of
        // zero.
        val effect: Effect? = if (currentPage == 0) currentFilter else currentBeauty
        // For example, a maxValue of 1.5 gives a seek bar max of 150.
        val maxValueProgress = ((effect?.effectValue?.maxValue ?: 0.0) * 100).toInt()

        val currentValueProgress = ((effect?.effectValue?.currentValue ?: 0.0) * 100).toInt()
        binding.seekBarEffect.max = maxValueProgress
        // SeekBar.min exists only from API 26; on older versions the minimum is left at its
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarEffect.min = ((effect?.effectValue?.minValue ?: 0.0) * 100).toInt()
        }
        // A current value above the maximum is clamped: a value of 1.2 with a max of 1.0 gives a
        // progress of 120, which is set to 100.
        if (currentValueProgress > maxValueProgress) {
            binding.seekBarEffect.progress = maxValueProgress
        } else {
            binding.seekBarEffect.progress = currentValueProgress
        }
    }


    override fun onSelectTabBeauty() {
        binding.imvResetBeauty.visibility = View.VISIBLE
        // currentPage must be set before setDataFilterOrBeauty, because setDataSeekBarEffect reads
        // it to choose the effect.
        currentPage = 1
        setDataFilterOrBeauty(PrepRecordType.BEAUTY)
    }

    override fun onSelectTabFilter() {
        binding.imvResetBeauty.visibility = View.GONE
        currentPage = 0
        setDataFilterOrBeauty(PrepRecordType.FILTER)
    }

    /**
     * Dismissing the sheet also runs the dismiss listener set in init, which calls
     * onOpenIconEffect.
     */
    fun onDismissDialog() {
        if (dialogFilterBeauty != null && dialogFilterBeauty?.isShowing == true) {
            dialogFilterBeauty?.dismiss()
        }
    }

    /**
     * Used while a sub-effect view is open: the parent becomes the beauty selection and is
     * highlighted, and the seek bar is hidden.
     */
    fun onUpdateBeautyWhenDialogSubEffectShow(parentEffect: Effect) {
        currentBeauty = parentEffect
        binding.seekBarEffect.visibility = View.GONE
        adapter?.updateEffect(currentBeauty)
    }

    fun setVipInfo(user: User) {
        adapter?.setVipInfo(user)
    }

    fun showDialog() {
        // Calls show only when the sheet is not already showing, so repeated calls do not reopen
        // it.
        if (dialogFilterBeauty != null && dialogFilterBeauty?.isShowing == false){
            dialogFilterBeauty?.show()
            scrollToLastPositionOrTop()
        }
    }


    companion object {
        /** What the dismiss listener does, for DialogDismissListener. */
        @JvmStatic fun onDialogDismissed(dialog: FilterBeautyDialog, di: DialogInterface) = dialog.onOpenIconEffect.invoke()
    }
}
