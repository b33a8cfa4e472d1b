/*
 * A horizontal picker for choosing the record type, built on DiscreteScrollView. Position 0 means
 * SOLO and position 1 means ASK4DUET, and each change is reported through onSelectTypeRecord. Call
 * onInitView first to create the adapter and its callbacks, then onInitPage to set the item count,
 * scaling and scroll tracking. A performanceType of "DUET" leaves a single item with no switching.
 * The click callback, the item-changed callback and the scroll callback all read and write
 * currentViewPager and performanceType. Comparing against currentViewPager stops the same position
 * from being reported twice.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PrepRecordButtonBinding
import java.lang.ref.WeakReference
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.record.adapter.RecordTypeAdapter
import zalroria.ikara.ikarasdk.ui.mainComponent.record.adapter.RecordTypeAdapter.TypeViewHolder

@SuppressLint("SourceLockedOrientationActivity")
class ButtonPrepRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(
    context,
    attrs
) {
    private val binding = PrepRecordButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is weak, like the filter view's listener, and it is cleared on detach.
     */
    private var listener: WeakReference<ButtonPrepRecordListener>? = null
    private var itemButtonRecordView: RecordTypeAdapter? = null

    /**
     * Holds the last position already handled. A callback only notifies the listener when the
     * position differs from this value.
     */
    private var currentViewPager: Int = 0
    /**
     * Holds "SOLO", "ASK4DUET" or "DUET". Only "DUET" turns off the selection logic in the
     * item-changed callback.
     */
    private var performanceType: String = "SOLO"

    fun setListener(listener: ButtonPrepRecordListener) {
        this.listener = WeakReference(listener)
    }

    fun onInitView(performanceTypeValue: String) {
        performanceType = performanceTypeValue
        // The context must be a RecordActivity, or this cast throws.
        itemButtonRecordView = RecordTypeAdapter(context as RecordActivity, {
            listener?.get()?.onStartRecordWhenClickButtonPrep()
        }, {
            // Runs when an item at position `it` is tapped. It scrolls there, stores the position
            // first and then notifies, so the later item-changed callback sees no change and does
            // not notify again.
            binding.picker.setItemTransitionTimeMillis(100)
            binding.picker.smoothScrollToPosition(it)
            currentViewPager = it
            val holder: TypeViewHolder = binding.picker.getViewHolder(
                currentViewPager
            ) as TypeViewHolder
            holder.setDisSelect(binding.picker.currentItem)
            if (currentViewPager == 1) {
                listener?.get()?.onSelectTypeRecord(PerformanceType.ASK4DUET)
                performanceType = "ASK4DUET"
            } else if (currentViewPager == 0) {
                listener?.get()?.onSelectTypeRecord(PerformanceType.SOLO)
                performanceType = "SOLO"
            }
        })


        binding.picker.setAdapter(itemButtonRecordView)
        // Fires when the picker settles on an item. It highlights the current holder and, unless
        // in DUET mode, dims the other holder.
        binding.picker.addOnItemChangedListener { srcHolder: RecyclerView.ViewHolder?, adapterPosition: Int ->
            binding.picker.setItemTransitionTimeMillis(100)
            val holderCurrent: TypeViewHolder = binding.picker.getViewHolder(
                binding.picker.currentItem,
            ) as TypeViewHolder
            holderCurrent.setSelect()
            if (performanceType != "DUET") {
                val holder: TypeViewHolder = binding.picker.getViewHolder(
                    if (binding.picker.currentItem == 1) 0 else 1,
                ) as TypeViewHolder
                holder.setDisSelect(binding.picker.currentItem)
                // Example: settling on position 1 while currentViewPager is 0 reports ASK4DUET
                // once. Settling on 1 again reports nothing.
                if (currentViewPager != adapterPosition) {
                    currentViewPager = adapterPosition
                    when (adapterPosition) {
                        1 -> {
                            listener?.get()?.onSelectTypeRecord(PerformanceType.ASK4DUET)
                            performanceType = "ASK4DUET"
                        }

                        0 -> {
                            listener?.get()?.onSelectTypeRecord(PerformanceType.SOLO)
                            performanceType = "SOLO"
                        }

                        else -> {

                        }
                    }
                }

            }
        }
    }

    fun onInitPage(page: Int) {
        if (performanceType == "DUET") {
            // DUET shows one item and keeps the transformer's default minimum scale, with the
            // scale range set to 1.4 minus that minimum.
            setNumPerformanceType(1)
            binding.picker.scrollToPosition(0)
            binding.picker.setItemTransformer(ScaleTransformer().apply {
                this.scaleRange = 1.4f - this.minScale //max scale minus min scale
            })
        } else {
            // Two items. Page 0 maps to SOLO, and any other page maps to ASK4DUET.
            setNumPerformanceType(2)
            currentViewPager = page
            performanceType = if (page == 0) {
                "SOLO"
            } else {
                "ASK4DUET"
            }
            binding.picker.setItemTransitionTimeMillis(100)
            binding.picker.scrollToPosition(currentViewPager)
            val transformer = ScaleTransformer().apply {
                // This gives a range of 0.4, so items scale between 1.0 and 1.4.
                this.minScale = 1.0f //min scale
                this.scaleRange = 1.4f - this.minScale //max scale minus min scale
            }
            binding.picker.setItemTransformer(transformer)
            // Reports while the scroll is still moving, as soon as the target position differs
            // from currentViewPager. This can come before the item-changed callback, which then
            // finds nothing new.
            binding.picker.addScrollListener(
                DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder> { scrollPosition: Float, currentPosition: Int, newPosition: Int,
                                        currentHolder: RecyclerView.ViewHolder?, newCurrentHolder: RecyclerView.ViewHolder? ->
                    if (currentHolder != null && newCurrentHolder != null && currentViewPager != newPosition) {
                        currentViewPager = newPosition
                        (currentHolder as TypeViewHolder).setDisSelect(newPosition)
                        (newCurrentHolder as TypeViewHolder).setSelect()
                        when (newPosition) {
                            1 -> {
                                listener?.get()?.onSelectTypeRecord(PerformanceType.ASK4DUET)
                                performanceType = "ASK4DUET"
                            }

                            0 -> {
                                listener?.get()?.onSelectTypeRecord(PerformanceType.SOLO)
                                performanceType = "SOLO"
                            }

                            else -> {

                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Does nothing if onInitView has not created the adapter yet.
     */
    private fun setNumPerformanceType(numItem: Int) {
        itemButtonRecordView?.setNumPerformanceType(numItem)
    }

    /**
     * Moves the picker without notifying the listener. Because currentViewPager is set first,
     * neither the scroll callback nor the item-changed callback sees a change to report.
     */
    fun onJumpToPage(page: Int) {
        currentViewPager = page
        performanceType = if (currentViewPager == 0) {
            "SOLO"
        } else {
            "ASK4DUET"
        }
        binding.picker.setItemTransitionTimeMillis(100)
        binding.picker.smoothScrollToPosition(currentViewPager)
        val holder: TypeViewHolder = binding.picker.getViewHolder(
            currentViewPager
        ) as TypeViewHolder
        holder.setDisSelect(binding.picker.currentItem)
    }

    fun updatePercentProgress(progress: Int) {
        // Sends the progress to the holder of whichever item is currently selected.
        val holder: TypeViewHolder = binding.picker.getViewHolder(
            binding.picker.currentItem
        ) as TypeViewHolder
        holder.setProgress(progress)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener = null

    }

    interface ButtonPrepRecordListener {
        fun onSelectTypeRecord(typePerformance: PerformanceType)
        fun onStartRecordWhenClickButtonPrep()
    }
}
