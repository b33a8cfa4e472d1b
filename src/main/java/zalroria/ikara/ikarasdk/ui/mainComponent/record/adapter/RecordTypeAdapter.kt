/*
 * Shows one or two record-type buttons in a list whose size comes from numItem, not from submitted
 * data: solo and duet, or duet alone. The adapter keeps shared state that its view holders read
 * and write directly: the selected position, the item count and a load progress from 0 to 100. A
 * tap on the selected row starts recording only once progress reaches 100. A tap on another row
 * reports its position to onSelect. Changing the count rebinds every row.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ItemButtonPrepRecordBinding
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

internal class RecordTypeAdapter(context: Context?,private val onStartRecord:()->Unit, private val onSelect:(position:Int)->Unit)
    : LocalizedListAdapter<Int, LocalizedViewHolder<in Int>>(context, IntItemCallback()) {
    /**
     * Index of the selected row; onItemClick compares taps against it, and setDisSelect overwrites
     * it with its argument.
     */
    var currentPosition = 0
    /**
     * Row count returned by getItemCount: 1 shows only the duet item, and 2 shows solo at row 0
     * and duet at row 1. With any other value, bind sets no icon or label.
     */
    var numItem = 2
    /**
     * Load progress shared by every row and written by setProgress; only the value 100 lets a tap
     * start recording.
     */
    var currentProgress = 0

    companion object{
        // Tapping the selected item starts recording once it is fully loaded; tapping another item selects it.
        @JvmStatic
        fun onItemClick(holder: TypeViewHolder, adapter: RecordTypeAdapter, view: View){
            // Example: with currentPosition 0, a tap on row 0 calls onStartRecord only if
            // currentProgress is 100 and otherwise does nothing, while a tap on row 1 calls
            // onSelect(1).
            if(holder.absoluteAdapterPosition == adapter.currentPosition){
                if(adapter.currentProgress == 100)
                    adapter.onStartRecord()
            } else
                adapter.onSelect(holder.absoluteAdapterPosition)
        }
    }
    inner class TypeViewHolder(private val binding: ItemButtonPrepRecordBinding): LocalizedViewHolder<Int>(binding) {
        @SuppressLint("NotifyDataSetChanged")
        override fun bind(context: Context, i: Int){
            super.bind(context, i)
            // The item count picks what each row shows: with one item, row 0 is duet; with two,
            // row 0 is solo and row 1 is duet. Every row starts with its unselected icon.
            when (numItem) {
                1 -> {
                    binding.imgChooseTypeRecord.setBackgroundResource(DrawableIds.ic_prepare_askduet_disselect)
                    binding.tvTypeRecord.text = context.getString(StringResources.prepare_sing_duet)
                }
                2 -> {
                    when (i) {
                        0 -> {
                            binding.imgChooseTypeRecord.setBackgroundResource(DrawableIds.ic_prepare_solo_disselect)
                            binding.tvTypeRecord.text = context.getString(StringResources.prepare_sing_solo)
                        }
                        1 -> {
                            binding.imgChooseTypeRecord.setBackgroundResource(DrawableIds.ic_prepare_askduet_disselect)
                            binding.tvTypeRecord.text = context.getString(StringResources.prepare_sing_duet)
                        }
                    }
                }
            }
            // The progress drawable is reset only while currentProgress is 0, so a bind at any
            // other progress leaves the existing drawable in place.
            if (currentProgress == 0) {
                binding.progressBarPrepareRecord.progressDrawable = androidx.core.content.ContextCompat.getDrawable(context, DrawableIds.circular_progress_record)
            }
            // The listener is attached again on each bind, and the row's position is read at tap
            // time through absoluteAdapterPosition.
            binding.imgChooseTypeRecord.setOnClickListener { onItemClick(this, this@RecordTypeAdapter, it) }
        }

        /**
         * Sets the adapter's currentPosition to i, not to this row's index, then hides progress
         * and label and shows the unselected icon. The duet icon is used when there is one item or
         * this row is at position 1.
         */
        fun setDisSelect(i:Int){
            currentPosition  = i
            binding.progressBarPrepareRecord.visibility = View.GONE
            binding.tvTypeRecord.visibility = View.INVISIBLE
            binding.imgChooseTypeRecord.setBackgroundResource(if(numItem == 1 || absoluteAdapterPosition == 1) DrawableIds.ic_prepare_askduet_disselect else DrawableIds.ic_prepare_solo_disselect)
        }
        /**
         * The selected icon is set only at progress 100; below that the current icon stays, while
         * the bar still shows currentProgress, for example 40.
         */
        fun setSelect(){
            if(currentProgress == 100)
                binding.imgChooseTypeRecord.setBackgroundResource(if(numItem == 1 || absoluteAdapterPosition == 1) DrawableIds.ic_prepare_askduet else DrawableIds.ic_prepare_solo)
            binding.progressBarPrepareRecord.progress = currentProgress
            binding.progressBarPrepareRecord.visibility = View.VISIBLE
            binding.tvTypeRecord.visibility= View.VISIBLE

        }
        /**
         * Stores the progress for the whole adapter and switches this row's icon: exactly 100
         * gives the selected icon, and any other value gives the unselected one.
         */
        fun setProgress(i:Int){
            currentProgress = i
            binding.imgChooseTypeRecord.setBackgroundResource(if(i == 100) (if(numItem == 1 || absoluteAdapterPosition == 1) DrawableIds.ic_prepare_askduet else DrawableIds.ic_prepare_solo)else  (if(numItem == 1 || absoluteAdapterPosition == 1) DrawableIds.ic_prepare_askduet_disselect else DrawableIds.ic_prepare_solo_disselect))
            binding.progressBarPrepareRecord.progress = i
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNumPerformanceType(numItem:Int){
        this.numItem = numItem
        notifyDataSetChanged()
    }
    /**
     * Items are compared by value, so two equal Ints count as both the same item and the same
     * content.
     */
    class IntItemCallback : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean = oldItem == newItem
    }

    override fun getItemCount(): Int {
        return numItem
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<in Int>, position: Int) {
        // The position itself is passed as the bound item, with the adapter's localeContext; the
        // !! throws if localeContext is null.
        holder.bind(localeContext!!,position)
    }

    /**
     * Every row uses TypeViewHolder whatever the viewType, inflated without being attached to the
     * parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<Int> = TypeViewHolder(ItemButtonPrepRecordBinding.inflate(
        LayoutInflater.from(parent.context), parent, false))


}
