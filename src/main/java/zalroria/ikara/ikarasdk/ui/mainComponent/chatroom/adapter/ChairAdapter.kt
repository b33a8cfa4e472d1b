/*
 * Displays eight chatroom seats. An occupied seat shows the user's avatar, name, optional avatar
 * frame and a speaking or singing animation, and an empty seat shows a numbered placeholder.
 * onBindViewHolder takes each seat from arrayChair by position and fills missing positions with an
 * empty UserChair. ChairViewHolder.bind picks the seat's state, and checkRipple chooses between
 * the user's equipped SVGA sing effect and the default Lottie ripple. The isShowAnimation flag is
 * set by bind and read by checkRipple's start callback. A tap on any seat reports the holder's
 * current position through onClickPosition.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.model.User
import app.model.SeatState as UserChair
import app.ui.binding.ItemChatChairBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAImageView
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.click

class ChairAdapter(context: Context, val onClickPosition: (Int) -> Unit,
                   private val onFrameAvatarUser: (User, ImageView, SVGAImageView) -> Unit,):
    LocalizedListAdapter<UserChair, LocalizedViewHolder<in UserChair>>(
    context,
    ChairDiffCallback()
) {

    inner class ChairViewHolder(private val binding: ItemChatChairBinding)
        : LocalizedViewHolder<UserChair>(binding) {
        /**
         * Set on each bind of this holder. The asynchronous first callback in checkRipple reads
         * it when it runs, so it sees the value from this holder's most recent bind.
         */
        private var isShowAnimation = false

        /**
         * Stops and hides every animated view, the mute icon and both frame views. A recycled
         * holder bound to an empty seat therefore keeps none of the previous occupant's ripple,
         * music notes or frame.
         */
        private fun hideAnimation() {
            binding.imgMute.visibility = View.GONE

            binding.lottieRipple.visibility = View.GONE
            binding.lottieRipple.cancelAnimation()
            binding.lottieRipple.clearAnimation()

            binding.rippleSVGA1.stopAnimation()
            binding.rippleSVGA1.clear()
            binding.rippleSVGA1.visibility = View.GONE

            binding.lottieRippleMusic.visibility = View.GONE
            binding.lottieRippleMusic.cancelAnimation()
            binding.lottieRippleMusic.clearAnimation()

            // The SVGA frame is stopped and cleared only while it is animating, but both frame
            // views are hidden in every case.
            if (binding.frameAvatarSvga.isAnimating) {
                binding.frameAvatarSvga.stopAnimation()
                binding.frameAvatarSvga.clear()
            }

            binding.frameAvatarPng.visibility = View.GONE
            binding.frameAvatarSvga.visibility = View.GONE

        }

        /**
         * Each holder loads both Lottie files once and sets them to repeat forever, so bind only
         * has to play or cancel them.
         */
        init {
            binding.lottieRipple.setAnimation("showTime.json")
            binding.lottieRipple.repeatCount = LottieDrawable.INFINITE
            binding.lottieRipple.renderMode = RenderMode.HARDWARE
            binding.lottieRipple.setOutlineMasksAndMattes(true)

            binding.lottieRippleMusic.setAnimation("musicNoteAni.json")
            binding.lottieRippleMusic.repeatCount = LottieDrawable.INFINITE
            binding.lottieRippleMusic.renderMode = RenderMode.HARDWARE
            binding.lottieRippleMusic.setOutlineMasksAndMattes(true)
        }
        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, item: UserChair) {
            super.bind(context, item)
            // This is the one-based seat label for empty seats. Position 0 shows the number_chair
            // text followed by " 1".
            val positionNo = bindingAdapterPosition + 1

            val user = item.user
            if (user != null) {
                // The chair drawable is shown as a placeholder until the profile image loads.
                Glide.with(context).load(user.profileImageLink).apply(
                    RequestOptions()
                        .placeholder(DrawableIds.ic_chair_chat)
                )
                    .into(binding.imgItemChair)
                binding.tvNameUserChair.text = user.name
                // The listener reads bindingAdapterPosition at tap time rather than at bind time,
                // so it reports the holder's current position.
                binding.lnChairChat.click {
                    onClickPosition.invoke(bindingAdapterPosition)
                }

                // When there is a frameUrl, both frame views go to onFrameAvatarUser. Otherwise
                // both are hidden so a recycled holder shows no stale frame.
                if (user.frameUrl != null) {
                    onFrameAvatarUser.invoke(user, binding.frameAvatarPng, binding.frameAvatarSvga)
                } else {
                    binding.frameAvatarPng.visibility = View.GONE
                    binding.frameAvatarSvga.visibility = View.GONE
                }

                val isSpeaking = item.isSpeaking
                // Singing takes precedence over speaking. A singer gets the ripple plus the music
                // notes, a speaker gets only the ripple, and a seat doing neither shows the mute
                // icon with all ripples stopped.
                if (item.isSing == true) {
                    // The flag is set before checkRipple so its gate lambda reads true. If a later
                    // bind of this holder sets it to false, a pending SVGA start does nothing.
                    isShowAnimation = true
                    binding.imgMute.visibility = View.GONE
                    checkRipple(context, user, binding.rippleSVGA1, binding.lottieRipple) { isShowAnimation }

                    binding.lottieRippleMusic.visibility = View.VISIBLE
                    binding.lottieRippleMusic.playAnimation()
                } else {
                    binding.lottieRippleMusic.visibility = View.GONE
                    binding.lottieRippleMusic.cancelAnimation()
                    binding.lottieRippleMusic.clearAnimation()
                    if (isSpeaking == true) {
                        isShowAnimation = true
                        binding.imgMute.visibility = View.GONE
                        checkRipple(context, user, binding.rippleSVGA1, binding.lottieRipple) { isShowAnimation }
                    } else {
                        // Clearing the flag also cancels, through the gate lambda, any SVGA start
                        // still pending from an earlier bind.
                        isShowAnimation = false
                        binding.imgMute.visibility = View.VISIBLE
                        binding.lottieRipple.visibility = View.GONE
                        binding.lottieRipple.cancelAnimation()
                        binding.lottieRipple.clearAnimation()
                        binding.rippleSVGA1.visibility = View.GONE
                        binding.rippleSVGA1.stopAnimation()
                        binding.rippleSVGA1.clear()
                    }
                }

            } else {
                isShowAnimation = false
                hideAnimation()
                binding.tvNameUserChair.text = context.getString(StringResources.number_chair) + " $positionNo"
                val resourceId = DrawableIds.ic_chair_chat
                Glide.with(context).load(resourceId).apply(
                    RequestOptions()
                        .placeholder(resourceId)
                )
                    .into(binding.imgItemChair)
                binding.lnChairChat.click() {
                    onClickPosition.invoke(bindingAdapterPosition)
                }
            }

        }

        /**
         * This rebinds only the base item and toggles the network error icon. When the error flag
         * is set it stops and hides the ripple, SVGA and music animations; when it is clear it
         * leaves them as they were.
         */
        fun showImageNetworkError(context: Context, userChair: UserChair, isErrorNetwork: Boolean) {
            super.bind(context, userChair)
            binding.imgNetworkError.visibility = if (isErrorNetwork) View.VISIBLE else View.GONE
            if (isErrorNetwork) {
                binding.lottieRippleMusic.visibility = View.GONE
                binding.lottieRippleMusic.cancelAnimation()
                binding.lottieRippleMusic.clearAnimation()
                binding.lottieRipple.visibility = View.GONE
                binding.lottieRipple.cancelAnimation()
                binding.lottieRipple.clearAnimation()
                binding.rippleSVGA1.visibility = View.GONE
                binding.rippleSVGA1.stopAnimation()
                binding.rippleSVGA1.clear()
            }
        }
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<in UserChair>, position: Int) {
        // arrayChair is the seat list that ListChairView hands on. Positions past its end bind a
        // fresh UserChair with no user, so they render as numbered empty seats.
        if (position < arrayChair.size) {
            holder.bind(localeContext!!, arrayChair[position] as UserChair)
        } else {
            holder.bind(localeContext!!, UserChair())
        }
    }

    /**
     * Uses the user's equipped "SingEffect" if present. The first callback starts the SVGA effect
     * only if isShown still says the holder wants animation. The second callback falls back to the
     * Lottie ripple.
     */
    fun checkRipple(context: Context, user: User, rippleSVGA1: SVGAImageView, lottieRipple: LottieAnimationView, isShown: () -> Boolean) {
        // Only the first equip of type "SingEffect" is used. A null shopEquips or no match falls
        // through to the default ripple.
        user.shopEquips?.find { it.type == "SingEffect" }?.let {
            CommonUtils.showRippleChair(context,
                it.resourceUrl,
                {
                    if(isShown()){
                        lottieRipple.visibility = View.GONE

                        rippleSVGA1.visibility = View.VISIBLE
                        rippleSVGA1.setVideoItem(it)
                        rippleSVGA1.startAnimation()
                    }
                },
                {
                    rippleSVGA1.visibility = View.GONE
                    rippleSVGA1.clearAnimation()

                    lottieRipple.visibility = View.VISIBLE
                    lottieRipple.playAnimation()
                })
            // Returning here keeps the default ripple below from also starting, because the two
            // callbacks decide which effect ends up visible.
            return
        }
        // No sing effect equipped: fall back to the default Lottie ripple
        lottieRipple.visibility = View.VISIBLE
        rippleSVGA1.visibility = View.GONE
        lottieRipple.playAnimation()
        // The SVGA view is stopped and cleared so a recycled holder does not keep a previous
        // user's effect running while hidden.
        rippleSVGA1.stopAnimation()
        rippleSVGA1.clear()
    }

    /**
     * onBindViewHolder reads this list directly. Assigning it is a plain property write that
     * triggers no refresh by itself.
     */
    var arrayChair: List<UserChair> = ArrayList()

    /**
     * The count is always 8 whatever the size of arrayChair. Entries past index 7 are never bound,
     * and a shorter list leaves the rest as empty seats.
     */
    override fun getItemCount() = 8


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<UserChair> {
        val binding = ItemChatChairBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return ChairViewHolder(binding)
    }

    /**
     * Two seats count as the same item when their users are equal, so two empty seats with null
     * users match. The content check relies on UserChair's own equals.
     */
    class ChairDiffCallback : DiffUtil.ItemCallback<UserChair>() {
        override fun areItemsTheSame(oldItem: UserChair, newItem: UserChair): Boolean {
            return oldItem.user == newItem.user
        }


        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: UserChair, newItem: UserChair): Boolean {
            return oldItem == newItem
        }
    }
}
