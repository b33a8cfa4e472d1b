/*
 * Shows a list of background options, each with a name, a background drawable and a selected
 * marker, and reports a tapped option through onSelectVirtual. The count and the bound items come
 * from arrayVirtualItem, which setData replaces wholesale before redrawing every row. The diff
 * callback is only handed to the superclass. Rows are inflated in onCreateViewHolder and filled by
 * the inner view holder, which can reach the adapter's callback.
 */
package zalroria.ikara.ikarasdk.ui.widget.selvozaTalk

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.VirtualItemBinding
import app.model.BackgroundOption
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

class VirtualItemAdapter(context: Context, private val onSelectVirtual: (backgroundOption: BackgroundOption) -> Unit) : LocalizedListAdapter<BackgroundOption, LocalizedViewHolder<BackgroundOption>>(context, VirtualItemDiffCallback()) {
    private var arrayVirtualItem: MutableList<BackgroundOption> = ArrayList()

    class VirtualItemDiffCallback : DiffUtil.ItemCallback<BackgroundOption>() {
        override fun areItemsTheSame(oldItem: BackgroundOption, newItem: BackgroundOption): Boolean {
            // Two options are the same row when their idBackground values match.
            return oldItem.idBackground == newItem.idBackground
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: BackgroundOption, newItem: BackgroundOption): Boolean {
            // Contents are compared with BackgroundOption's own equals.
            return oldItem == newItem
        }

    }

    override fun getItemCount(): Int {
        return arrayVirtualItem.size
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<BackgroundOption>, position: Int) {
        // A position past the end of the list binds a default BackgroundOption instead of
        // throwing; localeContext must be non-null here, or !! throws.
        if (position < arrayVirtualItem.size) {
            holder.bind(localeContext!!, arrayVirtualItem[position])
        } else {
            holder.bind(localeContext!!, BackgroundOption())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<BackgroundOption> {
        val binding = VirtualItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VirtualItemViewHolder(binding)
    }

    fun setData(arrayVirtualItem: MutableList<BackgroundOption>) {
        // The caller's list object itself is kept, so later changes to it show on the next bind.
        this.arrayVirtualItem = arrayVirtualItem
        notifyDataSetChanged()

    }

    inner class VirtualItemViewHolder(private val binding: VirtualItemBinding) : LocalizedViewHolder<BackgroundOption>(binding) {
        @SuppressLint("UseCompatLoadingForDrawables")
        override fun bind(context: Context, item: BackgroundOption) {
            super.bind(context, item)
            // nameBackground and itemBackground hold resource ids as numbers; an id that does not
            // resolve makes getText or getDrawable throw.
            binding.virtualName.text = context.getText(item.nameBackground.toInt())
            binding.virtualBackground.background = context.getDrawable(item.itemBackground.toInt())
            binding.selectedBackground.visibility = if (item.isSelectedBackground) View.VISIBLE else View.GONE
            // The click hands back the exact item bound to this row.
            binding.lnVirtualBackground.setOnClickListener { onSelectVirtual(item) }


        }

    }

}
