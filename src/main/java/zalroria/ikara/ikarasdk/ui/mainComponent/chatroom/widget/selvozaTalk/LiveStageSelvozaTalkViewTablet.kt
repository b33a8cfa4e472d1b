/*
 * Shows the stage for a live talk room on tablets. It switches between three states: an empty
 * stage, one or two performers, and a stopped stage. It does this by changing which view groups
 * are visible and by starting or pausing their Lottie and SVGA animations. The init block sets up
 * the looping animations once and routes taps to a Listener. setUIStartLiveOtherUser fills in
 * avatars, names, role icons and frames from a Song. When there are two performers, it also
 * shrinks the first performer's animation and decides whether to show a couple heart.
 * setRippleUser picks the sing effect that plays around the first performer.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import app.ui.binding.LiveStageTabletBinding
import app.model.Room
import app.model.FrameStyle
import app.model.Song
import app.model.User
import com.airbnb.lottie.RenderMode
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.utils.CommonUtils

class LiveStageSelvozaTalkViewTablet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflating with this as the parent attaches the layout directly to this ConstraintLayout, so
     * every binding field is a child of this view.
     */
    private val binding = LiveStageTabletBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until setListener is called. Every callback is invoked with ?. so taps or ripple
     * requests made before then do nothing.
     */
    private var listener: Listener? = null

    private var liveRoom: Room? = null
    private var user: User? = null


    /**
     * lottieHeart gets looping and render settings here but no animation; its animation is loaded
     * from a URL later, in the couple branch of setUIStartLiveOtherUser.
     */
    init {
        binding.lottieRipple.setAnimation("heartBeat.json")
        binding.lottieRipple.setRepeatCount(ValueAnimator.INFINITE)
        binding.lottieRipple.setRenderMode(RenderMode.HARDWARE)
        binding.lottieRipple.setOutlineMasksAndMattes(true)
        binding.lottieHeart.setRepeatCount(ValueAnimator.INFINITE)
        binding.lottieHeart.setRenderMode(RenderMode.HARDWARE)
        binding.lottieHeart.setOutlineMasksAndMattes(true)
        initLottieShowTime(binding)
        initLottieLiveStage(binding)
        // The empty-stage image and the choose-song button both open song selection through the
        // same callback.
        binding.imgNoSinger.setOnClickListener {
            listener?.onOpenSelectSong()
        }
        binding.btnChoiceSong.setOnClickListener {
            listener?.onOpenSelectSong()
        }
        binding.imgCircleSinger.setOnClickListener {
            listener?.onClickUser1()
        }
        binding.imgCircleSinger2.setOnClickListener {
            listener?.onClickUser2()
        }
    }

    /**
     * Resets to an empty stage and stops both performer animations and frames. Unlike
     * setStopLiveUI, it stops rippleSVGA1 but leaves rlUserLive, lottieRipple and
     * lottieRippleSingle1 as they were.
     */
    fun setNoOneUI() {
        binding.apply {
            rlStageLiveRoom.visibility = View.VISIBLE
            rlNoSinger.visibility = View.VISIBLE
            rlLiveUser1.visibility = View.GONE
            //double user
            rlLiveTwoSinger.visibility = View.GONE
            lottieLiveSinger1.visibility = View.GONE
            lottieLiveSinger1.pauseAnimation()
            // The SVGA frame is stopped only while it is playing, then hidden together with the
            // PNG frame.
            if (frameAvatarSvga.isAnimating) frameAvatarSvga.stopAnimation()
            frameAvatarPng.visibility = View.GONE
            frameAvatarSvga.visibility = View.GONE
            rlLiveUser2.visibility = View.GONE
            lottieLiveSinger2.visibility = View.GONE
            lottieLiveSinger2.pauseAnimation()
            rlHeart.visibility = View.GONE
            if (frameAvatar2Svga.isAnimating) frameAvatar2Svga.stopAnimation()
            rippleSVGA1.stopAnimation()
        }
    }

    /**
     * Shows the empty stage after a performance ends. It hides the performer block and both singer
     * slots, cancels the couple ripple and pauses the default show-time ripple.
     */
    fun setStopLiveUI() {
        binding.apply {
            rlStageLiveRoom.visibility = View.VISIBLE
            rlNoSinger.visibility = View.VISIBLE
            rlUserLive.visibility = View.GONE
            rlLiveTwoSinger.visibility = View.GONE
            rlLiveUser1.visibility = View.GONE
            lottieLiveSinger1.visibility = View.GONE
            lottieLiveSinger1.pauseAnimation()
            if (frameAvatarSvga.isAnimating) frameAvatarSvga.stopAnimation()
            frameAvatarPng.visibility = View.GONE
            frameAvatarSvga.visibility = View.GONE
            rlLiveUser2.visibility = View.GONE
            lottieLiveSinger2.visibility = View.GONE
            lottieLiveSinger2.pauseAnimation()
            rlHeart.visibility = View.GONE
            lottieRipple.visibility = View.GONE
            lottieRipple.cancelAnimation()
            lottieRippleSingle1.visibility = View.GONE
            lottieRippleSingle1.pauseAnimation()

        }
    }

    /**
     * Fills the stage for a song whose first owner is always shown. A second slot and a possible
     * couple heart appear only when the song has owner2. The first singer's animation size depends
     * on the performer count, and the new size is applied once at the end.
     */
    fun setUIStartLiveOtherUser(song: Song) {
        binding.apply {
            if (listener != null) {
                // Passes the first owner to the host; nothing is sent when no listener has been
                // set.
                listener?.showRippleUser(song.owner)
            }
            rlNoSinger.visibility = View.GONE
            rlUserLive.visibility = View.VISIBLE
            //owner1
            rlLiveUser1.visibility = View.VISIBLE
            lottieLiveSinger1.visibility = View.VISIBLE
            lottieLiveSinger1.playAnimation()
            Glide.with(context).load(song.owner.profileImageLink)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.ic_no_singer))
                .centerCrop()
                .into(imgCircleSinger)
            // Without a frameUrl the frame views are stopped and hidden, so a frame left from an
            // earlier performer does not stay on screen.
            if (song.owner.frameUrl != null) {
                showFrameAvatar(frameAvatarPng, frameAvatarSvga, song.owner)
            } else {
                frameAvatarSvga.stopAnimation()
                frameAvatarPng.visibility = View.GONE
                frameAvatarSvga.visibility = View.GONE
            }
            nameSinger.text = song.owner.name
            CommonUtils.showIcRoleView(
                context,
                song.owner.role,
                icRole,
                nameSinger,
                DimenRes.dp_17,
                DimenRes.dpminus_14,
                DimenRes.dp_14,
                false
            )
            // These same layout params are resized below and reassigned afterwards; the
            // reassignment is what makes the new width and height take effect.
            val param = lottieLiveSinger1.layoutParams
            //owner2
            if (song.owner2 != null) {
                // Two performers use a smaller 76x85 dp animation, compared with 98x115 dp for a
                // solo performer.
                param.width = resources.getDimension(DimenRes.dp_76).toInt()
                param.height = resources.getDimension(DimenRes.dp_85).toInt()
                Glide.with(context).load(song.owner2.profileImageLink)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.ic_no_singer))
                    .centerCrop()
                    .into(imgCircleSinger2)
                if (song.owner2.frameUrl != null) {
                    showFrameAvatar(frameAvatar2Png, frameAvatar2Svga, song.owner2)
                } else {
                    frameAvatar2Svga.stopAnimation()
                    frameAvatar2Png.visibility = View.GONE
                    frameAvatar2Svga.visibility = View.GONE
                }
                nameSinger2.text = song.owner2.name
                rlLiveUser2.visibility = View.VISIBLE
                //double user
                rlLiveTwoSinger.visibility = View.VISIBLE
                lottieLiveSinger2.visibility = View.VISIBLE
                lottieLiveSinger2.playAnimation()
                // The heart shows only when owner's couple partner is owner2. If the couple does
                // not match, the heart views stay hidden.
                rlHeart.visibility = View.GONE
                lottieHeart.visibility = View.GONE
                lottieHeart.cancelAnimation()
                lottieRipple.visibility = View.GONE
                lottieRipple.cancelAnimation()
                // The heart views are all reset just above, so if this couple check fails, any
                // heart from an earlier song stays hidden.
                val coupleByMe = song.owner.coupleInfo
                if (coupleByMe != null) {
                    // Gets the partner id by deleting the owner's facebookId and every "#" from
                    // the couple _id. For example, "111#222" with owner "111" becomes "222", which
                    // is then compared with owner2's facebookId. The !! throws if coupleInfo
                    // exists but its _id is null.
                    val coupleId = coupleByMe._id!!
                        .replace(song.owner.facebookId.toString(), "")
                        .replace("#", "")
                    if (song.owner2.facebookId.equals(coupleId)) {
                        val coupleDecoration = song.owner.coupleInfo.coupleDecoration
                        if (coupleDecoration != null) {
                            val heartRainJson = coupleDecoration.sweetHeartJson
                            // A Lottie JSON URL takes priority and plays on its own. Without one,
                            // a static heart image is loaded from sweetHeartUrl, and the looping
                            // lottieRipple plays around it.
                            if (heartRainJson != null) {
                                lottieHeart.setAnimationFromUrl(heartRainJson)
                                imvHeart.visibility = View.GONE
                                lottieRipple.visibility = View.GONE
                                lottieRipple.cancelAnimation()
                                lottieHeart.visibility = View.VISIBLE
                                lottieHeart.playAnimation()
                            } else {
                                val urlHeartRain =
                                    song.owner.coupleInfo.coupleDecoration.sweetHeartUrl
                                Glide.with(context).load(urlHeartRain)
                                    .apply(
                                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
                                            DrawableIds.ic_heart
                                        )
                                    )
                                    .into(imvHeart)
                                imvHeart.visibility = View.VISIBLE
                                lottieRipple.visibility = View.VISIBLE
                                lottieRipple.playAnimation()
                                lottieHeart.visibility = View.GONE
                                lottieHeart.cancelAnimation()
                            }
                            // The heart container is shown in both branches, whichever heart style
                            // was chosen.
                            rlHeart.visibility = View.VISIBLE
                        } else {
                            rlHeart.visibility = View.GONE
                            lottieRipple.visibility = View.GONE
                            lottieRipple.cancelAnimation()
                            lottieHeart.visibility = View.GONE
                            lottieHeart.cancelAnimation()
                        }
                    }
                }
            } else {
                // Solo size. Only the width and height change; no owner2 views are touched in this
                // branch.
                param.width = context.resources.getDimension(DimenRes.dp_98).toInt()
                param.height = context.resources.getDimension(DimenRes.dp_115).toInt()
            }
            lottieLiveSinger1.layoutParams = param

        }
    }

    /**
     * Both performer slots loop the same bundled talk animation. Playing and pausing is left to
     * the state methods.
     */
    private fun initLottieLiveStage(binding: LiveStageTabletBinding) {
        binding.apply {
            lottieLiveSinger1.setAnimation("liveStageTalk.json")
            lottieLiveSinger1.setRepeatCount(ValueAnimator.INFINITE)
            lottieLiveSinger1.setRenderMode(RenderMode.HARDWARE)
            lottieLiveSinger1.setOutlineMasksAndMattes(true)

            lottieLiveSinger2.setAnimation("liveStageTalk.json")
            lottieLiveSinger2.setRepeatCount(ValueAnimator.INFINITE)
            lottieLiveSinger2.setRenderMode(RenderMode.HARDWARE)
            lottieLiveSinger2.setOutlineMasksAndMattes(true)

        }
    }

    /**
     * Default sing ripple, used by setRippleUser when the user has no SingEffect item.
     */
    private fun initLottieShowTime(binding: LiveStageTabletBinding) {
        binding.apply {
            lottieRippleSingle1.setAnimation("showTime.json")
            lottieRippleSingle1.setRepeatCount(ValueAnimator.INFINITE)
            lottieRippleSingle1.setRenderMode(RenderMode.HARDWARE)
            lottieRippleSingle1.setOutlineMasksAndMattes(true)
        }

    }

    /**
     * Passes both the PNG and SVGA views for one performer to CommonUtils.loadAnimationFile. The
     * completion lambda is empty, so this view does nothing when loading finishes.
     */
    private fun showFrameAvatar(
        frameImg: ImageView,
        frameSVGA: SVGAImageView,
        owner: User
    ) {
        CommonUtils.loadAnimationFile(
            context,
            owner.facebookId,
            owner.frameUrl,
            frameImg,
            frameSVGA,
            false
        ) {

        }
    }

    /**
     * Keeps the room and the current user in fields of this view.
     */
    fun setData(liveRoom: Room, user: User) {
        this.liveRoom = liveRoom
        this.user = user
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Hiding also hides the couple heart, but showing again does not bring rlHeart back. Only
     * setUIStartLiveOtherUser decides when the heart is visible.
     */
    fun setOwner2Visible(isShow: Boolean) {
        if (isShow) {
            binding.rlLiveUser2.visibility = View.VISIBLE
            binding.rlLiveTwoSinger.visibility = View.VISIBLE
            binding.lottieLiveSinger2.visibility = View.VISIBLE
            binding.lottieLiveSinger2.playAnimation()
        } else {
            binding.rlLiveUser2.visibility = View.GONE
            binding.lottieLiveSinger2.visibility = View.GONE
            binding.rlLiveTwoSinger.visibility = View.GONE
            binding.lottieLiveSinger2.pauseAnimation()
            binding.rlHeart.visibility = View.GONE
        }
    }

    /**
     * The first shop item whose type is "SingEffect" decides the ripple. If it is found,
     * CommonUtils.showRipple receives its resourceUrl along with both ripple views, and the method
     * returns. If there is no list or no match, the bundled show-time Lottie plays and the SVGA
     * ripple is hidden and stopped.
     */
    fun setRippleUser(userInfoVip: User) {
        val shopEquips: List<FrameStyle>? = userInfoVip.shopEquips
        if (shopEquips != null) {
            val singEffect = shopEquips.find { it.type == "SingEffect" }
            if (singEffect != null) {
                CommonUtils.showRipple(
                    context, singEffect.resourceUrl,
                    binding.rippleSVGA1, binding.lottieRippleSingle1
                )
                return
            }
        }
        binding.lottieRippleSingle1.visibility = View.VISIBLE
        binding.rippleSVGA1.visibility = View.GONE
        binding.lottieRippleSingle1.playAnimation()
        binding.rippleSVGA1.stopAnimation()
    }

    /**
     * Hides the stage container, the performer block and the empty-stage block. It does not stop
     * any animation that the other methods started.
     */
    fun setUIStartLiveMainUser() {
        binding.apply {
            rlStageLiveRoom.visibility = View.GONE
            rlUserLive.visibility = View.GONE
            rlNoSinger.visibility = View.GONE
        }

    }


    /**
     * Callbacks implemented by the host: taps on either performer avatar, song selection, and the
     * first owner of a newly started song.
     */
    interface Listener {
        fun onClickUser1()
        fun onClickUser2()
        fun onOpenSelectSong()
        fun showRippleUser(user: User)
    }

}
