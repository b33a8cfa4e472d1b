/*
 * A room footer bar that inflates its layout into itself and forwards each button tap to one
 * FooterListener. The host calls its setters to switch between live and stopped layouts, update
 * song progress and count, show partner info and set the host mic state. setLiveUI, setStopLiveUI,
 * showButtonGame, showMicro and setMCInfo all change the same buttons' visibility, so the last
 * call wins. The flag stored by showButtonGame decides whether setStopLiveUI brings the dice
 * button back.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.RoomFooterBinding
import app.model.Room
import app.model.User
import zalroria.ikara.ikarasdk.AnimRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.utils.click

@SuppressLint("SetTextI18n")
class FooterSelvozaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Nullable, and every tap handler calls it with ?., so taps before setListener do nothing.
     */
    private var listener: FooterListener? = null
    private var user: User? = null
    private var liveRoom: Room? = null
    private val binding = RoomFooterBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept so setStopLiveUI restores the dice button only when the game was enabled.
     */
    private var isShowGame: Boolean = false
    /**
     * Loaded once here and reused by every turnOnMicroKara call.
     */
    private var animationMC: Animation =
        AnimationUtils.loadAnimation(context, AnimRes.blink)

    /**
     * Written by setMCInfo only when a non-null MC is passed, so a null call keeps the previous
     * value.
     */
    private var userMCInfo: User? = null

    init {
        binding.btnMore.click { listener?.onShowMore() }
        binding.btnLuckyDice.click { listener?.onShowLuckyDice() }
        binding.btnGift.click { listener?.onGift() }

        binding.rlMicroMC.click { listener?.onMic() }

        binding.tvComment.click { listener?.onShowComment() }

        binding.rlStop.click { listener?.stopLiveSong() }
        binding.btnListSongs.click { listener?.onOpenListSongs() }
        binding.btnEffect.click { listener?.onClickEffect() }
        binding.btnBackground.click { listener?.onClickBackgroundEffect() }

    }

    fun setListener(listener: FooterListener) {
        this.listener = listener
    }

    /**
     * A null argument leaves the progress bar unchanged.
     */
    fun updateCurrentPositionAndProgressBar(process: Int? = null) {
        process?.let { binding.progressBarPlayer.setProgress(it) }
    }

    /**
     * Background resource 0 removes the blink ring, and clearAnimation stops the running blink so
     * it doesn't keep going on an empty view.
     */
    private fun turnOffMicroKara() {
        binding.rlMicroRoom.setBackgroundResource(DrawableIds.bg_talkroom_footer_button_background)
        binding.btnMicroMC.setBackgroundResource(DrawableIds.host_normal_1)
        binding.rlMicroMCBlink.setBackgroundResource(0)
        binding.rlMicroMCBlink.clearAnimation()
    }

    private fun turnOnMicroKara() {
        binding.rlMicroMCBlink.setBackgroundResource(DrawableIds.bg_host_normal)
        binding.rlMicroMCBlink.startAnimation(animationMC)
        binding.rlMicroRoom.setBackgroundResource(DrawableIds.bg_btn_footer_active)
        binding.btnMicroMC.setBackgroundResource(DrawableIds.host_normal_2)
    }

    fun setInfoPartner(numPartner: Int, avatarPartner: String) {
        // Zero or a negative count hides the whole partner block and skips loading the avatar.
        if (numPartner > 0) {
            binding.lnPartnerInfo.visibility = View.VISIBLE
            binding.tvNumPartner.text = numPartner.toString()
            // Glide caches the avatar on disk and shows the no-singer placeholder while loading or
            // when the URL is empty.
            Glide.with(context)
                .load(avatarPartner)
                .apply(
                    (
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions
                            )
                        .placeholder(DrawableIds.ic_no_singer)
                ).into(binding.imvPartner)
        } else {
            binding.lnPartnerInfo.visibility = View.GONE
        }
    }

    fun setFooterData(liveRoom: Room, user: User) {
        this.liveRoom = liveRoom
        this.user = user
    }

    /**
     * Every call hides gift, more and dice and shows stop and effect. isLive only decides the
     * background button. showMicro(false) also switches the mic to its off look.
     */
    fun setLiveUI(isLive: Boolean) {
        binding.rlStop.visibility = View.VISIBLE
        binding.btnEffect.visibility = View.VISIBLE
        binding.lnGift.visibility = View.GONE
        binding.btnMore.visibility = View.GONE
        binding.btnLuckyDice.visibility = View.GONE
        binding.btnBackground.visibility = if (isLive) VISIBLE else GONE
        showMicro(false)
    }

    /**
     * Example: an MC with the same facebookId as user shows the mic. A different MC, or none,
     * hides it and shows the spacer only when isTamNgung is false. When it is true, the earlier
     * visibility stays.
     */
    fun setMCInfo(userMCInfo: User?, user: User, isTamNgung: Boolean) {
        userMCInfo?.let {
            this.userMCInfo = it
            if (it.facebookId.equals(user.facebookId)) {
                binding.rlMicroMC.visibility = View.VISIBLE
                binding.viewEmpty.visibility = View.GONE
            } else if (!isTamNgung) {
                binding.rlMicroMC.visibility = View.GONE
                binding.viewEmpty.visibility = View.VISIBLE
            }
        } ?: run {
            if (!isTamNgung) {
                binding.rlMicroMC.visibility = View.GONE
                binding.viewEmpty.visibility = View.VISIBLE
            }
        }
    }

    fun setProgress(progress: Int) {
        binding.progressBarPlayer.setProgress(progress)
    }

    fun setStopLiveUI() {
        binding.rlStop.visibility = View.GONE
        binding.btnEffect.visibility = View.GONE
        binding.btnBackground.visibility = View.GONE
        binding.lnGift.visibility = View.VISIBLE
        binding.btnMore.visibility = View.VISIBLE
        // When the game flag is false the dice button is not hidden here and keeps whatever
        // visibility it had.
        if (isShowGame) binding.btnLuckyDice.visibility = View.VISIBLE
    }

    fun showButtonGame(isShow: Boolean) {
        isShowGame = isShow
        binding.btnLuckyDice.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun showMicro(isVisible: Boolean) {
        binding.rlMicroMC.visibility = if (isVisible) VISIBLE else GONE
        // The spacer takes the mic's place, so exactly one of the two is visible.
        binding.viewEmpty.visibility = if (isVisible) GONE else VISIBLE
        // Hiding the mic also resets it to off, so it can't reappear still blinking.
        if (!isVisible) turnOnMicro(false)
    }

    fun turnOnMicro(isTurnOn: Boolean) {
        if (isTurnOn) {
            turnOnMicroKara()
        } else {
            turnOffMicroKara()
        }
    }

    fun setNumOfSongs(numOfSongs: Int) {
        // String template shows the raw count, including zero or negative values.
        binding.tvNumOfSongs.text = "$numOfSongs"
    }

    interface FooterListener {
        fun onShowMore()
        fun onGift()
        fun onMic()
        fun onShowComment()
        fun onShowLuckyDice()
        fun stopLiveSong()
        fun onOpenListSongs()
        fun onClickEffect()
        fun onClickBackgroundEffect()
    }
}
