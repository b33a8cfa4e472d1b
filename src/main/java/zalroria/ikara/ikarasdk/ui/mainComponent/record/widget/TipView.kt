/*
 * Shows the five recording tips in a ViewPager2 and, once setData is called, advances to the next
 * page every 10000 ms until the host RecordActivity is finishing. currentViewPager is shared by
 * the page callback and the loop, so after a swipe the automatic advance continues from the page
 * the user chose. removeRunnable stops the loop and the tracking but keeps the scope. Detaching
 * cancels the whole scope, so a later setData launches a job that never runs.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.ui.binding.ItemTipBinding
import app.ui.binding.RecordTipBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity

@SuppressLint("SourceLockedOrientationActivity")
class TipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private val binding: RecordTipBinding =
        RecordTipBinding.inflate(LayoutInflater.from(context), this)
    private var jobTip: Job? = null
    /**
     * The Main dispatcher lets the loop touch viewPager directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Keeps currentViewPager equal to the shown page, including pages reached by swiping.
     */
    private val callback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentViewPager = position
            }
        }

    /**
     * After this, swipes no longer update currentViewPager. Because the scope stays alive, setData
     * can start a new loop.
     */
    fun removeRunnable() {
        binding.viewPager.unregisterOnPageChangeCallback(callback)
        jobTip?.cancel(null)
        jobTip = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.viewPager.unregisterOnPageChangeCallback(callback)
        // Clearing the adapter detaches the pages from the pager.
        binding.viewPager.adapter = null
        scope.cancel()
    }

    /**
     * Assigned in the init block below, which runs after every property initializer above it,
     * including callback and currentViewPager.
     */
    private val itemTipAdapter: TipAdapter

    class TipAdapter(private val items: List<String>) :
        RecyclerView.Adapter<TipAdapter.TipViewHolder>() {

        class TipViewHolder(private val binding: ItemTipBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(text: String) {
                binding.tvTip.text = text
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
            return holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
            val binding =
                ItemTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TipViewHolder(binding)
        }
    }

    var currentViewPager: Int = 0

    /**
     * An active job blocks a second loop, while a finished or cancelled one is replaced. The first
     * page change comes 10000 ms after the call.
     */
    fun setData() {
        if (jobTip != null && jobTip!!.isActive) {
            return
        }
        jobTip = scope.launch {
            delay(10000)
            while (true) {
                // The context is cast to RecordActivity on each tick, and the loop ends once that
                // activity is finishing.
                if ((context as RecordActivity).isFinishing) {
                    jobTip?.cancel(null)
                    break
                } else {
                    currentViewPager += 1
                    // Wraps after the last of the five tips: page 4 is followed by page 0.
                    if (currentViewPager >= 5) {
                        currentViewPager = 0
                    }
                    // Smooth scrolling fires onPageSelected, which writes the same index back.
                    binding.viewPager.setCurrentItem(currentViewPager, true)
                }
                delay(10000)
            }
        }
    }

    init {
        // The array order is the page order that the loop cycles through.
        val tips = arrayOf(
            resources.getString(StringResources.msg_info_tip_record),
            resources.getString(StringResources.msg_info_tip_record_1),
            resources.getString(StringResources.msg_info_tip_record_2),
            resources.getString(StringResources.msg_info_tip_record_3),
            resources.getString(StringResources.msg_info_tip_record_4)
        )
        itemTipAdapter = TipAdapter(tips.toList())

        with(binding) {
            viewPager.registerOnPageChangeCallback(callback)
            viewPager.adapter = itemTipAdapter
        }

    }

}
