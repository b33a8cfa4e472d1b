/*
 * A room control view with an MC avatar, select-song and effect buttons, a beat download progress
 * bar and three animations: the rippleMc view, a Lottie ripple and a Lottie music-note loop. Taps
 * reach a ButtonViewListener held through a WeakReference, which is dropped when the view is
 * detached. turnOnMicro and showAnimation both control ripple visibility. They share isTurnOnMic
 * and isRippleSvga, and isRippleSvga decides whether rippleMc or the Lottie ripple is used. showMC
 * with a user runs setRippleMc. Depending on the user's SingEffect equipment, that either loads a
 * ripple asynchronously or falls back to pauseAnimation, which reads the listener's playing flag.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.lottie.RenderMode as LottieRenderMode
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import app.ui.binding.ViewRoomButtonBinding
import app.model.User
import java.lang.ref.WeakReference
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.click

class ButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = ViewRoomButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Because the reference is weak, this view does not keep the listener alive. After detach, or
     * once the listener is collected, taps do nothing until setListener is called again.
     */
    private var listener: WeakReference<ButtonViewListener>? = null
    private var isRippleSvga = false

    init {
        binding.lottieRipple.setAnimation("showTime.json")
        binding.lottieRipple.repeatCount = LottieDrawable.INFINITE
        binding.lottieRipple.renderMode = LottieRenderMode.HARDWARE
        binding.lottieRipple.setOutlineMasksAndMattes(true)
        binding.lottieRippleMusic.setAnimation("musicNoteAni.json")
        binding.lottieRippleMusic.repeatCount = LottieDrawable.INFINITE
        binding.lottieRippleMusic.renderMode = LottieRenderMode.HARDWARE
        binding.lottieRippleMusic.setOutlineMasksAndMattes(true)
        binding.ivMC.click {
            listener?.get()?.onMCClick()
        }
        binding.ivSelectSong.click {
            listener?.get()?.onSelectSongClick()
        }
        binding.ivEffect.click {
            listener?.get()?.onClickEffect()
        }
    }

    /**
     * Stops the view animations and drops the listener when the view leaves the window. A later
     * reattach needs a new setListener call.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.lottieRipple.clearAnimation()
        binding.lottieRippleMusic.clearAnimation()
        binding.progressBarPlayer.clearAnimation()
        listener = null
    }

    private var isTurnOnMic: Boolean = false
    /**
     * Unlike the show-time bar, this method does not check for an MC before showing a ripple. It
     * records isTurnOnMic, which showAnimation and the setRippleMc callback read.
     */
    fun turnOnMicro(isTurnOn: Boolean) {
        isTurnOnMic = isTurnOn
        with(binding) {
            if (isTurnOn) {
                if (isRippleSvga) {
                    rippleMc.visibility = View.VISIBLE
                    lottieRipple.visibility = View.GONE
                    rippleMc.startAnimation()
                } else {
                    rippleMc.visibility = View.GONE
                    lottieRipple.visibility = View.VISIBLE
                    lottieRipple.playAnimation()
                }
            } else {
                rippleMc.visibility = View.GONE
                lottieRipple.visibility = View.GONE
                rippleMc.stopAnimation()
                lottieRipple.pauseAnimation()
            }
        }
    }

    /**
     * The live mode shows only the effect button, setMcUI shows only select-song, and setNoOneUI
     * hides both.
     */
    fun setLiveUI() {
        showButtonEffect(true)
        showButtonSelectSong(false)
    }

    /**
     * A null value or anything of 100 or more hides the bar. For example, 30 shows the bar at 30.
     */
    fun updateDownloadBeatProgressBar(process: Int? = null) {
        if (process != null && process < 100) {
            with(binding) {
                progressBarPlayer.visibility = View.VISIBLE
                progressBarPlayer.progress = process
            }
        } else with(binding) {
            progressBarPlayer.visibility = View.GONE
        }
    }

    fun updateDownloadBeatFail() {
        with(binding) {
            progressBarPlayer.visibility = View.GONE
        }
    }

    fun setMcUI() {
        showButtonEffect(false)
        showButtonSelectSong(true)
    }

    fun setNoOneUI() {
        showButtonEffect(false)
        showButtonSelectSong(false)
    }

    fun showButtonSelectSong(isShow: Boolean) {
        binding.ivSelectSong.isVisible = isShow
    }

    fun showButtonEffect(isShow: Boolean) {
        binding.ivEffect.isVisible = isShow
    }

    /**
     * isRippleSvga is set to true straight away, so a showAnimation call made before the load
     * finishes already picks rippleMc. The callback replaces this with the loaded result. It turns
     * the ripple on when the user is the MC or the mic is already on, and turnOnMicro(true) also
     * sets isTurnOnMic to true. Without a SingEffect item, pauseAnimation decides what to hide.
     */
    private fun setRippleMc(user: User, mcId: String?) {
        with(binding) {
            if (user.shopEquips != null) {
                val effect = user.shopEquips.firstOrNull { it.type == "SingEffect" }
                if (effect != null) {
                    isRippleSvga = true
                    CommonUtils.showRippleMc(context, effect.resourceUrl, rippleMc) {
                        isRippleSvga = it
                        if (user.facebookId == mcId || isTurnOnMic)
                            turnOnMicro(true)
                    }
                    return
                }
            }
            pauseAnimation(user)
        }
    }

    /**
     * A null user shows the host seat image and stops all three animations, including the music
     * notes.
     */
    fun showMC(user: User?, mcId: String?) {
        with(binding) {
            if (user != null) {
                setRippleMc(user, mcId)
                Glide.with(context)
                    .load(user.profileImageLink)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_no_singer))
                    .into(ivMC)
            } else {
                Glide.with(context)
                    .load(R.drawable.host_seat_2)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.host_seat_2))
                    .into(ivMC)
                lottieRipple.visibility = View.GONE
                lottieRipple.cancelAnimation()
                lottieRippleMusic.visibility = View.GONE
                lottieRippleMusic.cancelAnimation()
                rippleMc.visibility = View.GONE
                rippleMc.stopAnimation()
                isRippleSvga = false
            }
        }
    }

    /**
     * The ripples are hidden when playing is not true, which includes a missing listener, or when
     * the user has no facebookId. Otherwise the current ripple state is left alone. The music-note
     * animation is never touched here.
     */
    private fun pauseAnimation(user: User) {
        with(binding) {
            if (listener?.get()?.playing != true || user.facebookId == null) {
                isRippleSvga = false
                rippleMc.visibility = View.GONE
                lottieRipple.visibility = View.GONE
                lottieRipple.pauseAnimation()
            }
        }
    }

    fun setListener(listener: ButtonViewListener) {
        this.listener = WeakReference(listener)
    }

    interface ButtonViewListener {
        fun onSelectSongClick()
        fun onMCClick()
        fun onClickEffect()
        /**
         * pauseAnimation reads this value through the weak listener.
         */
        val playing: Boolean
    }

    /**
     * While playing with an MC, rippleMc is shown if isRippleSvga is set or the id matches the MC.
     * For example, id "x" with mc.facebookId "x" shows rippleMc even before any effect has loaded.
     * When not playing, the ripples stop only if the mic is off, but the music notes always stop.
     */
    fun showAnimation(isPlaying: Boolean, id: String?, mc: User?) {
        with(binding) {
            if (mc != null) {
                if (isPlaying) {
                    if (isRippleSvga || id == mc.facebookId) {
                        rippleMc.visibility = View.VISIBLE
                        lottieRipple.visibility = View.GONE
                        rippleMc.startAnimation()
                    } else {
                        rippleMc.visibility = View.GONE
                        lottieRipple.visibility = View.VISIBLE
                        lottieRipple.playAnimation()
                    }
                    lottieRippleMusic.visibility = View.VISIBLE
                    lottieRippleMusic.playAnimation()
                } else {
                    if (!isTurnOnMic) {
                        lottieRipple.visibility = View.GONE
                        lottieRipple.cancelAnimation()
                        rippleMc.visibility = View.GONE
                        rippleMc.stopAnimation()
                    }
                    lottieRippleMusic.visibility = View.GONE
                    lottieRippleMusic.cancelAnimation()
                }
            } else {
                lottieRipple.visibility = View.GONE
                lottieRipple.cancelAnimation()
                lottieRippleMusic.visibility = View.GONE
                lottieRippleMusic.cancelAnimation()
                rippleMc.visibility = View.GONE
                rippleMc.stopAnimation()
            }
        }
    }
}
