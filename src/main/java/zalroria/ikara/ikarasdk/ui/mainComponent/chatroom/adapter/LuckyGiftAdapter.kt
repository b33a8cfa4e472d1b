/*
 * Renders a horizontal list of gifts from the `luckyGifts` list and tracks one selected gift by id
 * in `giftChoose`. `onCreateViewHolder` inflates a two-row item layout. Each bind shows the
 * selected gift with the second image row and the alternate price and badge views, and other gifts
 * with the first row. Selection changes come from a row click or from `refresh`, and either one
 * redraws every row. The click always forwards the tapped item to `onItemClick`, but an item whose
 * id is "LUCKYGIFT" never becomes the selection.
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
import app.ui.binding.ItemGiftBinding
import app.model.GiftItem
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder

/**
 * `giftChoose` is mutable state shared by every holder, because `LuckyGiftViewHolder` is an inner
 * class. The rows compare against it by id, so a copy with the same id still counts as selected.
 * The list passed in is read directly by `getItemCount` and `onBindViewHolder`, so changes to it
 * show up only after a notify call.
 */
class LuckyGiftAdapter(
    context: Context?,
    private val luckyGifts: ArrayList<GiftItem>,
    private var giftChoose: GiftItem?,
    private val onItemClick: (GiftItem) -> Unit
) :
    LocalizedListAdapter<GiftItem, LocalizedViewHolder<in GiftItem>>(context, GiftDiffCallback()) {


    /**
     * The count comes from the constructor list. It does not come from any list held by the base
     * adapter.
     */
    override fun getItemCount() = luckyGifts.size

    /**
     * `localeContext!!` throws if the base class holds no context when a bind happens. The item is
     * looked up by position in `luckyGifts`.
     */
    override fun onBindViewHolder(holder: LocalizedViewHolder<in GiftItem>, position: Int) =
        holder.bind(localeContext!!, luckyGifts[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LuckyGiftViewHolder(
            ItemGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )


    /**
     * This redraws every row, because both the old and the new selected row must change their
     * look. The caller passes the gift to select, and unlike a row click it is not checked against
     * "LUCKYGIFT".
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh(selected: GiftItem) {
        this.giftChoose = selected
        notifyDataSetChanged()
    }

    /**
     * This is an inner class, so `bind` and `onRowClick` read and write the adapter's `giftChoose`
     * directly.
     */
    inner class LuckyGiftViewHolder(private val binding: ItemGiftBinding) :
        LocalizedViewHolder<GiftItem>(binding) {


        @SuppressLint("NotifyDataSetChanged")
        override fun bind(context: Context, item: GiftItem) {
            super.bind(context, item)
            with(binding) {
                // A null or empty url takes the fallback branch below, which shows the bundled
                // lucky-gift drawable. Both image rows are loaded with the same url, so switching
                // a row between selected and unselected needs no new request.
                if (item.url != null && (item.url!!.length > 0)) {
                    Glide.with(context).load(item.url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgImageRow1)
                    Glide.with(context).load(item.url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgImageRow2)
                    // Selected look: the second image row is shown, and the first is hidden and
                    // shrunk to dp_30. Every view that the unselected branch sets is set here too,
                    // because holders are reused and would otherwise keep a previous item's state.
                    if (giftChoose?.id == item.id) {
                        // The type read here is the selection's, which for this row is the same
                        // gift. A STATIC gift keeps the second badge's space but hides it, and
                        // every other type, or no type, shows it.
                        if (giftChoose?.type.equals("STATIC", false)) {
                            rlGiftType2.visibility = View.INVISIBLE
                        } else {
                            rlGiftType2.visibility = View.VISIBLE
                        }
                        rlGiftType1.visibility = View.GONE
                        imgImageRow2.visibility = View.VISIBLE
                        imgImageRow1.visibility = View.INVISIBLE
                        imgImageRow1.layoutParams = imgImageRow1.layoutParams.apply {
                            width = context.resources.getDimension(DimenRes.dp_30).toInt()
                            height = context.resources.getDimension(DimenRes.dp_30).toInt()
                        }
                        titleRow1.visibility = View.VISIBLE
                        titleNoRow1.visibility = View.GONE
                        lnIcoin2.visibility = View.VISIBLE
                        lnIcoin1.visibility = View.GONE
                        lnRow1.setBackgroundResource(DrawableIds.round_gift)
                        noRow1.setTextColor(context.getColor(ColorRes.name_gift))
                        noRow1iCoin.setBackgroundResource(DrawableIds.icoin)
                    } else {
                        // Unselected rows put the first image back to dp_50 square. This undoes
                        // the dp_30 shrink if the holder last showed the selected gift.
                        imgImageRow1.layoutParams = imgImageRow1.layoutParams.apply {
                            width = context.resources.getDimensionPixelSize(DimenRes.dp_50)
                            height = context.resources.getDimension(DimenRes.dp_50).toInt()
                        }
                        rlGiftType2.visibility = View.GONE
                        rlGiftType1.visibility = View.VISIBLE

                        imgImageRow2.visibility = View.GONE
                        imgImageRow1.visibility = View.VISIBLE
                        titleRow1.visibility = View.GONE
                        titleNoRow1.visibility = View.VISIBLE
                        // The "LUCKYGIFT" entry shows no title under its image, and every other
                        // gift shows its name there.
                        if(item.id.equals("LUCKYGIFT")){
                            titleNoRow1.visibility = View.GONE
                        }else{
                            titleNoRow1.visibility = View.VISIBLE
                            titleNoRow1.text = item.name
                        }
                        lnIcoin1.visibility = View.VISIBLE
                        lnIcoin2.visibility = View.GONE
                        noRow1.setTextColor(context.getColor(ColorRes.color_un_select_gift))
                        noRow1iCoin.setBackgroundResource(DrawableIds.gift_icoin_disable)
                        lnRow1.setBackgroundResource(0)
                    }
                } else {
                    // No usable url. This branch sets the same unselected look as above and draws
                    // the bundled lucky-gift icon instead of a remote image.
                    imgImageRow1.layoutParams = imgImageRow1.layoutParams.apply {
                        width = context.resources.getDimensionPixelSize(DimenRes.dp_50)
                        height = context.resources.getDimension(DimenRes.dp_50).toInt()
                    }
                    rlGiftType2.visibility = View.GONE
                    rlGiftType1.visibility = View.VISIBLE
                    imgImageRow2.visibility = View.GONE

                    Glide.with(context).load(DrawableIds.ic_lucky_gift).into(imgImageRow1)
                    imgImageRow1.visibility = View.VISIBLE
                    lnRow1.setBackgroundResource(0)
                    lnIcoin2.visibility = View.GONE
                    lnIcoin1.visibility = View.VISIBLE
                    titleRow1.visibility = View.GONE
                    noRow1.setTextColor(context.getColor(ColorRes.color_un_select_gift))
                    noRow1iCoin.setBackgroundResource(DrawableIds.gift_icoin_disable)
                    if(item.id.equals("LUCKYGIFT")){
                        titleNoRow1.visibility = View.GONE
                    }else{
                        titleNoRow1.visibility = View.VISIBLE
                        titleNoRow1.text = item.name
                    }
                }

                // This runs after every branch above. The "LUCKYGIFT" entry shows its name where
                // other gifts show `buyPrice`, and the coin icon is hidden for it. Other gifts
                // write the price into both price rows and show the icon again.
                if (item.id.equals("LUCKYGIFT")) {
                    noRow1iCoin.visibility = View.GONE
                    noRow1.text = item.name
                } else {
                    noRow1.text = item.buyPrice.toString()
                    noRow2.text = item.buyPrice.toString()
                    noRow1iCoin.visibility = View.VISIBLE
                }

                // This runs after the selection branches, so its visibility change wins. For
                // example, an unselected STATIC gift first gets `rlGiftType1` set to VISIBLE and
                // then to INVISIBLE. A null type or an unlisted value leaves both badges as the
                // branches above set them.
                item.type?.let {
                    when (it) {
                        "STATIC" -> {
                            rlGiftType1.visibility = View.INVISIBLE
                        }
                        "ANIMATED" -> {
                            rlGiftType1.setBackgroundResource(DrawableIds.round_gift_type_animated)
                            rlGiftType2.setBackgroundResource(DrawableIds.round_gift_type_animated)
                            giftType1.text = context.resources.getText(StringResources.gift_animated)
                            giftType2.text = context.resources.getText(StringResources.gift_animated)
                        }
                        "NEW" -> {
                            rlGiftType1.setBackgroundResource(DrawableIds.round_gift_type_new)
                            rlGiftType2.setBackgroundResource(DrawableIds.round_gift_type_new)
                            giftType1.text = context.resources.getText(StringResources.player_gift_new)
                            giftType2.text = context.resources.getText(StringResources.player_gift_new)
                        }
                        "COMBO" -> {
                            rlGiftType1.setBackgroundResource(DrawableIds.round_gift_type_combo)
                            rlGiftType2.setBackgroundResource(DrawableIds.round_gift_type_combo)
                            giftType1.text =
                                context.resources.getText(StringResources.player_gift_combo)
                            giftType2.text =
                                context.resources.getText(StringResources.player_gift_combo)
                        }
                        else -> {}
                    }
                }

                titleRow1.text = item.name
                // The listener is set again on every bind, so the item captured in the lambda is
                // always the one now shown by this recycled holder.
                lnRow1.setOnClickListener { view -> onRowClick(item, this@LuckyGiftAdapter, view) }

            }
        }

        /**
         * The adapter is passed in explicitly and its `giftChoose` is written directly. The full
         * redraw that follows repaints both the old and the new selected row.
         */
        private fun onRowClick(item: GiftItem, adapter: LuckyGiftAdapter, view: View) {

            // The lucky-gift entry never becomes the selection; the callback still fires.
            if (!item.id.equals("LUCKYGIFT")) {
                adapter.giftChoose = item
                adapter.notifyDataSetChanged()
            }
            onItemClick(item)
        }
    }

    /**
     * Items count as the same when their ids match, and as having the same content when `==` on
     * `GiftItem` holds.
     */
    class GiftDiffCallback : DiffUtil.ItemCallback<GiftItem>() {
        override fun areContentsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean {
            return oldItem.id == newItem.id
        }
    }

}
