/*
 * Lists the gifts with a name, a formatted count and a remote image for each one. There is no
 * selection or click handling, and each bind reads only the gift at that position.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.GiftOfLuckyGiftItemBinding
import app.model.GiftItem
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

class LuckyGiftSummaryAdapter(
    context: Context?,
    private val luckyGifts: ArrayList<GiftItem>
) :
    LocalizedListAdapter<GiftItem, LocalizedViewHolder<in GiftItem>>(context, SummaryGiftDiffCallback()) {
    override fun getItemCount(): Int {
        return luckyGifts.size
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<in GiftItem>, position: Int) {
        // The item comes from `luckyGifts` by position. `localeContext!!` throws if the base
        // adapter has no context.
        holder.bind(localeContext!!, luckyGifts[position])
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<GiftItem> {
        return LuckyGiftSummaryViewHolder(GiftOfLuckyGiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class LuckyGiftSummaryViewHolder(private val binding: GiftOfLuckyGiftItemBinding) : LocalizedViewHolder<GiftItem>(binding) {
        override fun bind(context: Context, gift: GiftItem) {
            super.bind(context, gift)
            with(binding) {
                nameGift.text = gift.name
                // `noItem` is turned into a string before formatting, so the resource's
                // placeholder receives text, not a number.
                noGift.text = String.format(context.getString(StringResources.no_gift_lucky_gift), gift.noItem.toString())
                Glide.with(context).load(gift.url).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(avatar)
            }
        }
    }
    /**
     * Two gifts are the same item when their ids match. Their contents are the same when `==`
     * holds.
     */
    class SummaryGiftDiffCallback : DiffUtil.ItemCallback<GiftItem>() {
        override fun areItemsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean {
            return oldItem == newItem
        }
    }
}
