/*
 * Shows lyric parts as RecyclerView rows, each joining a part's words into one line beside a
 * spinner for its sex value. Rows come from the adapter's own data list, which update replaces
 * wholesale before redrawing every row. Binding sets the spinner from the item and attaches a
 * listener that sends the item's list index and the chosen position to the onItemSelected
 * callback.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.lyric.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.model.LyricPart
import app.ui.binding.MfdItemBinding
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

class LyricAdapter(context: Context, val onItemSelected: (Int, Int) -> Unit) :
    LocalizedListAdapter<LyricPart, LocalizedViewHolder<in LyricPart>>(
        context,
        LyricDiffCallback()
    ) {
    /**
     * Backing list for counting and binding rows; it starts empty, so no rows show until update is
     * called.
     */
    private var data: List<LyricPart> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LocalizedViewHolder<LyricPart> {
        return LyricLineViewHolder(
            MfdItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<in LyricPart>, position: Int) {
        // localeContext must be non-null by bind time, or the !! throws.
        holder.bind(localeContext!!, data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(data: List<LyricPart>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Two parts count as both the same item and the same content only when their word lists and
     * sex values are equal, so a changed sex reads as a different item rather than an edited one.
     */
    class LyricDiffCallback : DiffUtil.ItemCallback<LyricPart>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: LyricPart, newItem: LyricPart): Boolean {
            return oldItem.words == newItem.words && oldItem.sex == newItem.sex
        }

        override fun areItemsTheSame(oldItem: LyricPart, newItem: LyricPart): Boolean {
            return oldItem.words == newItem.words && oldItem.sex == newItem.sex
        }
    }

    inner class LyricLineViewHolder(private val binding: MfdItemBinding) :
        LocalizedViewHolder<LyricPart>(binding) {
        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, item: LyricPart) {
            super.bind(context, item)
            binding.run {
                // Spinner positions: 0 = no sex set, 1 = "b", 2 = "m", 3 = any other value.
                when (item.sex) {
                    "b" -> spinner1.setSelection(1)
                    "m" -> spinner1.setSelection(2)
                    null -> spinner1.setSelection(0)
                    else -> spinner1.setSelection(3)
                }
                spinner1.onItemSelectedListener = SexSpinnerItemSelectedListener(item)
                // Word texts are joined with no separator, so any spacing must already be inside
                // each word's text.
                val linePartOnString = StringBuilder()
                for (wordIndex in item.words.indices) {
                    linePartOnString.append(item.words[wordIndex].text)
                }
                lyricsLine.text = linePartOnString.toString()
            }
        }

        inner class SexSpinnerItemSelectedListener(private val item: LyricPart) :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The spinner's first child is the shown selection view; it turns white on each
                // choice.
                val adapterChild = (parent.getChildAt(0) as TextView)
                adapterChild.setTextColor(Color.WHITE)
                // indexOf gives the first part equal to item in the current list, or -1 if update
                // has since swapped in a list without it.
                this@LyricAdapter.onItemSelected(data.indexOf(item), position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

}
