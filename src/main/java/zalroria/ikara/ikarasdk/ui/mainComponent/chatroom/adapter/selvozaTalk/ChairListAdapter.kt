/*
 * Shows a fixed row of eight seats from the submitted SeatState list and reports taps on any seat.
 * getItemCount ignores the list size, and onBindViewHolder fills any position past the list with a
 * default SeatState. The DiffUtil callback treats seats with equal users as the same item. Each
 * ChairViewHolder loads its looping ripple animation once in init. bind then shows the avatar and
 * the one-based seat number, and starts or stops the ripple while the seat's user is singing or
 * speaking.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.selvozaTalk

import com.bumptech.glide.request.RequestOptions
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.airbnb.lottie.RenderMode as LottieRenderMode
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import app.ui.binding.ItemSelvozaTalkChairBinding
import app.model.SeatState
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import zalroria.ikara.ikarasdk.utils.click

/**
 * onClickPosition receives the zero-based adapter position of the tapped seat, whether the seat is
 * occupied or empty.
 */
class ChairListAdapter(context: Context, private val onClickPosition: (Int) -> Unit) :
    LocalizedListAdapter<SeatState, LocalizedViewHolder<SeatState>>(
        context,
        ChairDiffCallback()
    ) {
    private var arrayChair: MutableList<SeatState> = mutableListOf()
    private var isShowAnimation = false


    /**
     * Items match when their user values are equal, so two empty seats (both users null) count as
     * the same item; contents then fall back to SeatState equality.
     */
    class ChairDiffCallback : DiffUtil.ItemCallback<SeatState>() {
        override fun areItemsTheSame(oldItem: SeatState, newItem: SeatState): Boolean {
            return oldItem.user == newItem.user
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: SeatState, newItem: SeatState): Boolean {
            return (oldItem == newItem)
        }
    }

    /**
     * Positions past the end of the submitted list are bound to a default SeatState, so they render as
     * empty seats.
     */
    override fun onBindViewHolder(holder: LocalizedViewHolder<SeatState>, position: Int) {
        if (position < currentList.size)
            // localeContext must be set before any bind; the non-null assertion throws otherwise.
            holder.bind(localeContext!!, currentList[position])
        else
            holder.bind(localeContext!!, SeatState())
    }

    override fun getItemCount(): Int {
        // Always eight seats: submitting 3 states gives seats 1–3 from the list and 4–8 as
        // defaults, and states past the eighth are never shown.
        return  8
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onChangeNotify() {
        // Rebinds every seat, so speaking and singing changes show even when DiffUtil would see
        // the items as unchanged.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LocalizedViewHolder<SeatState> {
        val binding = ItemSelvozaTalkChairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChairViewHolder(binding)
    }

    inner class ChairViewHolder(private val binding: ItemSelvozaTalkChairBinding)
        : LocalizedViewHolder<SeatState>(binding) {

        /**
         * The animation is configured once per holder, and bind only plays or cancels it, so a
         * recycled holder keeps the loaded asset.
         */
        init {
            with(binding) {
                lottieRipple.setAnimation("showTime.json")
                lottieRipple.repeatCount = LottieDrawable.INFINITE
                lottieRipple.setRenderMode(LottieRenderMode.HARDWARE)
                lottieRipple.setOutlineMasksAndMattes(true)
            }
        }


        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, item: SeatState) {
            super.bind(context, item)
            // The label is one-based: adapter position 0 shows "1" and position 7 shows "8".
            val position = bindingAdapterPosition + 1
            if (item.user != null) {
                Glide.with(context).load(item.user.profileImageLink).apply(RequestOptions()
                    .placeholder(DrawableIds.ic_no_singer)).into(binding.imgAvatarUser)
                binding.imgAvatarUser.visibility = View.VISIBLE
                binding.tvNameUserChair.text = position.toString()
                // The listener is set on every bind and reads bindingAdapterPosition at click
                // time, so a recycled holder reports its current position.
                binding.lnChairChat.click {
                    onClickPosition(bindingAdapterPosition)
                }

                val isSpeaking = item.isSpeaking
                if (item.isSing || isSpeaking) {
                    isShowAnimation = true
                    binding.lottieRipple.visibility = View.VISIBLE
                    binding.lottieRipple.playAnimation()
                } else {
                    isShowAnimation = false
                    binding.lottieRipple.visibility = View.GONE
                    binding.lottieRipple.cancelAnimation()
                    binding.lottieRipple.clearAnimation()
                }
            } else {
                // An empty seat hides the avatar and ripple, but it still shows its number and
                // stays clickable.
                isShowAnimation = false
                binding.tvNameUserChair.text = position.toString()
                binding.lottieRipple.visibility = View.GONE
                binding.lottieRipple.cancelAnimation()
                binding.lottieRipple.clearAnimation()
                binding.imgAvatarUser.visibility = View.GONE
                binding.lnChairChat.click {
                    onClickPosition(bindingAdapterPosition)
                }
            }
        }

        /**
         * Not called from bind, so a later rebind leaves a background set here in place.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun updateChairBackground(context: Context, drawableRes: Int) {
            binding.rlBgChair.background = context.getDrawable(drawableRes)
        }
    }
}
