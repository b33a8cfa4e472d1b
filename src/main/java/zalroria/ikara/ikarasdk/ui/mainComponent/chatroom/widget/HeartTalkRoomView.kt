/*
 * Draws the heart decorations between neighbouring seats of an eight-seat room. A caller passes
 * the seat list to setCoupleHeart, which keeps it and calls showHeart. showHeart tests six fixed
 * seat pairs and hands each pair, with its own image view and Lottie view, to checkCouple.
 * checkCouple shows an animated heart, a still heart image or nothing, and hideHeart resets a slot
 * to hidden with its animation stopped. changeViewHeart shows or hides the whole heart layer,
 * apart from the state of each slot.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import app.ui.binding.ViewHeartTalkRoomBinding
import app.model.SeatState
import app.model.User
import com.airbnb.lottie.RenderMode
import zalroria.ikara.ikarasdk.DrawableIds

class HeartTalkRoomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewHeartTalkRoomBinding.inflate(
        LayoutInflater.from(context), this
    )
    /**
     * Holds the last list given to setCoupleHeart; calling showHeart directly does not update it.
     */
    var arrayUserChair: List<SeatState> = ArrayList()
    private var listener: HeartTalkRoomListenerIKR? = null

    interface HeartTalkRoomListenerIKR {

    }

    /**
     * The heart layer starts visible, and every Lottie slot is set up once here before any
     * animation URL is loaded into it.
     */
    init {
        binding.rlHeart.visibility = VISIBLE
        binding.lottieHeart1.also {
            it.initLottieHeart()
        }
        binding.lottieHeart2.also {
            it.initLottieHeart()
        }
        binding.lottieHeart3.also {
            it.initLottieHeart()
        }
        binding.lottieHeart4.also {
            it.initLottieHeart()
        }
        binding.lottieHeart5.also {
            it.initLottieHeart()
        }
        binding.lottieHeart6.also {
            it.initLottieHeart()
        }
    }

    /**
     * Prepares a heart slot for looped playback, drawn with hardware rendering and with outline
     * masks and mattes turned on.
     */
    private fun LottieAnimationView.initLottieHeart() {
        // repeat forever
        this.repeatCount = -1
        this.setRenderMode(RenderMode.HARDWARE)
        this.setOutlineMasksAndMattes(true)
    }

    fun setListener(
        listener: HeartTalkRoomListenerIKR
    ) {
        this.listener = listener
    }

    fun changeViewHeart(isChanged: Boolean) {
        if (isChanged) {
            binding.rlHeart.visibility = View.VISIBLE
        } else {
            binding.rlHeart.visibility = View.GONE
        }
    }

    fun setCoupleHeart(arrayUserChair: List<SeatState>) {
        this.arrayUserChair = arrayUserChair
        showHeart(arrayUserChair)
    }

    /**
     * The pairs checked are seats 0-1, 1-2, 2-3, 4-5, 5-6 and 6-7, mapped to heart slots 1 to 6;
     * seats 3 and 4 form no pair. The list must hold at least eight entries, since indices up to 7
     * are read directly. A slot is cleared whenever either seat of its pair is empty, so calling
     * this again with new data both shows and removes hearts.
     */
    fun showHeart(arrayUserChair: List<SeatState>) {
        if (arrayUserChair[0].user != null && arrayUserChair[1].user != null) {
            checkCouple(
                arrayUserChair[0].user!!, arrayUserChair[1].user!!, binding.imvHeart1, binding.lottieHeart1
            )
        } else {
            hideHeart(binding.imvHeart1, binding.lottieHeart1)
        }
        if (arrayUserChair[1].user != null && arrayUserChair[2].user != null) {
            checkCouple(
                arrayUserChair[1].user!!, arrayUserChair[2].user!!, binding.imvHeart2, binding.lottieHeart2
            )
        } else {
            hideHeart(binding.imvHeart2, binding.lottieHeart2)
        }
        if (arrayUserChair[2].user != null && arrayUserChair[3].user != null) {
            checkCouple(
                arrayUserChair[2].user!!, arrayUserChair[3].user!!, binding.imvHeart3, binding.lottieHeart3
            )
        } else {
            hideHeart(binding.imvHeart3, binding.lottieHeart3)
        }
        if (arrayUserChair[4].user != null && arrayUserChair[5].user != null) {
            checkCouple(
                arrayUserChair[4].user!!, arrayUserChair[5].user!!, binding.imvHeart4, binding.lottieHeart4
            )
        } else {
            hideHeart(binding.imvHeart4, binding.lottieHeart4)
        }
        if (arrayUserChair[5].user != null && arrayUserChair[6].user != null) {
            checkCouple(
                arrayUserChair[5].user!!, arrayUserChair[6].user!!, binding.imvHeart5, binding.lottieHeart5
            )
        } else {
            hideHeart(binding.imvHeart5, binding.lottieHeart5)
        }
        if (arrayUserChair[6].user != null && arrayUserChair[7].user != null) {
            checkCouple(
                arrayUserChair[6].user!!, arrayUserChair[7].user!!, binding.imvHeart6, binding.lottieHeart6
            )
        } else {
            hideHeart(binding.imvHeart6, binding.lottieHeart6)
        }
    }

    /**
     * Hides both views of a slot and cancels the Lottie loop, so a hidden heart does not keep
     * animating.
     */
    private fun hideHeart(imvHeart: ImageView, lottieHeart: LottieAnimationView) {
        imvHeart.visibility = GONE
        lottieHeart.visibility = GONE
        lottieHeart.cancelAnimation()
    }

    /**
     * A heart shows only if both users have couple info with the same _id and that info has a
     * decoration; every other case hides the slot. Example: two users whose coupleInfo _id is
     * "c1", with a decoration that has sweetHeartJson set, get the Lottie heart.
     */
    fun checkCouple(
        user1: User,
        user2: User,
        imvHeart: ImageView,
        lottieHeart: LottieAnimationView
    ) {
        if (user1.coupleInfo != null && user2.coupleInfo != null && user1.coupleInfo!!._id == user2.coupleInfo!!._id) {
            val coupleDecoration = user1.coupleInfo?.coupleDecoration
            if (coupleDecoration != null) {
                val sweetHeartJson = coupleDecoration.sweetHeartJson
                // The Lottie JSON URL takes priority; the still image at sweetHeartUrl is used
                // only when no JSON is given.
                if (sweetHeartJson != null) {
                    lottieHeart.setAnimationFromUrl(sweetHeartJson)
                    imvHeart.visibility = View.GONE
                    lottieHeart.visibility = View.VISIBLE
                    lottieHeart.playAnimation()
                } else {
                    // Glide caches the image on disk with DiskCacheStrategy.ALL and shows ic_heart
                    // until the image loads. The Lottie view is hidden and stopped so that only
                    // one form of the heart is visible.
                    Glide.with(context).load(coupleDecoration.sweetHeartUrl).apply(
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(DrawableIds.ic_heart)
                    ).into(imvHeart)
                    imvHeart.visibility = View.VISIBLE
                    lottieHeart.visibility = View.GONE
                    lottieHeart.cancelAnimation()
                }
            } else {
                hideHeart(imvHeart, lottieHeart)
            }
        } else {
            hideHeart(imvHeart, lottieHeart)
        }
    }
}
