/*
 * Runs two on-screen queues for a chat room: gift banners that slide in from the left, and
 * room-entry banners with an optional full-screen effect. Gift Comments wait in arrGift, and
 * startGiftNotification moves them from the head into up to three slots (rlCommentItem,
 * rlCommentItem1, rlCommentItem2). Each slot has its own flag, current comment, combo flag,
 * elapsed-time counter and one-second Handler tick; the tick slides the slot out after six seconds
 * unless setCombo extended it, and each slide-out calls startGiftNotification again to refill.
 * Entry profiles wait in arrUserInto and are shown one at a time by startAnimationIntoRoom,
 * showIntoAnimation and IntoRoomAnimationListener. isImageViewShow is shared by entry effects and
 * showGiftAnimation, so only one full-screen animation plays in webpPngView/svgaImageView at a
 * time.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.ui.binding.RoomGiftFullScreenBinding
import app.di.AppContainer
import app.model.Comment
import app.model.Room
import app.model.Song
import app.model.User
import app.model.UserProfile
import app.model.GiftItem
import app.request2.SendGiftInLiveRoomRequest
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.SuggestSendLuckyGiftDialog
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import java.util.ArrayList

/**
 * JvmOverloads provides the (Context) and (Context, AttributeSet) constructors used for inflation
 * from code or XML; the context must be a ChatRoomActivity, because init casts it to read the
 * screen size.
 */
class GiftFullScreenViewNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Passing this as the parent attaches the inflated layout directly under this
     * ConstraintLayout.
     */
    private val binding: RoomGiftFullScreenBinding =
        RoomGiftFullScreenBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Pending gift comments, consumed from index 0. setData swaps in the caller's list object
     * itself, so removals here also shrink that caller's list.
     */
    private var arrGift: MutableList<Comment> = arrayListOf()
    /**
     * Comment shown in slot 0; setCombo compares its comboId, and onCleanOneGift receives it when
     * the slot is filled.
     */
    private var animationGift: Comment? = null
    private var animationGift1: Comment? = null
    private var animationGift2: Comment? = null
    var animationFullGift: GiftItem? = null
    /**
     * Slot-busy flags: set when startGiftNotification fills a slot and cleared only when that
     * slot's slide-out animation ends, so a slot is never refilled while it is still on screen.
     */
    var isAnimationGift = false
    var isAnimationGift1 = false
    var isAnimationGift2 = false
    /**
     * When a gift's recipient facebookId matches this profile, the profile's resourceUrl is drawn
     * over that gift banner.
     */
    private var giftEffect: UserProfile? = null
    /**
     * Entry queue; the head is the entry on screen, and it is removed only after its banner has
     * slid out.
     */
    internal var arrUserInto: MutableList<UserProfile> = arrayListOf()
    internal var animationIntoRoom: UserProfile? = null
    private val spUtils: SdkPreferences = AppContainer.appComponent.getSpUtils()
    /**
     * Set by setCombo when another comment with the same comboId arrives; read and cleared by the
     * slot's tick at the six-second mark.
     */
    var isCombo = false
    var isCombo1 = false
    var isCombo2 = false
    /**
     * Milliseconds since the slot was filled or last extended, advanced by 1000 per tick.
     */
    var timerCount = 0
    var timerCount1 = 0
    var timerCount2 = 0
    var dialogSuggestSendLuckyGiftView: SuggestSendLuckyGiftDialog? = null
    private var listener: GiftListener? = null
    /**
     * True while the entry queue is being worked, so setDataEntry only starts it when idle.
     */
    var isShowIntoRoom = false
    /**
     * Guard shared by entry effects and showGiftAnimation; while true, no new full-screen
     * animation is started.
     */
    var isImageViewShow = false

    init {
        // post defers until after the first layout, so the widths used here are measured and not
        // zero. Duration 0 moves each view instantly: gift slots to x = -width (just off the left
        // edge) and the entry banner to x = screen width (just off the right edge).
        post { binding.apply {
            rlItemIntoRoom.animate().setDuration(0).x(CommonUtils.getSize(context as ChatRoomActivity)!!.x.toFloat())
                .y(rlItemIntoRoom.y).start()
            rlCommentItem.animate().setDuration(0).x(-rlCommentItem.width.toFloat()).y(rlCommentItem.y)
                .start()
            rlCommentItem1.animate().setDuration(0).x(-rlCommentItem1.width.toFloat())
                .y(rlCommentItem1.y).start()
            rlCommentItem2.animate().setDuration(0).x(-rlCommentItem2.width.toFloat())
                .y(rlCommentItem2.y).start()
        } }
    }

    @SuppressLint("SetTextI18n")
    private fun setValueGift(data: Comment) {
        binding.apply {
            Glide.with(context).load(data.userProfile).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
                    DrawableIds.ic_no_singer
                )
            ).into(avatar)
            Glide.with(context).load(data.giftUrl).into(imgGift)
            nameUser.text = data.userName
            typeUser.text = "${resources.getString(StringResources.main_user_gift_give)} ${data.giftName}"

            // Check Gift Effect
            if (giftEffect != null && data.toFacebookId.equals(giftEffect?.facebookId)) {
                Glide.with(context).load(giftEffect?.resourceUrl).into(imvHappyBirthday)
                imvHappyBirthday.visibility = View.VISIBLE
            } else {
                imvHappyBirthday.visibility = View.GONE
            }
            setValueNoItemSent(data)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setValueGift1(data: Comment) {
        binding.apply {
            Glide.with(context).load(data.userProfile).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
                    DrawableIds.ic_no_singer
                )
            ).into(avatar1)
            Glide.with(context).load(data.giftUrl).into(imgGift1)
            nameUser1.text = data.userName
            typeUser1.text = "${resources.getString(StringResources.main_user_gift_give)} ${data.giftName}"

            // Check Gift Effect
            if (giftEffect != null && data.toFacebookId.equals(giftEffect?.facebookId)) {
                Glide.with(context).load(giftEffect?.resourceUrl).into(imvHappyBirthday1)
                imvHappyBirthday1.visibility = View.VISIBLE
            } else {
                imvHappyBirthday1.visibility = View.GONE
            }
            setValueNoItemSent1(data)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setValueGift2(data: Comment) {
        binding.apply {
            Glide.with(context).load(data.userProfile).apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
                    DrawableIds.ic_no_singer
                )
            ).into(avatar2)
            Glide.with(context).load(data.giftUrl).into(imgGift2)
            nameUser2.text = data.userName
            typeUser2.text = "${resources.getString(StringResources.main_user_gift_give)} ${data.giftName}"

            // Check Gift Effect
            if (giftEffect != null && data.toFacebookId.equals(giftEffect?.facebookId)) {
                Glide.with(context).load(giftEffect?.resourceUrl).into(imvHappyBirthday2)
                imvHappyBirthday2.visibility = View.VISIBLE
            } else {
                imvHappyBirthday2.visibility = View.GONE
            }
            setValueNoItemSent2(data)
        }
    }

    /**
     * Checks each slot separately, so one comment can extend more than one slot. A match sets that
     * slot's combo flag, which postpones its close, and refreshes its count text. A null comment
     * is ignored. A null comboId also matches a slot whose comment or comboId is null.
     */
    fun setCombo(comment: Comment?) {
        if (comment != null) {
            if (animationGift?.comboId.equals(comment.comboId)) {
                isCombo = true
                setValueNoItemSent(comment)
            }
            if (animationGift1?.comboId.equals(comment.comboId)) {
                isCombo1 = true
                setValueNoItemSent1(comment)
            }
            if (animationGift2?.comboId.equals(comment.comboId)) {
                isCombo2 = true
                setValueNoItemSent2(comment)
            }
        }
    }

    /**
     * Pulses the gift image from scale 1 to 1.3 and back (200 ms out, 200 ms back through
     * repeatCount 1 with REVERSE). When that finishes, the count text pulses the same way, so the
     * two run one after the other, about 800 ms in all.
     */
    private fun animationGiftAndCombo(imgGift: ImageView, message: TextView) {
        val animator = ValueAnimator.ofFloat(1f, 1.3f)
        animator.duration = 200
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                val animator = ValueAnimator.ofFloat(1f, 1.3f)
                animator.duration = 200
                animator.addUpdateListener { animation ->
                    message.scaleX = animation.animatedValue as Float
                    message.scaleY = animation.animatedValue as Float
                }
                animator.repeatCount = 1
                animator.repeatMode = ValueAnimator.REVERSE
                animator.start()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        animator.addUpdateListener { animation ->
            imgGift.scaleX = animation.animatedValue as Float
            imgGift.scaleY = animation.animatedValue as Float
        }
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
    }

    /**
     * Slot 0 timer. The first tick is posted one second after the fill, and each tick re-posts
     * itself until timerCount reaches 6000. Example: a combo arrives at 4 s; at the 6 s check
     * isCombo is true, so the count resets and the slot closes at 12 s if no further combo comes.
     * The extension runs a full window from the check, not from the combo's arrival.
     */
    private val runnableCombo = object : Runnable {
        override fun run() {
            timerCount += 1000
            if (timerCount == 6000) {
                if (!isCombo) {
                    finishGift()
                    handlerCombo.removeCallbacks(this)
                } else {
                    isCombo = false
                    timerCount = 0
                    handlerCombo.postDelayed(this, 1_000)
                }
            } else {
                handlerCombo.postDelayed(this, 1_000)
            }
        }
    }
    /**
     * Runs on the main looper so the tick can touch views; removeRunable cancels it.
     */
    var handlerCombo = Handler(Looper.getMainLooper())

    /**
     * Slot 1 timer, same six-second rule with its own counter and combo flag.
     */
    private val runnableCombo1 = object : Runnable {
        override fun run() {
            timerCount1 += 1000
            if (timerCount1 == 6000) {
                if (!isCombo1) {
                    finishGift1()
                    handlerCombo1.removeCallbacks(this)
                } else {
                    isCombo1 = false
                    timerCount1 = 0
                    handlerCombo1.postDelayed(this, 1_000)
                }
            } else {
                handlerCombo1.postDelayed(this, 1_000)
            }
        }
    }
    var handlerCombo1 = Handler(Looper.getMainLooper())

    /**
     * Slot 2 timer, same six-second rule with its own counter and combo flag.
     */
    private val runnableCombo2 = object : Runnable {
        override fun run() {
            timerCount2 += 1000
            if (timerCount2 == 6000) {
                if (!isCombo2) {
                    finishGift2()
                    handlerCombo2.removeCallbacks(this)
                } else {
                    isCombo2 = false
                    timerCount2 = 0
                    handlerCombo2.postDelayed(this, 1_000)
                }
            } else {
                handlerCombo2.postDelayed(this, 1_000)
            }
        }
    }
    var handlerCombo2 = Handler(Looper.getMainLooper())

    /**
     * Each check posts a new Runnable 100 ms later and compares the drawable's current frame with
     * its last frame. The chain continues until the two are equal; then the image view is cleared
     * and finishIntoEffect slides the entry banner out. An exception ends the chain without
     * finishing.
     */
    private fun checkIfIntoRoomDone(anim: AnimationDrawable) {
        // Polls until the entry animation shows its last frame, then hides it
        val checkRunnable = Runnable {
            try {
                if (anim.current != anim.getFrame(anim.numberOfFrames - 1)) {
                    checkIfIntoRoomDone(anim)
                } else {
                    binding.apply {
                        webpPngView.visibility = View.GONE
                        isImageViewShow = false
                        webpPngView.background = null
                        webpPngView.setImageResource(0)
                        finishIntoEffect()
                    }
                }
            } catch (ex: Exception) {
            }
        }

        Handler(Looper.getMainLooper()).postDelayed(checkRunnable, 100)
    }

    /**
     * Slides slot 0 off to the left in 100 ms. The end callback frees the slot and calls
     * startGiftNotification, which is how the queue advances after a gift closes.
     */
    private fun finishGift() {
        try {
            binding.apply {
                rlCommentItem.animate().setDuration(100).x(-rlCommentItem.width.toFloat())
                    .y(rlCommentItem.y).setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {
                        }

                        override fun onAnimationEnd(p0: Animator) {
                            try {
                                isAnimationGift = false
                                rlCommentItem.visibility = View.INVISIBLE
                                // The listener stays on the view's shared ViewPropertyAnimator, so
                                // it is detached here to keep this end handler from firing again
                                // on a later animation of the same view.
                                rlCommentItem.animate().setListener(null)
                                startGiftNotification()
                            } catch (ex: Exception) {
                            }
                        }

                        override fun onAnimationCancel(p0: Animator) {
                        }

                        override fun onAnimationRepeat(p0: Animator) {
                        }

                    }).start()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Slot-1 version of finishGift; its end callback frees slot 1 and refills from the queue.
     */
    private fun finishGift1() {
        try {
            binding.apply {
                rlCommentItem1.animate().setDuration(100).x(-rlCommentItem1.width.toFloat())
                    .y(rlCommentItem1.y).setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {
                        }

                        override fun onAnimationEnd(p0: Animator) {
                            try {
                                isAnimationGift1 = false
                                rlCommentItem1.visibility = View.INVISIBLE
                                rlCommentItem1.animate().setListener(null)
                                startGiftNotification()
                            } catch (ex: Exception) {
                            }
                        }

                        override fun onAnimationCancel(p0: Animator) {
                        }

                        override fun onAnimationRepeat(p0: Animator) {
                        }

                    }).start()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Slot-2 version of finishGift; its end callback frees slot 2 and refills from the queue.
     */
    private fun finishGift2() {
        try {
            binding.apply {
                rlCommentItem2.animate().setDuration(100).x(-rlCommentItem2.width.toFloat())
                    .y(rlCommentItem2.y).setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {
                        }

                        override fun onAnimationEnd(p0: Animator) {
                            isAnimationGift2 = false
                            rlCommentItem2.visibility = View.INVISIBLE
                            rlCommentItem2.animate().setListener(null)
                            startGiftNotification()
                        }

                        override fun onAnimationCancel(p0: Animator) {
                        }

                        override fun onAnimationRepeat(p0: Animator) {
                        }

                    }).start()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Slides the entry banner out to x = -width. The banner then rests there, so after the first
     * entry, later entries slide in from the left rather than from the screen edge set in init.
     */
    private fun finishIntoEffect() {
        try {
            binding.apply {
                rlItemIntoRoom.animate().setDuration(100).x(-rlItemIntoRoom.width.toFloat())
                    .y(rlItemIntoRoom.y).setListener(IntoRoomAnimationListener(this@GiftFullScreenViewNew, this))
                    .start()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * End handler for an entry banner. It drops the finished entry from the queue, resets the
     * banner, and either starts the next entry after one second or marks the entry queue idle.
     */
    private class IntoRoomAnimationListener(private val parent: GiftFullScreenViewNew, private val thisApply: RoomGiftFullScreenBinding) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            try {
                // remove uses equals and takes out the first match; setDataEntry keeps duplicates
                // out, so this is the head entry.
                parent.arrUserInto.remove(parent.animationIntoRoom)
                thisApply.imvIntoBirthday.visibility = View.GONE
                thisApply.rlItemIntoRoom.visibility = View.GONE
                thisApply.rlItemIntoRoom.background = null
                thisApply.rlItemIntoRoom.setBackgroundResource(0)
                thisApply.rlItemIntoRoom.animate().setListener(null)
                if (parent.arrUserInto.size > 0) {
                    val handler = Handler()
                    handler.postDelayed({
                        parent.startAnimationIntoRoom()
                    }, 1_000)
                } else {
                    parent.isShowIntoRoom = false
                }
            } catch (ex: Exception) {
            }
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    /**
     * Count text for slot 0 uses the first non-zero of noItemSent and giftNoItem, else "x1".
     * Example: noItemSent 0 and giftNoItem 5 give "x5".
     */
    @SuppressLint("SetTextI18n")
    private fun setValueNoItemSent(data: Comment) {
        if (data.noItemSent != 0L) {
            binding.message1.text = "x${data.noItemSent}"
        } else if (data.giftNoItem != 0L) {
            binding.message1.text = "x${data.giftNoItem}"
        } else {
            binding.message1.text = "x1"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setValueNoItemSent1(data: Comment) {
        if (data.noItemSent != 0L) {
            binding.message11.text = "x${data.noItemSent}"
        } else if (data.giftNoItem != 0L) {
            binding.message11.text = "x${data.giftNoItem}"
        } else {
            binding.message11.text = "x1"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setValueNoItemSent2(data: Comment) {
        if (data.noItemSent != 0L) {
            binding.message12.text = "x${data.noItemSent}"
        } else if (data.giftNoItem != 0L) {
            binding.message12.text = "x${data.giftNoItem}"
        } else {
            binding.message12.text = "x1"
        }
    }

    /**
     * Fills the entry banner and slides it to x = 0 over 300 ms. It then decides how the entry
     * ends: when the effect file finishes playing, after a fixed 5 s when there is no resourceUrl,
     * or after 5 s when another full-screen animation already holds the views. In the last case
     * this entry's effect is skipped, not queued.
     */
    private fun showIntoAnimation(data: UserProfile) {
        binding.apply {
            try {
                isShowIntoRoom = true
                Glide.with(context).load(data.nameFrameUrl).apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(this.bgIntoRoom)
                Glide.with(context).load(data.userProfile).apply(
                    RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(
                        DrawableIds.ic_no_singer
                    )
                ).into(avatarInToRoom)
                nameUserIntoRoom.text = data.userName

                rlItemIntoRoom.visibility = View.VISIBLE
                if (data.tagEffectUrl != null) {
                    Glide.with(context).load(data.tagEffectUrl).into(imvIntoBirthday)
                    imvIntoBirthday.visibility = View.VISIBLE
                } else {
                    imvIntoBirthday.visibility = View.GONE
                }

                rlItemIntoRoom.animate().setDuration(300).x(0F).y(rlItemIntoRoom.y).start()
                if(!isImageViewShow){
                    isImageViewShow = true
                    data.resourceUrl?.let {
                        // The file name is taken from after the first '/' up to the first '.' that
                        // follows, e.g. "effects/entry.webp" becomes "entry"; only the first '/'
                        // is considered, so "a/b/c.webp" becomes "b/c".
                        CommonUtils.loadAnimationFile(
                            context,
                            it.substring(it.indexOf('/') + 1, it.length)
                                .let { name -> name.substring(0, name.indexOf('.')) },
                            data.resourceUrl,
                            webpPngView,
                            svgaImageView,
                            true) { finishIntoEffect()
                            isImageViewShow = false}
                    } ?: run {
                        svgaImageView.visibility = View.GONE
                        webpPngView.visibility = View.GONE
                        isImageViewShow = false
                        Handler(Looper.getMainLooper()).postDelayed({ finishIntoEffect() }, 5_000)
                    }
                }else{
                    Handler(Looper.getMainLooper()).postDelayed({ finishIntoEffect() }, 5_000)
                }
            } catch (ex: Exception) {
                ex.message
            }
        }
    }

    /**
     * Peeks at the head of the entry queue without removing it. Entries without a nameFrameUrl are
     * dropped, and the next entry is tried recursively until one is shown or the queue is empty,
     * which marks the queue idle. An empty queue on entry changes nothing.
     */
    internal fun startAnimationIntoRoom() {
        try {
            if (arrUserInto.size > 0) {
                animationIntoRoom = arrUserInto[0]
                if (animationIntoRoom?.nameFrameUrl != null) {
                    showIntoAnimation(animationIntoRoom!!)
                    isShowIntoRoom = true
                } else {
                    arrUserInto.remove(animationIntoRoom)
                    if (arrUserInto.size > 0) startAnimationIntoRoom() else isShowIntoRoom = false
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun binding() {}

    /**
     * Null or empty input is ignored. Otherwise the old queue is cleared, the caller's list
     * becomes the queue, and free slots are filled at once; slots already on screen keep running.
     */
    fun setData(deserializeArrayList: ArrayList<Comment>?) {
        if (deserializeArrayList != null) {
            if (deserializeArrayList.isNotEmpty()) {
                arrGift.clear()
                arrGift = deserializeArrayList
                startGiftNotification()
            }
        }
    }

    /**
     * The request is built once, here, for one "FLOWER" gift to the song owner (with the duet
     * owner's id), using device values from SdkPreferences. The dialog's callback forwards that
     * same request to the listener.
     */
    fun showDialogSendSuggestLuckyGift(song: Song?, room: Room?, user: User?) {
        val request =
            SendGiftInLiveRoomRequest().apply {
                userId = spUtils.deviceId
                platform = spUtils.platform
                language = spUtils.language
                packageName = spUtils.packageName
                toFacebookId = song?.owner?.facebookId
                giftId = "FLOWER"
                noItem = 1L
                liveRoomId = room?.id
                noItemSent = null
                isFinishCombo = false
                comboId = null
                facebookIdDuet = song?.owner2?.facebookId
            }

        dialogSuggestSendLuckyGiftView =
            SuggestSendLuckyGiftDialog(context) {
                listener?.onSendGiftSuggest(request)
            }
    }

    /**
     * Read when a slot is filled, so it changes only banners shown after this call.
     */
    fun setDataGiftEffect(giftEffect: UserProfile) {
        this.giftEffect = giftEffect
    }

    fun setListener(listener: GiftListener) {
        this.listener = listener
    }

    /**
     * Dismisses only a dialog that exists and is showing; otherwise it does nothing.
     */
    fun hideDialogSuggest() {
        if (dialogSuggestSendLuckyGiftView?.dialogSuggestSendLuckyGift?.isShowing == true) {
            dialogSuggestSendLuckyGiftView?.dismissDialog()
        }
    }

    /**
     * onSendGiftSuggest is called from the suggestion dialog's callback; onCleanOneGift is called
     * once for each comment moved from the queue into a slot.
     */
    interface GiftListener {
        fun onSendGiftSuggest(request: SendGiftInLiveRoomRequest)
        fun onCleanOneGift(comment: Comment?)
    }

    /**
     * Pushes the gift list and the entry row down by the dp_55 and dp_30 dimensions for larger
     * screens.
     */
    fun setViewTabletDivice() {
        binding.apply {
            (listCommentView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = resources.getDimension(DimenRes.dp_55).toInt()
            (rlIntoRoomView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = resources.getDimension(DimenRes.dp_30).toInt()
        }
    }

    /**
     * Setting the layout params again makes the parent LinearLayout apply the new weight of 1.4.
     */
    fun giftNotificationToLiveView() {
        binding.otherUserLiveView.apply {
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1.4f
            this.layoutParams = layoutParams
        }
    }

    /**
     * Same as giftNotificationToLiveView, but with a weight of 4.
     */
    fun giftNotificationToComment() {
        binding.otherUserLiveView.apply {
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 4f
            this.layoutParams = layoutParams
        }
    }

    /**
     * Fills each free slot in the order 0, 1, 2 from the head of the queue, so one call can fill
     * all three. Example: with five queued and all slots free, three are shown and two wait; when
     * slot 1 closes, its finishGift calls this again and slot 1 takes the next comment. Each fill
     * resets the slot's timer and combo flag and starts its tick.
     */
    fun startGiftNotification() {
        try {
            binding.apply {
                // Only slot 0 relies on this size check; slots 1 and 2 check the size again
                // because the earlier branches may already have emptied the queue.
                if (arrGift.size > 0) {
                    if (!isAnimationGift) {
                        isAnimationGift = true
                        animationGift = arrGift[0]
                        arrGift.removeAt(0)
                        setValueGift(animationGift!!)
                        rlCommentItem.visibility = View.VISIBLE
                        rlCommentItem.animate().setDuration(100).x(0F).y(rlCommentItem.y)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    // The pulse starts only after the 100 ms slide-in ends, so it
                                    // plays on a banner that is fully in place.
                                    animationGiftAndCombo(imgGift, message1)
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                }

                            })
                            .start()
                        timerCount = 0
                        isCombo = false
                        // A tick is posted only when the slot is newly filled, and the running
                        // tick stops re-posting once it closes the slot, so one slot never has two
                        // ticks.
                        handlerCombo.postDelayed(runnableCombo, 1_000)
                        listener?.onCleanOneGift(animationGift)
                    }
                    if (!isAnimationGift1 && arrGift.size > 0) {
                        isAnimationGift1 = true
                        animationGift1 = arrGift[0]
                        arrGift.removeAt(0)
                        setValueGift1(animationGift1!!)
                        rlCommentItem1.visibility = View.VISIBLE
                        rlCommentItem1.animate().setDuration(100).x(0F).y(rlCommentItem1.y)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    animationGiftAndCombo(imgGift1, message11)
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                }

                            })
                            .start()
                        timerCount1 = 0
                        isCombo1 = false
                        handlerCombo1.postDelayed(runnableCombo1, 1_000)
                        listener?.onCleanOneGift(animationGift1)
                    }
                    if (!isAnimationGift2 && arrGift.size > 0) {
                        isAnimationGift2 = true
                        animationGift2 = arrGift[0]
                        arrGift.removeAt(0)
                        setValueGift2(animationGift2!!)
                        rlCommentItem2.visibility = View.VISIBLE
                        rlCommentItem2.animate().setDuration(100).x(0F).y(rlCommentItem2.y)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    animationGiftAndCombo(imgGift2, message12)
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                }

                            })
                            .start()
                        timerCount2 = 0
                        isCombo2 = false
                        handlerCombo2.postDelayed(runnableCombo2, 1_000)
                        listener?.onCleanOneGift(animationGift2)
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Cancels all three pending ticks. It does not slide the banners out or clear the slot-busy
     * flags.
     */
    fun removeRunable() {
        handlerCombo.removeCallbacks(runnableCombo)
        handlerCombo1.removeCallbacks(runnableCombo1)
        handlerCombo2.removeCallbacks(runnableCombo2)
    }

    /**
     * A profile already in the queue (by equals) is ignored. A new one starts the queue only if no
     * entry is currently being shown.
     */
    fun setDataEntry(roomEntryEffect: UserProfile) {
        if (!arrUserInto.contains(roomEntryEffect)) {
            arrUserInto.add(roomEntryEffect)
            if (!isShowIntoRoom) {
                startAnimationIntoRoom()
            }
        }
    }

    /**
     * Plays the gift's animation file in the full-screen views. If another full-screen animation
     * is playing, this request is dropped rather than queued; the guard is cleared in the
     * completion callback.
     */
    fun showGiftAnimation(giftChoose: GiftItem) {
        binding.apply {
            if(!isImageViewShow) {
                isImageViewShow = true
                CommonUtils.loadAnimationFile(context, giftChoose.id, giftChoose.animatedUrl, webpPngView, svgaImageView, true) {
                    isImageViewShow = false
                }
            }
        }
    }
}
