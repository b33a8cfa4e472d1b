/*
 * A bottom bar for the show-time room that forwards its button taps to a BottomShowTimeListener,
 * lists top gift users in a horizontal row and shows the MC seat avatar with a ripple animation.
 * The ripple has two possible views, the rippleMc view and a looping Lottie view, and isRippleSvga
 * chooses between them. The ripple plays only while isTurnOn is set and an MC is stored in
 * userInfoMc. So setMCInfo should run before turnOnMicro can show anything. The callback from
 * CommonUtils.showRippleMc calls turnOnMicro again with the stored isTurnOn once it reports which
 * ripple to use.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.RenderMode as LottieRenderMode
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import app.ui.binding.BottomShowTimeBinding
import app.model.Room
import app.model.User
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.TopGiftAdapter
import zalroria.ikara.ikarasdk.utils.CommonUtils

class BottomShowTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private var listener: BottomShowTimeListener? = null
    private var isRippleSvga = false


    interface BottomShowTimeListener {
        fun onOpenWaitingSong()
        fun onOpenSelectSong()
        fun onClickEffect()
        fun onMCClick()
        fun showInfoUserFromTop(user: User)
    }

    private val binding = BottomShowTimeBinding.inflate(LayoutInflater.from(context), this)


    private var liveRoom: Room? = null
    private var user: User? = null

    /* TOP GIFT */
    private var topUserGiftLiveAdapter: TopGiftAdapter? = null

    private fun initTopGift(binding: BottomShowTimeBinding) {
        // A tap on a top gift item passes that User to the listener; nothing happens if no
        // listener is set yet.
        topUserGiftLiveAdapter = TopGiftAdapter(context) {
            listener?.showInfoUserFromTop(it)
        }
        // Vertical scrolling is turned off, and the orientation is set to horizontal below, so the
        // row only moves sideways.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.lvTopUserGiftLive.layoutManager = layoutManager
        binding.lvTopUserGiftLive.adapter = topUserGiftLiveAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDataTopGift(arrayTopUsersGift: List<User>) {
        topUserGiftLiveAdapter?.setData(arrayTopUsersGift as MutableList<User>)
    }

    /**
     * The range value is passed to the adapter unchanged.
     */
    fun addNewTopGift(data: User, range: Int) {
        try {
            topUserGiftLiveAdapter?.addNewTopGift(data, range)
        } catch (_: Exception) {

        }
    }

    fun setData(liveRoom: Room, user: User) {
        this.liveRoom = liveRoom
        this.user = user
    }

    init {
        initTopGift(binding)
        // The Lottie ripple uses the showTime.json asset, loops forever and renders on hardware.
        // It is only set up here; turnOnMicro and setRippleMc start and stop it.
        binding.lottieRippleMc.setAnimation("showTime.json")
        binding.lottieRippleMc.repeatCount = LottieDrawable.INFINITE
        binding.lottieRippleMc.renderMode = LottieRenderMode.HARDWARE
        binding.lottieRippleMc.setOutlineMasksAndMattes(true)
        binding.btnListSongs.setOnClickListener {
            listener?.onOpenWaitingSong()
        }

        binding.btnOrderSong.setOnClickListener {
            listener?.onOpenSelectSong()
        }

        binding.lnEffect.setOnClickListener {
            listener?.onClickEffect()
        }

        binding.btnSeatMC.setOnClickListener {
            listener?.onMCClick()
        }
    }

    private var isTurnOn: Boolean = false
    /**
     * The value is stored before the views change, so that setRippleMc and its callback can
     * reapply the same state later. A ripple shows only when the mic is on and an MC is set. For
     * example, turnOnMicro(true) with no MC takes the else branch and hides and stops both
     * ripples.
     */
    fun turnOnMicro(isTurnOn: Boolean) {
        this.isTurnOn = isTurnOn
        with(binding) {
            if (isTurnOn && userInfoMc != null) {
                if (isRippleSvga) {
                    rippleMc.visibility = View.VISIBLE
                    lottieRippleMc.visibility = View.GONE
                    rippleMc.startAnimation()
                } else {
                    rippleMc.visibility = View.GONE
                    lottieRippleMc.visibility = View.VISIBLE
                    lottieRippleMc.playAnimation()
                }
            } else {
                rippleMc.visibility = View.GONE
                lottieRippleMc.visibility = View.GONE
                rippleMc.stopAnimation()
                lottieRippleMc.pauseAnimation()
            }
        }

    }

    /**
     * The two UI modes swap btnOrderSong and lnEffect, so exactly one of them is visible after
     * either call.
     */
    fun setStopLiveUI() {
        with(binding) {
            lnEffect.visibility = View.GONE
            btnOrderSong.visibility = View.VISIBLE
        }
    }

    fun setLiveUI() {
        with(binding) {
            btnOrderSong.visibility = View.GONE
            lnEffect.visibility = View.VISIBLE
        }
    }

    fun setNumOfSongs(numOfSongs: Int) {
        with(binding) {
            tvNumOfSongs.text = numOfSongs.toString()
        }
    }

    /**
     * A null value or anything of 100 or more hides the bar. For example, 42 shows the bar at 42,
     * and 100 hides it.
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

    private var userInfoMc: User? = null
    /**
     * The field is stored first because turnOnMicro, reached through setRippleMc, checks
     * userInfoMc. With no MC, the host seat image replaces the avatar, both ripples stop and
     * isRippleSvga goes back to false.
     */
    fun setMCInfo(userInfoMc: User?) {
        this.userInfoMc = userInfoMc
        with(binding) {
            if (userInfoMc != null) {
                setRippleMc(userInfoMc)
                Glide.with(context)
                    .load(userInfoMc.profileImageLink)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_no_singer))
                    .into(btnSeatMC)
            } else {
                Glide.with(context)
                    .load(R.drawable.host_seat_2)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.host_seat_2))
                    .into(btnSeatMC)
                lottieRippleMc.cancelAnimation()
                lottieRippleMc.visibility = View.GONE
                rippleMc.visibility = View.GONE
                rippleMc.stopAnimation()
                isRippleSvga = false
            }
        }
    }

    /**
     * The first "SingEffect" item in shopEquips supplies the resource URL for rippleMc. Until the
     * callback runs, isRippleSvga keeps its old value. The callback then sets isRippleSvga and
     * reapplies the current mic state. The early return skips the Lottie handling below, because
     * the callback takes care of it.
     */
    private fun setRippleMc(user: User) {
        with(binding) {
            if (user.shopEquips != null) {
                val effect = user.shopEquips.firstOrNull { it.type == "SingEffect" }
                if (effect != null) {
                    CommonUtils.showRippleMc(context, effect.resourceUrl, rippleMc) {
                        isRippleSvga = it
                        turnOnMicro(isTurnOn)
                    }
                    return
                } else {
                    isRippleSvga = false
                    rippleMc.visibility = View.GONE
                }
            } else {
                isRippleSvga = false
                rippleMc.visibility = View.GONE
            }
            // With no effect, the Lottie ripple is stopped when the mic is off and started when
            // the mic is on.
            if (!isTurnOn) {
                lottieRippleMc.visibility = View.GONE
                lottieRippleMc.pauseAnimation()
            } else {
                turnOnMicro(isTurnOn)
            }
        }
    }

    /**
     * A null user is ignored, and angle is passed to the adapter unchanged.
     */
    fun updateItemTopGift(user: User?, angle: Int) {
        try {
            if (user != null) {
                topUserGiftLiveAdapter?.updateItemTopGift(user, angle)
            }
        } catch (_: Exception) {

        }
    }

    /**
     * The listener is held as a strong reference and is never cleared by this view.
     */
    fun setListener(listener: BottomShowTimeListener) {
        this.listener = listener
    }
}
