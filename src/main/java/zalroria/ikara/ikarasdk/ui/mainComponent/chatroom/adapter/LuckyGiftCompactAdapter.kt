/*
 * Shows the same gift list as a single-row compact tile. Each tile has one image, a title, a price
 * and a type badge. The selected gift is found by id in the shared `giftChoose`, and its tile gets
 * a highlighted background, yellow price text and an active coin icon. Selection changes through
 * row clicks or `refresh`, both redraw every row, and a click always reports the item to
 * `onItemClick`. The "LUCKYGIFT" entry never becomes selected by a click and shows its name in
 * place of a price.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.binding.ItemGiftSelvozaBinding
import app.model.GiftItem
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

/**
 * Holders are inner, so they share the mutable `giftChoose`. `getItemCount` and binding read
 * `luckyGifts` directly.
 */
class LuckyGiftCompactAdapter(
    context: Context?,
    private val luckyGifts: ArrayList<GiftItem>,
    private var giftChoose: GiftItem?,
    private val onItemClick: (GiftItem) -> Unit
) :
    LocalizedListAdapter<GiftItem, LocalizedViewHolder<in GiftItem>>(context, CompactGiftDiffCallback()) {

    override fun getItemCount() = luckyGifts.size

    /**
     * `localeContext!!` throws if the base adapter has no context at bind time.
     */
    override fun onBindViewHolder(holder: LocalizedViewHolder<in GiftItem>, position: Int) =
        holder.bind(localeContext!!, luckyGifts[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LuckyGiftCompactViewHolder(
            ItemGiftSelvozaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )


    /**
     * This sets the selection without the "LUCKYGIFT" check that a click applies. Every row is
     * redrawn so the old highlight is cleared.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh(selected: GiftItem) {
        this.giftChoose = selected
        notifyDataSetChanged()
    }

    inner class LuckyGiftCompactViewHolder(private val binding: ItemGiftSelvozaBinding) :
        LocalizedViewHolder<GiftItem>(binding) {


        @SuppressLint("NotifyDataSetChanged")
        override fun bind(context: Context, item: GiftItem) {
            super.bind(context, item)
            with(binding) {
                // A null or empty url falls to the bundled lucky-gift icon below. Only this url
                // branch can draw the selected highlight, so a gift without a url always looks
                // unselected, even when its id matches `giftChoose`.
                if (item.url != null && (item.url!!.length > 0)) {

                    Glide.with(context).load(item.url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgImageRow1)
                    titleNoRow1.text = item.name
                    rlGiftType1.visibility = View.VISIBLE
                    // The selected tile sets its background, its text colour and its coin icon.
                    // The unselected branch sets the same three again, so a recycled holder does
                    // not keep the highlight.
                    if (giftChoose?.id == item.id) {
                        lnRow1.setBackgroundResource(DrawableIds.round_gift_selvoza)
                        noRow1.setTextColor(context.getColor(ColorRes.colorYellow500))
                        noRow1iCoin.setBackgroundResource(DrawableIds.icoin)
                    } else {
                        // This visibility is temporary for "LUCKYGIFT". The block further down
                        // always shows its title again with the item name.
                        if(item.id.equals("LUCKYGIFT")){
                            titleNoRow1.visibility = View.INVISIBLE
                        }else{
                            titleNoRow1.visibility = View.VISIBLE
                        }
                        noRow1.setTextColor(context.getColor(ColorRes.color_un_select_gift))
                        noRow1iCoin.setBackgroundResource(DrawableIds.gift_icoin_disable)
                        lnRow1.setBackgroundResource(0)
                    }

                } else {
                    // The fallback icon shows, with the unselected background and text colour. The
                    // coin icon's background is not changed here, so it keeps whatever the holder
                    // last had.
                    Glide.with(context).load(DrawableIds.ic_lucky_gift).into(imgImageRow1)
                    rlGiftType1.visibility = View.VISIBLE
                    lnRow1.setBackgroundResource(0)
                    noRow1.setTextColor(context.getColor(ColorRes.color_un_select_gift))
                    if(item.id.equals("LUCKYGIFT")){
                        titleNoRow1.visibility = View.INVISIBLE
                    }else{
                        titleNoRow1.visibility = View.VISIBLE
                        titleNoRow1.text = item.name
                    }
                }

                // This runs after both branches and decides the final state for "LUCKYGIFT": its
                // title is visible with its name, and its price area is hidden. Other gifts show
                // `buyPrice` and their coin icon.
                if (item.id.equals("LUCKYGIFT")) {
                    lnIcoin1.visibility = View.INVISIBLE
                    titleNoRow1.text = item.name
                    titleNoRow1.visibility = View.VISIBLE
                } else {
                    noRow1.text = item.buyPrice.toString()
                    lnIcoin1.visibility = View.VISIBLE
                    noRow1iCoin.visibility = View.VISIBLE
                }

                // Badge visibility was set to VISIBLE above, so only STATIC hides it. The other
                // listed types change the badge's colour and label, and an unlisted or null type
                // keeps the holder's previous badge look.
                item.type?.let {
                    when (it) {
                        "STATIC" -> {
                            rlGiftType1.visibility = View.INVISIBLE
                        }
                        "ANIMATED" -> {
                            rlGiftType1.setBackgroundResource(DrawableIds.round_gift_type_animated)
                            giftType1.text = context.resources.getText(StringResources.gift_animated)
                        }
                        "NEW" -> {
                            rlGiftType1.setBackgroundResource(DrawableIds.round_gift_type_new)
                            giftType1.text = context.resources.getText(StringResources.player_gift_new)
                        }
                        "COMBO" -> {
                            rlGiftType1.setBackgroundResource(DrawableIds.round_gift_type_combo)
                            giftType1.text =
                                context.resources.getText(StringResources.player_gift_combo)
                        }
                        else -> {}
                    }
                }
                // The listener is replaced on each bind so that it captures the item now bound.
                lnRow1.setOnClickListener { view -> onRowClick(item, this@LuckyGiftCompactAdapter, view) }

            }
        }

        private fun onRowClick(item: GiftItem, adapter: LuckyGiftCompactAdapter, view: View) {

            // The lucky-gift entry never becomes the selection; the callback still fires.
            if (!item.id.equals("LUCKYGIFT")) {
                adapter.giftChoose = item
                adapter.notifyDataSetChanged()
            }
            onItemClick(item)
        }
    }

    /**
     * Identity is by id, and content is compared with `==` on `GiftItem`.
     */
    class CompactGiftDiffCallback : DiffUtil.ItemCallback<GiftItem>() {
        override fun areContentsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean {
            return oldItem.id == newItem.id
        }
    }

}
