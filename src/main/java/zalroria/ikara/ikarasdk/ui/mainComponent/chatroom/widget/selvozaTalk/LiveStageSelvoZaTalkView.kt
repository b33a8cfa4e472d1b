/*
 * Custom ConstraintLayout that draws a live stage for one or two singers, with avatars, avatar
 * frames, role icons, looping Lottie animations and an optional couple heart. The init block loads
 * the bundled Lottie assets once. It also routes taps on the empty-stage image, the choose-song
 * button and the two avatars to a Listener given through setListener. A host switches states by
 * calling setNoOneUI or setStopLiveUI for an empty stage, setUIStartLiveOtherUser for another
 * user's song, and setUIStartLiveMainUser to hide the stage. setOwner2Visible and setRippleUser
 * adjust the second-singer block and the sing effect afterwards. Each state method changes only
 * the views it names, so any view it leaves out keeps what the previous call set.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.RenderMode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGAImageView
import app.ui.binding.LiveStageBinding
import app.model.Room
import app.model.Song
import app.model.User
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.utils.CommonUtils

/**
 * JvmOverloads generates both the Context and the Context plus AttributeSet constructors, so the
 * view can be built from code or inflated from XML.
 */
class LiveStageSelvoZaTalkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(
        context,
        attrs
    ) {
    /**
     * Inflates the layout straight into this view with this as parent, so no separate addView call
     * is needed.
     */
    private val binding: LiveStageBinding =
        LiveStageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Nullable because the click handlers use safe calls, so taps before setListener are silently
     * ignored.
     */
    private var listener: Listener? = null

    private var liveRoom: Room? = null
    private var user: User? = null

    init {
        // lottieRipple loops the heartBeat asset behind the static heart image that the couple
        // branch of setUIStartLiveOtherUser shows.
        binding.lottieRipple.apply {
            this.setAnimation("heartBeat.json")
            this.repeatCount = ValueAnimator.INFINITE
            renderMode = RenderMode.HARDWARE
            setOutlineMasksAndMattes(true)
        }
        // lottieHeart gets only looping and render settings here; its animation source is set
        // later from the couple's sweetHeartJson URL.
        binding.lottieHeart.apply {
            this.repeatCount = ValueAnimator.INFINITE
            renderMode = RenderMode.HARDWARE
            setOutlineMasksAndMattes(true)
        }
        initLottieLiveStage(binding)
        initLottieShowTime(binding)
        binding.run {
            // Both the empty-stage image and the button lead to the same song-choice callback.
            imgNoSinger.setOnClickListener {
                listener?.onOpenChoiceSong()
            }
            btnChoiceSong.setOnClickListener {
                listener?.onOpenChoiceSong()
            }
            imgCircleSinger.setOnClickListener {
                listener?.onClickUser1()
            }
            imgCircleSinger2.setOnClickListener {
                listener?.onClickUser2()
            }
        }

    }

    /**
     * Resets to an empty stage by hiding both singer blocks and pausing their Lottie loops, and
     * stops rippleSVGA1. Unlike setStopLiveUI, it leaves rlUserLive, lottieRipple and
     * lottieRippleSingle1 as they were.
     */
    fun setNoOneUI() {
        binding.run {
            rlStageLiveRoom.visibility = VISIBLE
            rlNoSinger.visibility = VISIBLE
            rlLiveUser1.visibility = GONE
            rlLiveTwoSinger.visibility = GONE
            lottieLiveSinger1.visibility = GONE
            lottieLiveSinger1.pauseAnimation()

            if (frameAvatarSvga.isAnimating) {
                frameAvatarSvga.stopAnimation()
            }
            frameAvatarPng.visibility = View.GONE
            frameAvatarSvga.visibility = View.GONE
            rlLiveUser2.visibility = GONE
            lottieLiveSinger2.visibility = GONE
            lottieLiveSinger2.pauseAnimation()
            rlHeart.visibility = GONE
            if (frameAvatar2Svga.isAnimating) {
                frameAvatar2Svga.stopAnimation()
            }
            rippleSVGA1.stopAnimation()
        }
    }

    /**
     * Empty stage after a live ends. It also hides rlUserLive and both ripple Lotties. The heart
     * ripple is cancelled, which resets it, while the single-singer ripple is only paused.
     */
    fun setStopLiveUI() {

        binding.run {
            rlStageLiveRoom.visibility = VISIBLE
            rlNoSinger.visibility = VISIBLE
            rlUserLive.visibility = GONE
            rlLiveTwoSinger.visibility = GONE

            rlLiveUser1.visibility = GONE
            lottieLiveSinger1.visibility = GONE
            lottieLiveSinger1.pauseAnimation()

            if (frameAvatarSvga.isAnimating) {
                frameAvatarSvga.stopAnimation()
            }
            frameAvatarPng.visibility = View.GONE
            frameAvatarSvga.visibility = View.GONE
            rlLiveUser2.visibility = GONE
            lottieLiveSinger2.visibility = GONE
            lottieLiveSinger2.pauseAnimation()
            rlHeart.visibility = GONE

            lottieRipple.visibility = GONE
            lottieRipple.cancelAnimation()
            lottieRippleSingle1.visibility = GONE
            lottieRippleSingle1.pauseAnimation()
        }

    }

    /**
     * Fills the stage for a song sung by someone else, and resizes the first singer's animation
     * depending on whether the song has a second owner.
     */
    fun setUIStartLiveOtherUser(song: Song) {
        val binding = this.binding
        // The listener receives the owner before any view on the stage changes.
        listener?.showRippleUser(song.owner)
        binding.rlNoSinger.visibility = GONE
        binding.rlUserLive.visibility = VISIBLE
        binding.rlLiveUser1.visibility = VISIBLE
        binding.lottieLiveSinger1.visibility = View.VISIBLE
        binding.lottieLiveSinger1.playAnimation()

        Glide.with(context).load(song.owner.profileImageLink)
            .apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_no_singer)
            )
            .centerCrop().into(binding.imgCircleSinger)
        // With a frameUrl, the frame goes through CommonUtils.loadAnimationFile into the PNG or
        // SVGA view. Without one, both views are hidden and the SVGA is stopped, so an earlier
        // singer's frame does not linger.
        if (song.owner.frameUrl != null) {
            showFrameAvatar(binding.frameAvatarPng, binding.frameAvatarSvga, song.owner)
        } else {
            binding.frameAvatarSvga.stopAnimation()
            binding.frameAvatarPng.visibility = View.GONE
            binding.frameAvatarSvga.visibility = View.GONE
        }
        binding.nameSinger.text = song.owner.name
        CommonUtils.showIcRoleView(
            context,
            song.owner.role,
            binding.icRole,
            binding.nameSinger,
            R.dimen.dp_19,
            R.dimen.dpminus_14,
            R.dimen.dp_14,
            true,
            true
        )
        // Layout params are changed in place and assigned back at the end of the method, which
        // makes the views lay out again at the new size.
        val paramsLottieFrame = binding.lottieLiveSinger1.layoutParams
        val paramsLnSinger1 = binding.lnSinger1.layoutParams as ViewGroup.MarginLayoutParams
        val ownerSong = song.owner2
        // With two singers, the first animation shrinks to the dp_115 by dp_130 dimensions with a
        // dp_30 top margin. With one singer, it uses dp_147 by dp_175 and a dp_56 margin.
        if (ownerSong != null) {
            paramsLottieFrame.width = resources.getDimension(R.dimen.dp_115).toInt()
            paramsLottieFrame.height = resources.getDimension(R.dimen.dp_130).toInt()
            paramsLnSinger1.topMargin = resources.getDimension(R.dimen.dp_30).toInt()
            Glide.with(context).load(ownerSong.profileImageLink)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_no_singer)
                )
                .centerCrop().into(binding.imgCircleSinger2)
            if (ownerSong.frameUrl != null) {
                showFrameAvatar(binding.frameAvatar2Png, binding.frameAvatar2Svga, ownerSong)
            } else {
                binding.frameAvatar2Svga.stopAnimation()
                binding.frameAvatar2Png.visibility = View.GONE
                binding.frameAvatar2Svga.visibility = View.GONE
            }
            binding.nameSinger2.text = ownerSong.name
            binding.rlLiveUser2.visibility = VISIBLE
            binding.rlLiveTwoSinger.visibility = VISIBLE
            binding.lottieLiveSinger2.visibility = View.VISIBLE
            binding.lottieLiveSinger2.playAnimation()
            val couple = song.owner.coupleInfo
            // The heart views are reset first, so the heart appears only when the couple check
            // below passes. A null coupleInfo or a different partner keeps it hidden.
            binding.rlHeart.visibility = GONE
            binding.lottieHeart.visibility = GONE
            binding.lottieHeart.cancelAnimation()
            binding.lottieRipple.visibility = GONE
            binding.lottieRipple.cancelAnimation()
            // Example: with couple._id "A#B" and owner facebookId "A", removing "A" gives "#B" and
            // removing "#" gives "B", which must equal owner2's facebookId. The !! throws if the
            // couple has no _id.
            if (couple != null) {
                // The couple id holds both partners' ids; stripping the owner's leaves the partner's.
                if (ownerSong.facebookId == couple._id!!.replace(song.owner.facebookId.toString(), "").replace("#", "")) {
                    val coupleInfo = couple.coupleDecoration
                    if (coupleInfo != null) {
                        // A JSON heart plays as a Lottie with the static image and ripple hidden.
                        // Otherwise the sweetHeartUrl image loads with ic_heart as placeholder,
                        // and the heartBeat ripple plays behind it.
                        if (coupleInfo.sweetHeartJson != null) {
                            binding.imvHeart.visibility = GONE
                            binding.lottieRipple.visibility = GONE
                            binding.lottieRipple.cancelAnimation()

                            binding.lottieHeart.setAnimationFromUrl(coupleInfo.sweetHeartJson)
                            binding.lottieHeart.visibility = VISIBLE
                            binding.lottieHeart.playAnimation()
                        } else {
                            binding.lottieHeart.visibility = GONE
                            binding.lottieHeart.cancelAnimation()
                            Glide.with(context).load(coupleInfo.sweetHeartUrl)
                                .apply(
                                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.ic_heart)
                                )
                                .into(binding.imvHeart)
                            binding.imvHeart.visibility = VISIBLE
                            binding.lottieRipple.visibility = VISIBLE
                            binding.lottieRipple.playAnimation()
                        }
                        binding.rlHeart.visibility = VISIBLE
                    } else {
                        binding.rlHeart.visibility = GONE

                        binding.lottieHeart.visibility = GONE
                        binding.lottieHeart.cancelAnimation()
                        binding.lottieRipple.visibility = GONE
                        binding.lottieRipple.cancelAnimation()
                    }
                }
            }
        } else {
            paramsLottieFrame.width = context.resources.getDimension(R.dimen.dp_147).toInt()
            paramsLottieFrame.height = context.resources.getDimension(R.dimen.dp_175).toInt()
            paramsLnSinger1.topMargin = resources.getDimension(R.dimen.dp_56).toInt()
        }
        binding.lottieLiveSinger1.layoutParams = paramsLottieFrame
        binding.lnSinger1.layoutParams = paramsLnSinger1
    }

    /**
     * Both singer slots loop the same liveStageTalk asset with hardware rendering; playback starts
     * only when a state method calls playAnimation.
     */
    private fun initLottieLiveStage(binding: LiveStageBinding) {
        binding.run {
            lottieLiveSinger1.apply {
                this.setAnimation("liveStageTalk.json")
                this.repeatCount = ValueAnimator.INFINITE
                this.renderMode = RenderMode.HARDWARE
                this.setOutlineMasksAndMattes(true)
            }
            lottieLiveSinger2.apply {
                this.setAnimation("liveStageTalk.json")
                this.repeatCount = ValueAnimator.INFINITE
                this.renderMode = RenderMode.HARDWARE
                this.setOutlineMasksAndMattes(true)
            }
        }
    }

    /**
     * The showTime loop is the default sing effect that setRippleUser falls back to when no
     * SingEffect item is equipped.
     */
    private fun initLottieShowTime(binding: LiveStageBinding) {
        binding.run {
            lottieRippleSingle1.apply {
                this.setAnimation("showTime.json")
                this.repeatCount = ValueAnimator.INFINITE
                this.renderMode = RenderMode.HARDWARE
                this.setOutlineMasksAndMattes(true)
            }
        }
    }

    /**
     * Passes the user's facebookId and frameUrl to CommonUtils.loadAnimationFile with false and an
     * empty completion callback. Which of the two views ends up visible is decided there.
     */
    private fun showFrameAvatar(imgAvatarFrame: ImageView, avatarAnimationView: SVGAImageView, addFriend: User) {
        CommonUtils.loadAnimationFile(context, addFriend.facebookId, addFriend.frameUrl, imgAvatarFrame, avatarAnimationView, false) {
        }
    }

    fun setData(
        liveRoom: Room,
        user: User,
    ) {
        this.liveRoom = liveRoom
        this.user = user
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Toggles only the second-singer block. Hiding also hides rlHeart, but showing does not bring
     * it back; the heart returns only through setUIStartLiveOtherUser.
     */
    fun setOwner2Visible(isShow: Boolean) {

        if (isShow) {
            binding.rlLiveUser2.visibility = VISIBLE
            binding.rlLiveTwoSinger.visibility = VISIBLE
            binding.lottieLiveSinger2.visibility = View.VISIBLE
            binding.lottieLiveSinger2.playAnimation()
        } else {
            binding.rlLiveUser2.visibility = GONE
            binding.lottieLiveSinger2.visibility = GONE
            binding.rlLiveTwoSinger.visibility = GONE
            binding.lottieLiveSinger2.pauseAnimation()
            binding.rlHeart.visibility = GONE
        }
    }

    fun setRippleUser(userInfoVip: User) {
        // Takes the first equip whose type is exactly "SingEffect"; a null shopEquips list also
        // yields null.
        val singEffect = userInfoVip.shopEquips?.find { it.type == "SingEffect" }
        if (singEffect != null) {
            CommonUtils.showRipple(context, singEffect.resourceUrl, binding.rippleSVGA1, binding.lottieRippleSingle1)
        } else {

            // Without an effect, the bundled showTime Lottie plays, and the SVGA view is hidden
            // and stopped.
            binding.lottieRippleSingle1.visibility = VISIBLE
            binding.rippleSVGA1.visibility = GONE

            binding.lottieRippleSingle1.playAnimation()
            binding.rippleSVGA1.stopAnimation()
        }
    }

    /**
     * For the current user's own live, the whole stage container is hidden; no animation is paused
     * or cancelled here.
     */
    fun setUIStartLiveMainUser() {
        binding.run {
            rlStageLiveRoom.visibility = GONE
            rlUserLive.visibility = GONE
            rlNoSinger.visibility = GONE
        }

    }


    /**
     * Host callbacks. onClickUser1 and onClickUser2 fire on taps of the first and second avatar,
     * and showRippleUser fires at the start of setUIStartLiveOtherUser.
     */
    interface Listener {
        fun onOpenChoiceSong()
        fun onClickUser1()
        fun onClickUser2()
        fun showRippleUser(userInfo: User)
    }
}
