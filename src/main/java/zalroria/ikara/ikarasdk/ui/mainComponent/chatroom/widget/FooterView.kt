/*
 * Implements a footer bar for a live room. It inflates its layout into itself, forwards taps on
 * its buttons to one FooterListener, and restyles and shows or hides controls based on the room,
 * the current user and whether a song is live. Call setFooterData first, because the talk-room
 * checks in the mic and dice methods read the room it stores. setLiveUI and setStopLiveUI then
 * swap between the stop control and the gift, more and dice buttons. The mic button has an on
 * state with a blinking overlay and an off state that clears the overlay.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ViewRoomFooterBinding
import app.model.Room
import app.model.Song
import app.model.User
import app.request2.SendGiftInLiveRoomRequest
import zalroria.ikara.ikarasdk.AnimRes
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.constant.GameTypes
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.LiveStreamViewModel
import zalroria.ikara.ikarasdk.utils.click

@SuppressLint("SetTextI18n")
class FooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Passing this view as the inflate root attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding: ViewRoomFooterBinding =
        ViewRoomFooterBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Loaded once in init and reused each time the mic is turned on; turnOffMicroKara stops it
     * with clearAnimation.
     */
    private var animationMC: Animation
    private var liveRoom: Room? = null
    private var user: User? = null
    private var userMCInfo: User? = null
    interface FooterListener {
        fun onMic()
        fun onGift()
        fun onShowComment()
        fun onShowMore()
        fun onShowLuckyDice()
        fun stopLiveSong()
        fun sendGiftInRecording(request: SendGiftInLiveRoomRequest, isFree: Boolean)
    }

    /**
     * Stays null until setListener runs; every click handler uses a safe call, so taps before then
     * do nothing.
     */
    private var listener: FooterListener? = null

    init {
        animationMC = AnimationUtils.loadAnimation(context, AnimRes.blink)
        binding.btnMore.click { listener?.onShowMore() }
        binding.btnLuckyDice.click { listener?.onShowLuckyDice() }
        binding.btnGift.click { listener?.onGift() }
        binding.rlMicroMC.click { listener?.onMic() }
        binding.tvComment.click { listener?.onShowComment() }
        binding.rlStop.click { listener?.stopLiveSong() }
    }

    /**
     * Returns the mic to its off look: the room-kind background, the normal host icon, and no
     * blink overlay, since resource 0 removes the background and the animation is cleared.
     */
    private fun turnOffMicroKara() {
        // Without a room the chat room background is used
        val bgResId = if (liveRoom?.kind == "TALK") {
            DrawableIds.bg_talkroom_footer_button_background
        } else {
            DrawableIds.bg_chatroom_footer_button_background
        }
        binding.rlMicroRoom.setBackgroundResource(bgResId)
        binding.btnMicroMC.setBackgroundResource(DrawableIds.host_normal_1)
        binding.rlMicroMCBlink.setBackgroundResource(0)
        binding.rlMicroMCBlink.clearAnimation()
    }

    /**
     * Puts the blink background on the overlay, starts the shared blink animation, and switches
     * the room and host buttons to their active drawables.
     */
    private fun turnOnMicroKara() {
        binding.rlMicroMCBlink.setBackgroundResource(DrawableIds.bg_host_normal)
        binding.rlMicroMCBlink.startAnimation(animationMC)
        binding.rlMicroRoom.setBackgroundResource(DrawableIds.bg_btn_footer_active)
        binding.btnMicroMC.setBackgroundResource(DrawableIds.host_normal_2)
    }

    fun setFooterData(
        liveRoom: Room, user: User,

        ) {
        this.liveRoom = liveRoom
        this.user = user
        // Only a kind equal to "TALK" selects talk-room styling. In the other branch btnTone and
        // btnChair are hidden, and the talk branch leaves their visibility as it is.
        val isTalkRoom = liveRoom.kind == "TALK"
        if (isTalkRoom) {
            binding.lnInputChat.setBackgroundResource(DrawableIds.bg_input_talk_room)
            binding.btnMore.setBackgroundResource(DrawableIds.bg_talkroom_footer_button_background)
            binding.btnGift.setBackgroundResource(DrawableIds.bg_chatroom_footer_button_gift_background)
            binding.btnLuckyDice.setBackgroundResource(DrawableIds.bg_talkroom_footer_button_background)
            binding.tvComment.setTextColor(ContextCompat.getColor(context, ColorRes.entermess))
        } else {
            binding.lnInputChat.setBackgroundResource(DrawableIds.bg_input_chat_room)
            binding.btnMore.setBackgroundResource(DrawableIds.bg_chatroom_footer_button_background)
            binding.btnGift.setBackgroundResource(DrawableIds.bg_chatroom_footer_button_gift_background)
            binding.btnLuckyDice.setBackgroundResource(DrawableIds.bg_chatroom_footer_button_background)
            binding.tvComment.setTextColor(ContextCompat.getColor(context, ColorRes.tv_comment_kara))
            binding.btnTone.visibility = View.GONE
            binding.btnChair.visibility = View.GONE
        }

    }

    fun setListener(listener: FooterListener) {
        this.listener = listener
    }

    /**
     * Enters the live-song layout: the stop control shows, gift, more and dice hide, and
     * showMicro(false) hides the mic and also switches it to its off state.
     */
    fun setLiveUI(value: Song) {
        binding.rlStop.visibility = View.VISIBLE
        binding.lnGift.visibility = View.GONE
        binding.btnMore.visibility = View.GONE
        binding.btnLuckyDice.visibility = View.GONE
        binding.btnMore.visibility = View.GONE
        showMicro(false)
    }

    /**
     * The mic button shows only when an MC is given and their facebookId equals the user's. A null
     * MC hides the button without clearing the stored userMCInfo.
     */
    fun setMCInfo(userMCInfo: User?, user: User) {
        if (userMCInfo != null) {
            this.userMCInfo = userMCInfo
            if (userMCInfo.facebookId == user.facebookId) {
                binding.rlMicroMC.visibility = View.VISIBLE
            } else {
                binding.rlMicroMC.visibility = View.GONE
            }
        } else {
            binding.rlMicroMC.visibility = View.GONE
        }
    }

    fun setProgress(progress: Int) {
        binding.progressBarPlayer.progress = progress
    }

    fun setStopLiveUI() {
        binding.rlStop.visibility = View.GONE
        binding.lnGift.visibility = View.VISIBLE
        binding.btnMore.visibility = View.VISIBLE
        binding.btnLuckyDice.visibility = View.VISIBLE
        binding.btnMore.visibility = View.VISIBLE
    }

    fun showButton(isShowBottomHeader: Boolean) {
        binding.btnLuckyDice.visibility = if (isShowBottomHeader) View.VISIBLE else View.GONE
        binding.lnGift.visibility = if (isShowBottomHeader) View.VISIBLE else View.GONE

    }


    /**
     * Each clickedNew entry named GameTypes.GAME with a level no higher than the user's shows the
     * dice. For example, user level 5 with entry level 3 shows it, while entry level 7 leaves it
     * unchanged. Only a null clickedNew hides the dice; an empty or non-matching list keeps the
     * current visibility.
     */
    fun showButtonGame(user: User) {
        user.clickedNew?.forEach {
            if (it.name == GameTypes.GAME) {
                if (user.level.toLong() >= it.level) {
                    binding.btnLuckyDice.visibility = View.VISIBLE
                }
            }
        } ?: run {
            binding.btnLuckyDice.visibility = View.GONE
        }
    }

    /**
     * Hiding also forces the mic off so the blink stops; showing leaves the on or off state
     * untouched.
     */
    fun showMicro(isVisible: Boolean) {
        binding.rlMicroMC.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) {
            turnOnMicro(false)
        }
    }

    /**
     * Acts only when setFooterData has stored a room and LiveStreamViewModel.isTalkRoom accepts
     * its kind; otherwise nothing is changed or hidden.
     */
    fun showViewMicAndLuckyDice() {
        if (liveRoom != null) {
            liveRoom?.kind.let {
                if (it != null && LiveStreamViewModel.isTalkRoom(it)) {
                    binding.btnLuckyDice.visibility = View.VISIBLE
                    showMicro(true)
                }
            }
        }

    }

    fun turnOnMicro(isTurnOn: Boolean) {
        if (isTurnOn) {
            turnOnMicroKara()
        } else {
            turnOffMicroKara()
        }
    }
    /**
     * A null value keeps the current progress, unlike setProgress, which always writes it.
     */
    fun updateCurrentPositionAndProgressBar(process: Int? = null) {
        process?.let { binding.progressBarPlayer.progress = it }
    }
}
