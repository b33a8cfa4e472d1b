/*
 * Shows effects as tappable tiles and routes taps to the owner's callbacks for selecting,
 * downloading or buying VIP. Rows come from listSticker, which setData replaces and updateItem
 * patches by id, each followed by a full refresh; onSelectedEffect records the current choice the
 * same way. Each EffectViewHolder rebuilds its tile from the effect's flags: the "NONE" entry, a
 * thumbnail, a progress ring while a download runs, and a check mark and border for the selection.
 */
package zalroria.ikara.ikarasdk.ui.widget.record

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.effect.BeautyEffectConfig
import app.ui.binding.BeautyItemBinding
import app.model.Effect
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

class EffectAdapter(
    context: Context?,
    private val onSelectVirtual: (Effect) -> Unit,
    private val onDownloadSticker: (Effect) -> Unit,
    private val onBuyVip: () -> Unit
) : LocalizedListAdapter<Effect, LocalizedViewHolder<in Effect>>(
    context,
    EffectDiffCallback(),
) {
    /**
     * Last effect passed to onSelectedEffect. The "NONE" tile reads it for its check mark, and
     * handleSelectClick reads it to ignore a tap on the current choice.
     */
    private var effectSelected: Effect? = null
    /**
     * Row source for binding and counting. setData keeps the caller's list object itself, so a
     * replacement made by updateItem is visible through that list too.
     */
    private var listSticker: MutableList<Effect> = mutableListOf()

    override fun onBindViewHolder(holder: LocalizedViewHolder<in Effect>, position: Int) {
        // Rows are read from listSticker, which getItemCount also sizes; !! throws when
        // localeContext is null.
        holder.bind(localeContext!!, listSticker[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<Effect> {
        val binding =
            BeautyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EffectViewHolder(binding)
    }

    override fun getItemCount() = listSticker.size

    @SuppressLint("NotifyDataSetChanged")
    fun onSelectedEffect(effectSelected: Effect) {
        this.effectSelected = effectSelected
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(listSticker: MutableList<Effect>) {
        this.listSticker = listSticker
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItem(updatedItem: Effect) {
        // Matches by id only, so an item whose id is not in the list is ignored and no refresh
        // happens.
        val index = listSticker.indexOfFirst { it.id == updatedItem.id }
        if (index != -1) {
            listSticker.set(index, updatedItem)
            notifyDataSetChanged()
        }
    }

    inner class EffectViewHolder(private val binding: BeautyItemBinding) :
        LocalizedViewHolder<Effect>(binding) {
        @SuppressLint("UseCompatLoadingForDrawables")
        override fun bind(context: Context, item: Effect) {
            super.bind(context, item)

            // Same row that onBindViewHolder passed as item, read again at the holder's adapter
            // position.
            val effect = listSticker[absoluteAdapterPosition]

            // Recycled holders keep the previous tile's visibility, so every optional view is
            // hidden first and only the branches below turn them back on.
            binding.imgContent.visibility = View.GONE
            binding.imgNone.visibility = View.GONE
            binding.imvSelect.visibility = View.GONE
            binding.process.visibility = View.GONE

            binding.tvFilter.text = effect.name
            binding.imvVipPrepRecord.visibility = if (effect.isNeedVip) View.VISIBLE else View.GONE
            if (effect.id == "NONE") {
                binding.imgNone.visibility = View.VISIBLE
                binding.lnFilter.setOnClickListener { view ->
                    handleVirtualClick(effect, this@EffectAdapter, view)
                }
                binding.selectedBackground.setBackground(context.getDrawable(DrawableIds.rounded_border_white))
                binding.selectedBackground.visibility = View.VISIBLE
                // Unlike other tiles, "NONE" also counts as checked when it matches
                // effectSelected, not only when its own isSelected is set.
                binding.imvSelect.visibility =
                    if (effect.id == effectSelected?.id || effect.isSelected) View.VISIBLE else View.GONE
            } else {
                // Only effects in the effect slot get a thumbnail; others keep imgContent hidden.
                // DiskCacheStrategy.ALL lets Glide cache both the fetched and the resized image.
                if (effect.slot == BeautyEffectConfig.slotEffect) {
                    binding.imgContent.visibility = View.VISIBLE

                    com.bumptech.glide.Glide.with(context)
                        .load(effect.sticker?.thumbnailUrl)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(binding.imgContent)
                }

                // Effects without local assets are downloaded first, the others can be selected
                if (effect.assetsLocalPath == null) {
                    binding.lnFilter.setOnClickListener { view ->
                        handleDownloadClick(effect, this@EffectAdapter, view)
                    }
                } else {
                    binding.lnFilter.setOnClickListener { view ->
                        handleSelectClick(effect, this@EffectAdapter, view)
                    }
                }

                // The ring shows download progress: process 40 shows it at 40, while 100 or null
                // hides it.
                if (effect.process != null) {
                    binding.process.visibility = View.VISIBLE
                    binding.process.setProgress(effect.process ?: 0)
                    if (effect.process == 100) {
                        binding.process.visibility = View.GONE
                    }
                } else {
                    binding.process.visibility = View.GONE
                }
                binding.imvSelect.visibility = if (effect.isSelected) View.VISIBLE else View.GONE

                // A red border marks a selected effect or one still downloading. For example,
                // isSelected false with process 60 still gets the red border, while process 100
                // removes it.
                if (effect.isSelected) {
                    binding.selectedBackground.setBackground(context.getDrawable(DrawableIds.rounded_border_red))
                    binding.selectedBackground.visibility = View.VISIBLE
                } else if (effect.process != null) {
                    if (effect.process != 100) {
                        binding.selectedBackground.setBackground(context.getDrawable(DrawableIds.rounded_border_red))
                        binding.selectedBackground.visibility = View.VISIBLE
                    } else {
                        binding.selectedBackground.visibility = View.GONE
                    }
                } else {
                    binding.selectedBackground.visibility = View.GONE
                }
            }
        }

        // Selects an effect that is not the selected one yet, or asks to buy VIP when the effect needs it
        private fun handleSelectClick(
            effect: Effect, adapter: EffectAdapter, view: View
        ) {
            // A tap on the effect already recorded in effectSelected fires nothing, so the owner
            // is not asked to apply the same effect twice.
            if (!effect.isNeedVip) {
                if (effect.id != adapter.effectSelected?.id) {
                    adapter.onSelectVirtual.invoke(effect)
                }
            } else {
                adapter.onBuyVip.invoke()
            }
        }

        // Starts the download once, or asks to buy VIP when the effect needs it
        private fun handleDownloadClick(
            effect: Effect, adapter: EffectAdapter, view: View
        ) {
            if (effect.isNeedVip) {
                adapter.onBuyVip.invoke()
            } else {
                if (!effect.isDownload) {
                    // The flag is set on the Effect before the callback, so later taps on that
                    // same object do not start a second download.
                    effect.isDownload = true
                    adapter.onDownloadSticker.invoke(effect)
                }
            }
        }

        // Selects the "NONE" item
        private fun handleVirtualClick(
            effect: Effect, adapter: EffectAdapter, view: View
        ) {
            // Runs even when "NONE" is already the current choice, unlike handleSelectClick, which
            // skips the current choice.
            adapter.onSelectVirtual.invoke(effect)
        }
    }

    class EffectDiffCallback : DiffUtil.ItemCallback<Effect>() {
        override fun areItemsTheSame(oldItem: Effect, newItem: Effect): Boolean {
            // Items count as the same entry when their ids match, and their contents are compared
            // with Effect's equals. This callback is handed to the base adapter, while this class
            // binds and counts rows from listSticker.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Effect, newItem: Effect): Boolean {
            return oldItem == newItem
        }
    }
}
