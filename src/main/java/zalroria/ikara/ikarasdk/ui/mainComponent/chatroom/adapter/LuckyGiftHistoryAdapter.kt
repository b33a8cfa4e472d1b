/*
 * Lists lucky gift records. Each row shows the record user's avatar and name, the gift image, an
 * x-prefixed gift count and the formatted add time. Rows come straight from the luckyGiftHistory
 * list given to the constructor, and nothing in this class replaces that list. Changes the caller
 * makes to that same ArrayList appear once the adapter is told to redraw.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ItemUserReceiveLuckyGiftBinding
import app.model.GiftRecord
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import zalroria.ikara.ikarasdk.utils.CommonUtils

class LuckyGiftHistoryAdapter(
    context: Context?,
    private val luckyGiftHistory: ArrayList<GiftRecord>,
) : LocalizedListAdapter<GiftRecord, LocalizedViewHolder<GiftRecord>>(context, LuckyGiftDiffCallback()) {
    override fun getItemCount(): Int {
        return luckyGiftHistory.size
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<GiftRecord>, position: Int) {
        holder.bind(localeContext!!, luckyGiftHistory[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<GiftRecord> {
        return LuckyGiftViewHolder(ItemUserReceiveLuckyGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class LuckyGiftViewHolder(private val binding: ItemUserReceiveLuckyGiftBinding) : LocalizedViewHolder<GiftRecord>(binding) {

        /**
         * Inside bind, luckyGiftHistory means this row's GiftRecord, not the adapter's list field
         * of the same name.
         */
        override fun bind(context: Context, luckyGiftHistory: GiftRecord) {
            super.bind(context, luckyGiftHistory)

            with(binding) {
                // Both image loads use DiskCacheStrategy.RESOURCE and set no placeholder, unlike
                // the two user adapters.
                Glide.with(context).load(luckyGiftHistory.user.profileImageLink).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(binding.avatar)
                Glide.with(context).load(luckyGiftHistory.gift.url).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(binding.imgGiftGive)
                nameUser.text = luckyGiftHistory.user.name
                // noItem is converted with toLong before it joins the x prefix, so a count of 3
                // shows as x3.
                noGift.text = "x" + luckyGiftHistory.gift.noItem.toLong()
                // addTime is converted to Long before CommonUtils.convertTimestamp2DateTime
                // formats it.
                receiveTime.text = CommonUtils.convertTimestamp2DateTime(luckyGiftHistory.addTime.toLong())
            }
        }
    }

    class LuckyGiftDiffCallback : DiffUtil.ItemCallback<GiftRecord>() {
        override fun areItemsTheSame(oldItem: GiftRecord, newItem: GiftRecord): Boolean {
            // Identity is the user's facebookId alone, so two records for one user count as the
            // same item even with different gifts; areContentsTheSame then compares them by
            // equality.
            return oldItem.user.facebookId == newItem.user.facebookId
        }

        override fun areContentsTheSame(oldItem: GiftRecord, newItem: GiftRecord): Boolean {
            return oldItem == newItem
        }
    }
}
