/*
 * Shows lucky-gift controls in a chat room: a gift icon, its enclosing container, and an avatar
 * for the unlucky user with an optional Lottie ripple. Callers switch each piece on or off through
 * the update methods. Taps on the gift icon and on the avatar area are forwarded to the
 * LuckyGiftListener given to setListener and do nothing before it is set. The ripple loops
 * endlessly and is stopped 3 seconds later by hideRipple posted on rippleHandler.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import app.ui.binding.LuckyGiftViewBinding
import app.model.UserSummary
import com.airbnb.lottie.RenderMode as LottieRenderMode
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.utils.click

class LuckyGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: LuckyGiftViewBinding
    private var listener: LuckyGiftListener? = null
    /**
     * Holds the pending hideRipple, so a later call can cancel it before posting a new one.
     */
    private val rippleHandler = Handler()
    private val hideRipple = Runnable {
        binding.lottieRipple.visibility = View.GONE
        binding.lottieRipple.cancelAnimation()
    }

    interface LuckyGiftListener {
        fun onClickLuckyGift()
        fun onClickUserBoomb()
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = LuckyGiftViewBinding.inflate(inflater, this)
        binding.ivLuckyGift.click {
            listener?.onClickLuckyGift()
        }
        binding.rlUserBoomb.click {
            listener?.onClickUserBoomb()
        }
    }

    /**
     * Toggles only the gift icon. updateLuckyGiftView controls its container separately.
     */
    fun updateLuckyGift(isLuckyGift: Boolean) {
        if (isLuckyGift) {
            binding.ivLuckyGift.visibility = View.VISIBLE
        } else {
            binding.ivLuckyGift.visibility = View.GONE
        }
    }

    /**
     * Toggles the enclosing container independently of the icon's own visibility.
     */
    fun updateLuckyGiftView(isLuckyGift: Boolean) {
        if (isLuckyGift) {
            binding.rlLuckyGiftView.visibility = View.VISIBLE
        } else {
            binding.rlLuckyGiftView.visibility = View.GONE
        }
    }

    /**
     * The avatar loads through Glide with full disk caching and falls back to ic_no_singer on
     * error. isUnluckyMic matters only when isUnluckyGift is true. Hiding stops and hides the
     * ripple immediately.
     */
    fun updateUnluckyGift(userUnlucky: UserSummary, isUnluckyGift: Boolean, isUnluckyMic: Boolean) {
        if (isUnluckyGift) {
            binding.rlUserBoomb.visibility = View.VISIBLE
            Glide.with(context).load(userUnlucky.profileImageLink).apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(DrawableIds.ic_no_singer)
            ).into(binding.ivAvatarUserBoomb)
            if (isUnluckyMic) {
                binding.lottieRipple.setAnimation("ani_unlucky.json")
                // Because the animation repeats forever, the delayed hideRipple is what ends it.
                binding.lottieRipple.repeatCount = LottieDrawable.INFINITE
                binding.lottieRipple.setRenderMode(LottieRenderMode.HARDWARE)
                binding.lottieRipple.setOutlineMasksAndMattes(true)
                binding.lottieRipple.visibility = View.VISIBLE
                binding.lottieRipple.playAnimation()
                // This uses the looper of the thread that created the view. A new call replaces
                // any hide still pending from an earlier call.
                rippleHandler.removeCallbacks(hideRipple)
                rippleHandler.postDelayed(hideRipple, 3000)
            } else {
                binding.lottieRipple.visibility = View.GONE
                binding.lottieRipple.cancelAnimation()
            }
        } else {
            binding.rlUserBoomb.visibility = View.GONE
            binding.lottieRipple.visibility = View.GONE
            binding.lottieRipple.cancelAnimation()
        }
    }

    fun setListener(listener: LuckyGiftListener) {
        this.listener = listener
    }
}
