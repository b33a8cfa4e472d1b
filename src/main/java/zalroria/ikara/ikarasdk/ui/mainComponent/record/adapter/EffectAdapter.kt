/*
 * Shows the record-preparation effects (filters, beauty settings, colour swatches and stickers) as
 * rows of a RecyclerView, each with an icon or colour, a label, a selection border, a "changed"
 * dot and a VIP lock. Rows come from the adapter's own arrayEffect list, not from a submitted
 * list. setData, resetData, updateEffect, updateEffectValue and setVipInfo each change that shared
 * state and then call notifyDataSetChanged, so every visible row binds again. At bind time each
 * row works out its selection from currentEffectAdapter by name and its lock from user. Taps go
 * either to onItemClick or to onOpenVipScreen.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ItemFilterBinding
import app.effect.BeautyEffectConfig
import app.model.Effect
import app.model.User
import java.util.Locale
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.PrepRecordType
import zalroria.ikara.ikarasdk.ui.widget.brarelio.BrareLioUtils
import zalroria.ikara.ikarasdk.utils.SvgLoader
import zalroria.ikara.ikarasdk.utils.click

class EffectAdapter(
    context: Context, var user: User?,
    private val onItemClick: (effect: Effect?, effectName: Effect) -> Unit,
    private val onOpenVipScreen: () -> Unit
) : LocalizedListAdapter<Effect, LocalizedViewHolder<Effect>>(
    context, EffectDiffCallback()
) {

    /**
     * Holds the caller's list by reference rather than a copy, so the in-place write in
     * updateEffectValue also changes the caller's list.
     */
    private var arrayEffect: MutableList<Effect> = mutableListOf()
    /**
     * The selected effect; rows compare against it by name, not by identity, so a fresh copy of
     * the same effect still shows as selected.
     */
    private var currentEffectAdapter: Effect? = null
    /**
     * Picks the icon asset folder and format in getEffectBitmap; only setData changes it, and
     * resetData keeps the previous type.
     */
    private var type: PrepRecordType = PrepRecordType.FILTER

    /**
     * Both checks must pass; a null user or a null vipInfo gives false.
     */
    private fun isVipAccount(): Boolean {
        return user?.accountType == RoomRole.VIP && user?.vipInfo?.isVip == true
    }

    /**
     * Swaps in a new list and selection, then writes the selection back into the matching row of
     * the new list through updateEffectValue, which also triggers the refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun resetData(arrayEffectReset: MutableList<Effect>, currentEffectAdapter: Effect?) {
        arrayEffect = arrayEffectReset
        this.currentEffectAdapter = currentEffectAdapter
        updateEffectValue(currentEffectAdapter)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        arrayEffect: MutableList<Effect>,
        type: PrepRecordType,
        currentEffectAdapter: Effect?
    ) {
        this.type = type
        this.currentEffectAdapter = currentEffectAdapter
        this.arrayEffect = arrayEffect
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = arrayEffect.size

    override fun getItemViewType(position: Int): Int {
        return ITEM
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<Effect>, position: Int) {
        // Throws if localeContext is still null when a row binds.
        holder.bind(localeContext!!, arrayEffect[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LocalizedViewHolder<Effect> {
        return EffectViewHolder(
            ItemFilterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ))
    }

    inner class EffectViewHolder(private val binding: ItemFilterBinding) :
        LocalizedViewHolder<Effect>(binding) {

        @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n", "NotifyDataSetChanged", "DiscouragedApi")
        override fun bind(context: Context, item: Effect) {
            super.bind(context, item)
            // Reads the row again from arrayEffect by position; onBindViewHolder passes the same
            // element as item.
            val effectPosition = arrayEffect[absoluteAdapterPosition]
            val nameEffect = effectPosition.nameEffect
            // A nameEffect containing "#" is treated as a colour value, e.g. "#FF0000", which is
            // parsed in loadEffectImages and gets no text label.
            val isColor = nameEffect.contains("#")
            val isSelected = currentEffectAdapter?.name == effectPosition.name
            val checkDotVisibility = checkDotVisibility(effectPosition, isColor)
            val (isVisibleVip, isClickable) = checkVipConditions(effectPosition)
            setupViewVisibility(effectPosition)
            binding.imvVipPrepRecord.visibility = if (isVisibleVip) View.VISIBLE else View.GONE
            binding.imvSelectSubBeauty.visibility =
                if (checkDotVisibility) View.VISIBLE else View.INVISIBLE
            updateSelectionUI(isSelected, isColor)

            if (!isColor) {
                binding.tvFilter.visibility = View.VISIBLE
                binding.tvFilter.text = getFilterName(context, effectPosition)
            } else {
                binding.tvFilter.visibility = View.GONE
            }

            loadEffectImages(effectPosition, context)
            setupClickListener(effectPosition, isClickable)
        }

        /**
         * The dot appears when any sub-effect's current value differs from its default. For
         * example, default 50 and current 70 shows the dot. With no sub-effects, only Beauty-slot
         * effects compare their own value. Two null values count as equal. Colour swatches also
         * need isSelected.
         */
        private fun checkDotVisibility(effect: Effect, isColor: Boolean): Boolean {
            var isVisibleVip = false
            val listSubEffect = effect.subEffects
            if (listSubEffect?.isNotEmpty() == true) {
                for (j in listSubEffect.indices) {
                    val subEffect = listSubEffect[j]

                    // Check conditions for visibility
                    if (subEffect.effectValue?.currentValue != subEffect.effectValue?.defaultValue) {
                        isVisibleVip = true
                        break
                    }
                }
            } else {
                // If listSubEffect is null or empty, check if effect is Beauty
                if (effect.slot == BeautyEffectConfig.slotBeauty) {
                    // Retrieve default and current values from effectValue
                    val defaultValue = effect.effectValue?.defaultValue
                    val currentValue = effect.effectValue?.currentValue

                    // Check if current value is different from default value
                    isVisibleVip = currentValue != defaultValue
                }
            }
            if (isColor) {
                isVisibleVip = isVisibleVip && effect.isSelected
            }
            return isVisibleVip
        }

        /**
         * Returns the pair (show VIP badge, allow tap). By default a VIP-only effect is locked for
         * non-VIP users. For the effect slot, lock depends only on level: with vipLevel 1 and
         * minVipLevel 2 the row is locked and badged. Missing values count as 0, so a row without
         * a sticker is always clickable.
         */
        private fun checkVipConditions(effect: Effect): Pair<Boolean, Boolean> {
            var isVisibleVip = effect.isNeedVip && !isVipAccount()
            var isClickable = !effect.isNeedVip || isVipAccount()
            if (effect.slot == BeautyEffectConfig.slotEffect) {
                isClickable = (user?.vipInfo?.vipLevel
                    ?: 0) >= (effect.sticker?.minVipLevel ?: 0)
                isVisibleVip = !isClickable
            }

            return Pair(isVisibleVip, isClickable)
        }

        private fun setupViewVisibility(effect: Effect) {
            // The "none" entry shows a placeholder image instead of an effect icon.
            if (effect.name == "prepare_record_none") {
                binding.imgContent.visibility = View.GONE
                binding.imgNone.visibility = View.VISIBLE
            } else {
                binding.imgContent.visibility = View.VISIBLE
                binding.imgNone.visibility = View.GONE
            }
        }

        /**
         * Clearing both backgrounds when the row is not selected matters because holders are
         * recycled and would otherwise keep an old border.
         */
        private fun updateSelectionUI(isSelected: Boolean, isColor: Boolean) {
            if (isSelected) {
                binding.imvBorder.setBackgroundResource(
                    if (isColor) DrawableIds.bg_border_select_lip_stick_prep_record else DrawableIds.bg_select_sub_filter_prep_record
                )
            } else {
                binding.imvSelect.setBackgroundResource(0)
                binding.imvBorder.setBackgroundResource(0)
            }
        }

        /**
         * Runs after setupViewVisibility and may hide imgContent again for colour swatches.
         * Color.parseColor throws IllegalArgumentException on a colour string it cannot read.
         */
        private fun loadEffectImages(effect: Effect, context: Context) {
            if (effect.nameEffect.contains("#")) {
                binding.cvSubBeauty.apply {
                    visibility = View.VISIBLE
                    setCardBackgroundColor(Color.parseColor(effect.nameEffect))
                }
                binding.imgContent.visibility = View.GONE
            } else {
                binding.cvSubBeauty.visibility = View.GONE
                // Leaves the placeholder from setupViewVisibility in place and loads no icon.
                if (effect.name == "prepare_record_none") return
                binding.imgContent.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(DrawableIds.bg_un_select_filter_prep_record)
                    val svgUrl = getEffectBitmap(effect, context)
                    setImageBitmap(svgUrl)
                }
            }
        }

        private fun getEffectBitmap(
            effect: Effect,
            context: Context
        ): Bitmap? {
            // Builds the asset path from the trimmed, lower-cased nameEffect. For example, " Warm
            // " in FILTER mode gives ".../png/ic_prepare_record_filter_warm.png". Locale.ROOT
            // keeps the case mapping the same on every device locale.
            val svgUrl = when (type) {
                PrepRecordType.BEAUTY -> "assets/images/svg/ic_prepare_record_beauty_${
                    effect.nameEffect.trim().lowercase(
                        Locale.ROOT
                    )
                }.svg"

                else -> "assets/images/png/ic_prepare_record_filter_${
                    effect.nameEffect.trim().lowercase(
                        Locale.ROOT
                    )
                }.png"
            }
            // The format argument must match the extension chosen above.
            return SvgLoader.getBitmapFromSVG(
                context,
                if (type == PrepRecordType.BEAUTY) "svg" else "png",
                svgUrl
            )
        }

        @SuppressLint("DiscouragedApi")
        private fun getFilterName(context: Context, effect: Effect): String {
            // getIdentifier returns 0 when no string resource has this name, and the label then
            // falls back to the "none" text.
            val resourceId = context.resources.getIdentifier(
                effect.nameEffect, "string", context.packageName
            )

            return context.getString(
                if (resourceId != 0) resourceId else StringResources.prepare_record_none
            )
        }

        private fun setupClickListener(
            effect: Effect,
            isClickable: Boolean
        ) {
            // isClickable is captured when the row binds, so a change in VIP status needs a
            // rebind, which setVipInfo provides.
            binding.root.click {
                if (isClickable) {
                    var effectName: Effect? = null
                    val listSubEffect: List<Effect>? = effect.subEffects
                    // With sub-effects, the first argument is the current lipstick choice for
                    // LIPSTICK or the first sub-effect otherwise. Without sub-effects it is null.
                    // The row effect is always the second argument.
                    if (listSubEffect?.isNotEmpty() == true) {
                        effectName = if (effect.id == "LIPSTICK") {
                            BrareLioUtils.selectedLipStick
                        } else {
                            effect.subEffects?.firstOrNull()
                        }
                    }
                    onItemClick.invoke(effectName, effect)
                } else {
                    onOpenVipScreen.invoke()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setVipInfo(user: User) {
        // Refreshes all rows so that badges and click locks are worked out again from the new
        // user.
        this.user = user
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateEffect(effect: Effect?) {
        // Changes only the selection; the list itself stays as it is.
        currentEffectAdapter = effect
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateEffectValue(effect: Effect?) {
        if (effect != null) {
            // Replaces only the first row with the same name. An unknown name changes nothing, but
            // the adapter still refreshes.
            val index =
                arrayEffect.indexOfFirst { it.name == effect.name } // Find the index of the effect
            if (index != -1) {
                arrayEffect[index] = effect // Update the effect if it exists
            }
        }
        notifyDataSetChanged()
    }

    class EffectDiffCallback : DiffUtil.ItemCallback<Effect>() {
        /**
         * Rows are the same item when their ids match; their contents are the same when equals
         * reports it.
         */
        override fun areItemsTheSame(oldItem: Effect, newItem: Effect): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Effect, newItem: Effect): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * The only view type returned by getItemViewType.
         */
        private const val ITEM = 2
    }
}
