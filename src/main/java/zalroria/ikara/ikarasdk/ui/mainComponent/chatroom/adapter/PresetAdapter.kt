/*
 * Shows a list of selectable presets, each with a localized name, a background image and a tick on
 * the one whose id matches currentSelected. A tap goes through onPresetClick, which updates
 * currentSelected, redraws the whole list and then reports the preset id to onClickApplyPreset.
 * The rows live in arrayPreset, which setData replaces in full.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.PresetEffectItemBinding
import app.model.ItemPreset
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

class PresetAdapter(context: Context, listPreset: List<ItemPreset>, var currentSelected: Int?, private val onClickApplyPreset: (Int) -> Unit) :
        LocalizedListAdapter<ItemPreset, LocalizedViewHolder<ItemPreset>>(context, PresetDiffCallback()) {
    /**
     * getItemCount and onBindViewHolder both read this list, so row count and row content stay in
     * step.
     */
    private var arrayPreset: List<ItemPreset> = listPreset

    override fun getItemCount(): Int {
        return arrayPreset.size
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<ItemPreset>, position: Int) {
        // The !! throws if localeContext is null when a row is bound.
        holder.bind(localeContext!!, arrayPreset[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<ItemPreset> {
        val binding = PresetEffectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PresetViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(listSocial: List<ItemPreset>) {
        arrayPreset = listSocial
        // Redraws every row, since the count and any row's content may have changed.
        notifyDataSetChanged()
    }

    inner class PresetViewHolder(private val binding: PresetEffectItemBinding) : LocalizedViewHolder<ItemPreset>(binding) {

        /**
         * Id 4 is handled apart: it becomes the selection if it is not already, and the callback
         * fires on every tap, even a repeat. Any other id that is already selected returns before
         * the callback; otherwise it becomes the selection. Example: with currentSelected = 2,
         * tapping 2 does nothing, while tapping 4 twice applies preset 4 twice.
         */
        fun onPresetClick(item: ItemPreset, adapter: PresetAdapter, view: View) {
            when {
                item.id == 4 -> {
                    if (adapter.currentSelected == null || adapter.currentSelected != 4) {
                        adapter.currentSelected = item.id
                        adapter.notifyDataSetChanged()
                    }
                }
                item.id == adapter.currentSelected -> {
                    return
                }
                else -> {
                    adapter.currentSelected = item.id
                    adapter.notifyDataSetChanged()
                }
            }
            adapter.onClickApplyPreset.invoke(item.id)
        }

        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
        override fun bind(context: Context, item: ItemPreset) {
            super.bind(context, item)
            binding.tvPreset.text = context.resources.getString(item.namePreset)
            val selectedBoolean = this@PresetAdapter.currentSelected
            // True only when currentSelected is non-null and equals this item's id, so a null
            // selection ticks no row.
            val selected: Boolean = if (selectedBoolean == null || selectedBoolean != item.id) {
                false
            } else {
                selectedBoolean == item.id
            }
            binding.imvItemSelect.visibility = if (selected) View.VISIBLE else View.GONE
            binding.avatar.setBackgroundResource(item.image)
            // The listener is set again on each bind, so a reused holder reports the item it now
            // shows.
            binding.content.setOnClickListener { onPresetClick(item, this@PresetAdapter, it) }
        }
    }

    /**
     * Rows are matched by id and count as unchanged when equals holds.
     */
    class PresetDiffCallback : DiffUtil.ItemCallback<ItemPreset>() {
        override fun areItemsTheSame(oldItem: ItemPreset, newItem: ItemPreset): Boolean =
                oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ItemPreset, newItem: ItemPreset): Boolean =
                oldItem == newItem
    }

}
