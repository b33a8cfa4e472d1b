/*
 * Shows chat room gift notifications in three banner slots, a full-screen gift effect and a queue
 * of room-entry banners. setData hands over the gift queue, and startGiftNotification pops its
 * head into each free slot, slides that slot in and starts the slot's one-second combo timer. When
 * a timer runs out, the slot slides out and its end listener calls startGiftNotification again to
 * refill it. setCombo keeps a slot on screen while matching combo gifts arrive, and entry profiles
 * go through setDataEntry into arrUserInto and are shown one at a time. isImageViewShow is shared
 * by the gift effect and the entry effect, so only one full-screen animation plays at once.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

import app.ui.binding.RoomGiftFullScreenBinding

import app.di.AppContainer

import app.model.Comment
import app.model.GiftItem
import app.model.Room
import app.model.Song
import app.model.User
import app.model.UserProfile

import app.request2.SendGiftInLiveRoomRequest

import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.SuggestSendLuckyGiftDialog
import zalroria.ikara.ikarasdk.utils.CommonUtils

class GiftFullScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with this view as parent, so the layout's views live inside this ConstraintLayout;
     * every view reference below goes through this binding.
     */
    private val binding = RoomGiftFullScreenBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Pending gift comments, oldest first. startGiftNotification takes each slot's gift from index
     * 0 and removes it, and setData swaps in a whole new list rather than appending.
     */
    private var arrGift = mutableListOf<Comment>()
    /**
     * True while a full-screen effect plays in webpPngView or svgaImageView. While it is set,
     * showGiftAnimation drops a request outright and showIntoAnimation shows only the banner; the
     * loader's completion callback clears it.
     */
    var isImageViewShow = false
    /**
     * Gift last placed in slot 0, 1 or 2. setCombo compares incoming comboIds against these. They
     * are overwritten on the next fill, not cleared when the slot slides out.
     */
    private var animationGift: Comment? = null
    private var animationGift1: Comment? = null
    private var animationGift2: Comment? = null
    /**
     * Slot-busy flags: set when startGiftNotification fills a slot, cleared in that slot's
     * slide-out end listener, and checked before each fill so a slot never takes a second gift
     * while it is on screen.
     */
    var isAnimationGift = false
    var isAnimationGift1 = false
    var isAnimationGift2 = false
    /**
     * Profile used to decorate banners: a gift whose toFacebookId equals its facebookId gets its
     * resourceUrl image. It is read when a slot is filled, so changing it does not touch banners
     * already showing.
     */
    private var giftEffect: UserProfile? = null
    /**
     * True from the moment an entry banner starts until the entry queue is drained, including the
     * 1 s gap between banners; setDataEntry starts playback only while it is false.
     */
    var isShowIntoRoom = false
    /**
     * Source of the device, platform, language and package fields copied into the suggested gift
     * request.
     */
    private var spUtils = AppContainer.appComponent.spUtils

    /**
     * Created by showDialogSendSuggestLuckyGift and null until then, which hideDialogSuggest
     * tolerates through safe calls.
     */
    var dialogSuggestSendLuckyGiftView: SuggestSendLuckyGiftDialog? = null

    /**
     * The cast needs the hosting context to be a ChatRoomActivity, and the !! needs getSize to
     * return non-null; otherwise construction throws.
     */
    init {
        // Duration 0 moves the views at once: the entry banner is parked at the right screen edge
        // and, after the first layout, the three gift banners at minus their own width, ready to
        // slide in.
        binding.rlItemIntoRoom.animate().setDuration(0).x((CommonUtils.getSize(context as ChatRoomActivity)!!.x).toFloat())
            .y(binding.rlItemIntoRoom.y).start()

        // Widths are zero until the first layout pass, so without post the banners would be parked
        // at x 0 instead of just off the left edge.
        post {
        binding.rlCommentItem.animate().setDuration(0).x(-(binding.rlCommentItem.width).toFloat())
            .y(binding.rlCommentItem.y).start()

        binding.rlCommentItem1.animate().setDuration(0).x(-(binding.rlCommentItem1.width).toFloat())
            .y(binding.rlCommentItem1.y).start()

        binding.rlCommentItem2.animate().setDuration(0).x(-(binding.rlCommentItem2.width).toFloat())
            .y(binding.rlCommentItem2.y).start()
        }
    }

    // Ticks every second; after 3 s without a new combo the gift item slides out.
    private var runnableCombo: Runnable = object : Runnable {
        // Worked run: a slot filled at t=0 ticks at 1 s, 2 s and 3 s, and at 3000 ms with no combo
        // it slides out. If setCombo ran at 2.5 s, the 3 s tick clears the combo flag and restarts
        // the count, so the slot leaves at 6 s unless another combo arrives. A combo anywhere in a
        // window therefore buys one more full window after it.
        override fun run() {
            timerCount += 1000
            if (timerCount == 3000) {
                if (isCombo) {
                    isCombo = false
                    timerCount = 0
                } else {
                    // finishGift only starts the 100 ms slide-out. Returning without reposting
                    // ends the tick loop, and removeCallbacks drops any copy still queued on the
                    // handler.
                    finishGift()
                    handlerCombo.removeCallbacks(this)
                    return
                }
            }
            handlerCombo.postDelayed(this, 1000L)
        }

    }
    /**
     * Set by setCombo and consumed only at the 3000 ms tick, so several combos within one window
     * count as a single extension.
     */
    var isCombo = false
    /**
     * Milliseconds since the slot was filled or last extended. It moves in steps of 1000 and is
     * tested with ==, so it must be back at 0 before each new loop.
     */
    var timerCount: Int = 0
    /**
     * Main-looper handler, so the ticks and the view work in finishGift run on the UI thread.
     */
    var handlerCombo = Handler(Looper.getMainLooper())
    var animationFullGift: GiftItem? = null

    /**
     * Same three-second combo timer as runnableCombo, driving slot 1 through isCombo1, timerCount1
     * and finishGift1.
     */
    private var runnableCombo1: Runnable = object : Runnable {
        override fun run() {
            timerCount1 += 1000
            if (timerCount1 == 3000) {
                if (isCombo1) {
                    isCombo1 = false
                    timerCount1 = 0
                } else {
                    finishGift1()
                    handlerCombo1.removeCallbacks(this)
                    return
                }
            }
            handlerCombo1.postDelayed(this, 1000L)
        }

    }
    var isCombo1 = false
    var timerCount1: Int = 0
    var handlerCombo1 = Handler(Looper.getMainLooper())
    var isCombo2 = false
    var timerCount2: Int = 0

    /**
     * Slot 2 counterpart, using isCombo2, timerCount2 and finishGift2.
     */
    private var runnableCombo2: Runnable = object : Runnable {
        override fun run() {
            timerCount2 += 1000
            if (timerCount2 == 3000) {
                if (isCombo2) {
                    isCombo2 = false
                    timerCount2 = 0
                } else {
                    finishGift2()
                    handlerCombo2.removeCallbacks(this)
                    return
                }
            }
            handlerCombo2.postDelayed(this, 1000L)
        }

    }
    var handlerCombo2 = Handler(Looper.getMainLooper())

    fun binding() {

    }

    /**
     * Takes effect for banners filled after this call, since the setValueGift methods read it at
     * fill time.
     */
    fun setDataGiftEffect(giftEffect: UserProfile) {
        this.giftEffect = giftEffect
    }

    /**
     * Gives otherUserLiveView a weight of 4, and giftNotificationToLiveView sets it back to 1.4.
     * The cast throws if that view's layout params are not LinearLayout.LayoutParams.
     */
    fun giftNotificationToComment() {
        val weight = (binding.otherUserLiveView.layoutParams as LinearLayout.LayoutParams)
        weight.weight = 4f
        binding.otherUserLiveView.layoutParams = weight
    }

    private var listener: OnSendGiftSuggestListener? = null

    fun setListener(listener: OnSendGiftSuggestListener) {
        this.listener = listener
    }

    /**
     * Builds a request for one FLOWER gift to the song owner, with the duet partner's id and the
     * room id, and no combo. The request is captured when this runs, so later song or room changes
     * do not reach it, while the listener is read only when the dialog's callback fires. A null
     * song or room leaves the matching fields null, and user is not read.
     */
    fun showDialogSendSuggestLuckyGift(song: Song?, room: Room?, user: User?) {
        val request = SendGiftInLiveRoomRequest()
        request.userId = spUtils.deviceId
        request.platform = spUtils.platform
        request.language = spUtils.language
        request.packageName = spUtils.packageName
        request.toFacebookId = song?.owner?.facebookId
        request.giftId = "FLOWER"
        request.noItem = 1L
        request.liveRoomId = room?.id
        request.noItemSent = null
        request.isFinishCombo = false
        request.comboId = null
        request.facebookIdDuet = song?.owner2?.facebookId
        dialogSuggestSendLuckyGiftView = SuggestSendLuckyGiftDialog(context) {
            listener?.onSendGiftSuggest(request)
        }
    }

    /**
     * Dismisses only a dialog that is currently showing; a null dialog, or one not showing, is
     * left alone.
     */
    fun hideDialogSuggest() {
        if (dialogSuggestSendLuckyGiftView?.dialogSuggestSendLuckyGift?.isShowing == true) {
            dialogSuggestSendLuckyGiftView?.dismissDialog()
        }
    }

    fun giftNotificationToLiveView() {
        val weight = (binding.otherUserLiveView.layoutParams as LinearLayout.LayoutParams)
        weight.weight = 1.4f
        binding.otherUserLiveView.layoutParams = weight
    }

    /**
     * Receives the prebuilt request when the suggestion dialog's callback runs.
     */
    interface OnSendGiftSuggestListener {
        fun onSendGiftSuggest(request: SendGiftInLiveRoomRequest)
    }

    /**
     * A request that arrives while another full-screen effect plays is dropped, not queued. The
     * flag is cleared in the loader's completion callback, so the next gift can play only after
     * that callback runs.
     */
    fun showGiftAnimation(giftChoose: GiftItem) {
        if (!isImageViewShow) {
            isImageViewShow = true
            CommonUtils.loadAnimationFile(
                context,
                giftChoose.id,
                giftChoose.animatedUrl,
                binding.webpPngView,
                binding.svgaImageView,
                true
            ) {
                isImageViewShow = false
            }
        }
    }

    /**
     * Stops all three combo timers; otherwise pending ticks keep firing on the main looper.
     * Banners on screen stay where they are and their busy flags stay set.
     */
    fun removeRunable() {
        handlerCombo.removeCallbacks(runnableCombo)
        handlerCombo1.removeCallbacks(runnableCombo1)
        handlerCombo2.removeCallbacks(runnableCombo2)
    }

    /**
     * A null or empty list is ignored and leaves the current queue. Otherwise the list itself
     * becomes the queue without a copy, so startGiftNotification's removals shrink the caller's
     * list. Gifts still pending from the previous list are dropped.
     */
    fun setData(deserializeArrayList: ArrayList<Comment>?) {
        if (!deserializeArrayList.isNullOrEmpty()) {
            arrGift = deserializeArrayList
            startGiftNotification()
        }
    }

    /**
     * Fills slot 0 with a circular avatar that has a placeholder, the gift image, the sender name,
     * the give label plus the gift name, the birthday overlay when the recipient matches
     * giftEffect, and the count badge.
     */
    @SuppressLint("SetTextI18n")
    private fun setValueGift(gift: Comment) {
        Glide.with(context).load(gift.userProfile).apply(
            RequestOptions.bitmapTransform(CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.ic_no_singer)
        ).into(binding.avatar)
        Glide.with(context).load(gift.giftUrl).into(binding.imgGift)
        binding.nameUser.text = gift.userName
        binding.typeUser.text = resources.getString(StringResources.main_user_gift_give) + " " + gift.giftName
        if (giftEffect != null && gift.toFacebookId.equals(giftEffect?.facebookId)) {
            Glide.with(context).load(giftEffect?.resourceUrl).into(binding.imvHappyBirthday)
            binding.imvHappyBirthday.visibility = View.VISIBLE
        } else {
            binding.imvHappyBirthday.visibility = View.GONE
        }
        setValueNoItemSent(gift)
    }

    /**
     * Slot 1 version of setValueGift, writing the views suffixed 1 and message11.
     */
    @SuppressLint("SetTextI18n")
    private fun setValueGift1(gift: Comment) {
        Glide.with(context).load(gift.userProfile).apply(
            RequestOptions.bitmapTransform(CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.ic_no_singer)
        ).into(binding.avatar1)
        Glide.with(context).load(gift.giftUrl).into(binding.imgGift1)
        binding.nameUser1.text = gift.userName
        binding.typeUser1.text = resources.getString(StringResources.main_user_gift_give) + " " + gift.giftName
        if (giftEffect != null && gift.toFacebookId.equals(giftEffect?.facebookId)) {
            binding.imvHappyBirthday1.visibility = View.VISIBLE
            Glide.with(context).load(giftEffect?.resourceUrl).into(binding.imvHappyBirthday1)
        } else {
            binding.imvHappyBirthday1.visibility = View.GONE
        }
        setValueNoItemSent1(gift)
    }

    /**
     * Slot 2 version of setValueGift, writing the views suffixed 2 and message12.
     */
    @SuppressLint("SetTextI18n")
    private fun setValueGift2(gift: Comment) {
        Glide.with(context).load(gift.userProfile).apply(
            RequestOptions.bitmapTransform(CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.ic_no_singer)
        ).into(binding.avatar2)
        Glide.with(context).load(gift.giftUrl).into(binding.imgGift2)
        binding.nameUser2.text = gift.userName
        binding.typeUser2.text = resources.getString(StringResources.main_user_gift_give) + " " + gift.giftName
        if (giftEffect != null && gift.toFacebookId.equals(giftEffect?.facebookId)) {
            binding.imvHappyBirthday2.visibility = View.VISIBLE
            Glide.with(context).load(giftEffect?.resourceUrl).into(binding.imvHappyBirthday2)
        } else {
            binding.imvHappyBirthday2.visibility = View.GONE
        }
        setValueNoItemSent2(gift)
    }

    /**
     * Updates every slot whose current gift has the same comboId and marks it combo, so its timer
     * grants another 3 s. A gift with a null comboId matches no slot.
     */
    fun setCombo(gift: Comment?) {
        gift?.run {
            // The three checks are independent, so if two slots hold gifts with the same comboId,
            // both are extended and both badges are updated.
            if (gift.comboId != null && animationGift?.comboId.equals(gift.comboId)) {
                isCombo = true
                setValueNoItemSent(gift)
            }
            if (gift.comboId != null && animationGift1?.comboId.equals(gift.comboId)) {
                isCombo1 = true
                setValueNoItemSent1(gift)
            }
            if (gift.comboId != null && animationGift2?.comboId.equals(gift.comboId)) {
                isCombo2 = true
                setValueNoItemSent2(gift)
            }
        }
    }

    /**
     * Pulses the gift image from scale 1 to 1.3 over 200 ms and back over another 200 ms, through
     * repeatCount 1 with REVERSE. The listener's end fires only after both halves, so the count
     * badge pulses from 400 ms to 800 ms.
     */
    private fun animationGiftAndCombo(imgGift: ImageView, message: TextView) {
        val animationScaleUp = ValueAnimator.ofFloat(1f, 1.3f)
        animationScaleUp.duration = 200
        animationScaleUp.addListener(MessageComboAnimatorListener(message))
        animationScaleUp.addUpdateListener { animation ->
            imgGift.scaleX = animation.animatedValue as Float
            imgGift.scaleY = animation.animatedValue as Float
        }
        animationScaleUp.repeatCount = 1
        animationScaleUp.repeatMode = ValueAnimator.REVERSE
        animationScaleUp.start()
    }

    /**
     * Polls every 100 ms until the AnimationDrawable's current frame is its last frame object,
     * compared by identity. It then hides and clears webpPngView, frees the full-screen flag and
     * slides the entry banner out. Any exception stops the polling.
     */
    private fun checkIfIntoRoomDone(anim: AnimationDrawable) {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                if (anim.current !== anim.getFrame(anim.numberOfFrames - 1)) {
                    checkIfIntoRoomDone(anim)
                } else {
                    binding.webpPngView.visibility = View.GONE
                    isImageViewShow = false
                    binding.webpPngView.background = null
                    binding.webpPngView.setImageResource(0)
                    finishIntoEffect()
                }
            } catch (e: Exception) {
                /* NO-OP */
            }
        }, 100)
    }

    /**
     * Slides slot 0 to minus its width in 100 ms. The end listener frees the slot, hides it and
     * removes itself from the view's ViewPropertyAnimator, which otherwise keeps a listener for
     * later animate() calls. It then asks startGiftNotification to refill the slot from the queue.
     */
    private fun finishGift() {
        try {
            binding.rlCommentItem.animate().setDuration(100).x(-(binding.rlCommentItem.width).toFloat())
                .y(binding.rlCommentItem.y).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        // NO-OP
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        try {
                            isAnimationGift = false
                            binding.rlCommentItem.visibility = View.INVISIBLE
                            binding.rlCommentItem.animate().setListener(null)
                            startGiftNotification()
                        } catch (e: Exception) {
                            /* NO-OP */
                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        // NO-OP
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                        // NO-OP
                    }

                }).start()
        } catch (e: Exception) {
            /* NO-OP */
        }
    }

    /**
     * Slot 1 slide-out, following the same sequence as finishGift with rlCommentItem1 and
     * isAnimationGift1.
     */
    private fun finishGift1() {
        try {
            binding.rlCommentItem1.animate().setDuration(100).x(-(binding.rlCommentItem1.width).toFloat())
                .y(binding.rlCommentItem1.y).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        // NO-OP
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        try {
                            isAnimationGift1 = false
                            binding.rlCommentItem1.visibility = View.INVISIBLE
                            binding.rlCommentItem1.animate().setListener(null)
                            startGiftNotification()
                        } catch (e: Exception) {
                            /* NO-OP */
                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        // NO-OP
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                        // NO-OP
                    }

                }).start()
        } catch (e: Exception) {
            /* NO-OP */
        }
    }

    /**
     * Slot 2 slide-out. Its end listener has no try block, but startGiftNotification catches its
     * own exceptions.
     */
    private fun finishGift2() {
        try {
            binding.rlCommentItem2.animate().setDuration(100).x(-(binding.rlCommentItem2.width).toFloat())
                .y(binding.rlCommentItem2.y).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        // NO-OP
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        isAnimationGift2 = false
                        binding.rlCommentItem2.visibility = View.INVISIBLE
                        binding.rlCommentItem2.animate().setListener(null)
                        startGiftNotification()
                    }

                    override fun onAnimationCancel(p0: Animator) {
                        // NO-OP
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                        // NO-OP
                    }

                }).start()
        } catch (e: Exception) {
            /* NO-OP */
        }
    }

    /**
     * Slides the entry banner off to the left over 100 ms, although it entered from the right.
     * IntoRoomAnimatorListener then removes the shown profile and schedules the next one.
     */
    private fun finishIntoEffect() {
        try {
            binding.rlItemIntoRoom.animate().setDuration(100)
                .x(-(binding.rlItemIntoRoom.width).toFloat())
                .y(binding.rlItemIntoRoom.y).setListener(IntoRoomAnimatorListener(this, binding))
                .start()
        } catch (e: Exception) {
            /* NO-OP */
        }
    }

    /**
     * The badge count uses noItemSent when nonzero, else giftNoItem when nonzero, else 1. For
     * example, noItemSent 0 and giftNoItem 5 give x5, and noItemSent 12 gives x12 whatever
     * giftNoItem is.
     */
    @SuppressLint("SetTextI18n")
    private fun setValueNoItemSent(gift: Comment) {
        if (gift.noItemSent != 0L) {
            binding.message1.text = "x" + gift.noItemSent
        } else if (gift.giftNoItem != 0L) {
            binding.message1.text = "x" + gift.giftNoItem
        } else {
            binding.message1.text = "x1"
        }
    }

    /**
     * Same count rule as setValueNoItemSent, written to message11.
     */
    @SuppressLint("SetTextI18n")
    private fun setValueNoItemSent1(gift: Comment) {
        if (gift.noItemSent != 0L) {
            binding.message11.text = "x" + gift.noItemSent
        } else if (gift.giftNoItem != 0L) {
            binding.message11.text = "x" + gift.giftNoItem
        } else {
            binding.message11.text = "x1"
        }
    }

    /**
     * Same count rule as setValueNoItemSent, written to message12.
     */
    @SuppressLint("SetTextI18n")
    private fun setValueNoItemSent2(gift: Comment) {
        if (gift.noItemSent != 0L) {
            binding.message12.text = "x" + gift.noItemSent
        } else if (gift.giftNoItem != 0L) {
            binding.message12.text = "x" + gift.giftNoItem
        } else {
            binding.message12.text = "x1"
        }
    }

    /**
     * Fills the entry banner and slides it from its parked right-edge position to x 0 in 300 ms.
     * How long it stays depends on the effect. With a free full-screen slot and a resourceUrl, it
     * leaves when the effect's completion callback runs; with no resourceUrl, or while another
     * effect plays, it leaves after a fixed 5 s.
     */
    private fun showIntoAnimation(userProfile: UserProfile) {
        try {
            isShowIntoRoom = true
            Glide.with(context).load(userProfile.nameFrameUrl)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                ).into(binding.bgIntoRoom)
            Glide.with(context).load(userProfile.userProfile)
                .apply(
                    RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(DrawableIds.ic_no_singer)
                ).into(binding.avatarInToRoom)
            binding.nameUserIntoRoom.text = userProfile.userName
            binding.rlItemIntoRoom.visibility = View.VISIBLE
            if (userProfile.tagEffectUrl != null) {
                Glide.with(context).load(userProfile.tagEffectUrl).into(binding.imvIntoBirthday)
                binding.imvIntoBirthday.visibility = View.VISIBLE
            } else {
                binding.imvIntoBirthday.visibility = View.GONE
            }

            binding.rlItemIntoRoom.animate()
                .setDuration(300)
                .x(0f)
                .y(binding.rlItemIntoRoom.y)
                .start()
            if (!isImageViewShow) {
                isImageViewShow = true
                if (userProfile.resourceUrl != null) {
                    // The effect id is the text after the first '/' up to the next '.', so
                    // anim/enter.webp gives enter. With no '/', indexOf returns -1 and the start
                    // becomes 0.
                    var referenceId = userProfile.resourceUrl.substring(
                        userProfile.resourceUrl.indexOf('/') + 1,
                        userProfile.resourceUrl.length
                    )
                    referenceId = referenceId.substring(0, referenceId.indexOf('.'))
                    CommonUtils.loadAnimationFile(
                        context,
                        referenceId,
                        userProfile.resourceUrl,
                        binding.webpPngView,
                        binding.svgaImageView,
                        true
                    ) {
                        finishIntoEffect()
                        isImageViewShow = false
                    }
                } else {
                    // Without an effect, the full-screen views are hidden, the flag is released at
                    // once, and the banner alone stays for 5 s.
                    binding.svgaImageView.visibility = View.GONE
                    binding.webpPngView.visibility = View.GONE
                    isImageViewShow = false
                    Handler(Looper.getMainLooper()).postDelayed(
                        { finishIntoEffect() },
                        5000L
                    )
                }
            } else {
                // Another effect owns the full-screen views, so this entry shows only its banner,
                // for 5 s, and leaves isImageViewShow untouched.
                Handler(Looper.getMainLooper()).postDelayed(
                    { finishIntoEffect() }, 5000L
                )
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Entry queue, oldest first. The profile on screen stays at index 0 until
     * IntoRoomAnimatorListener removes it, so setDataEntry's contains check also rejects the one
     * currently showing.
     */
    internal var arrUserInto = mutableListOf<UserProfile?>()

    /**
     * Profile now on screen; IntoRoomAnimatorListener removes exactly this object from the queue.
     */
    internal var animationIntoRoom: UserProfile? = null
    /**
     * Duplicates by equals are ignored. A new profile starts playback only when nothing is
     * showing; otherwise it waits until the listener reaches it.
     */
    fun setDataEntry(roomEntryEffect: UserProfile) {
        if (arrUserInto.contains(roomEntryEffect).not()) {
            arrUserInto.add(roomEntryEffect)
            if (!isShowIntoRoom) startAnimationIntoRoom()
        }
    }

    /**
     * Shows the queue head if it is non-null and has a nameFrameUrl; otherwise it removes the head
     * and retries. For a queue of [A without a frame, B], A is discarded and B is shown. An empty
     * queue does nothing and leaves isShowIntoRoom as it was.
     */
    internal fun startAnimationIntoRoom() {
        try {
            if (arrUserInto.isNullOrEmpty().not()) {
                animationIntoRoom = arrUserInto.get(0)
                if (animationIntoRoom != null && animationIntoRoom?.nameFrameUrl != null) {
                    showIntoAnimation(animationIntoRoom!!)
                    isShowIntoRoom = true
                } else {
                    arrUserInto.remove(animationIntoRoom)
                    isShowIntoRoom = false
                    startAnimationIntoRoom()
                }
            }
        } catch (_: Exception) {
            /* NO-OP */
        }
    }


    /**
     * Fills free slots in order 0, 1, 2, each taking the next queue head. For a queue of five with
     * all slots free, the slots get the first three and two wait; when any slot slides out, its
     * end listener calls this again and that slot takes the fourth. Slots 1 and 2 recheck the
     * queue because the earlier slots may have emptied it.
     */
    fun startGiftNotification() {
        try {
            if (arrGift.isNullOrEmpty().not()) {
                if (!isAnimationGift) {
                    isAnimationGift = true
                    animationGift = arrGift.get(0)
                    arrGift.removeAt(0)
                    setValueGift(animationGift!!)
                    binding.rlCommentItem.visibility = View.VISIBLE
                    // Slides in from the parked off-screen position to x 0; the pulse starts only
                    // after the slide ends.
                    binding.rlCommentItem.animate()
                        .setDuration(100)
                        .x(0f)
                        .y(binding.rlCommentItem.y)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                // NO-OP
                            }

                            override fun onAnimationEnd(p0: Animator) {
                                animationGiftAndCombo(binding.imgGift, binding.message1)
                            }

                            override fun onAnimationCancel(p0: Animator) {
                                // NO-OP
                            }

                            override fun onAnimationRepeat(p0: Animator) {
                                // NO-OP
                            }
                        })
                        .start()
                    // The reset is required. A slot that finished left timerCount at 3000, so
                    // without it the first tick would reach 4000 and the == 3000 test would never
                    // fire again. The first tick lands 1 s after the fill.
                    timerCount = 0
                    isCombo = false
                    handlerCombo.postDelayed(runnableCombo, 1000L)
                }
                if (!isAnimationGift1) {
                    if (arrGift.isNullOrEmpty().not()) {
                        isAnimationGift1 = true
                        animationGift1 = arrGift.get(0)
                        arrGift.removeAt(0)
                        setValueGift1(animationGift1!!)
                        binding.rlCommentItem1.visibility = View.VISIBLE
                        binding.rlCommentItem1.animate()
                            .setDuration(100)
                            .x(0f)
                            .y(binding.rlCommentItem1.y)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    // NO-OP
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    animationGiftAndCombo(binding.imgGift1, binding.message11)

                                }

                                override fun onAnimationCancel(p0: Animator) {
                                    // NO-OP
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                    // NO-OP
                                }
                            })
                            .start()
                        // Same reset as slot 0, for the same reason.
                        timerCount1 = 0
                        isCombo1 = false
                        handlerCombo1.postDelayed(runnableCombo1, 1000L)

                    }
                }
                if (!isAnimationGift2) {
                    if (arrGift.isNullOrEmpty().not()) {
                        isAnimationGift2 = true
                        animationGift2 = arrGift.get(0)
                        arrGift.removeAt(0)
                        setValueGift2(animationGift2!!)
                        binding.rlCommentItem2.visibility = View.VISIBLE
                        binding.rlCommentItem2.animate()
                            .setDuration(100)
                            .x(0f)
                            .y(binding.rlCommentItem2.y)
                            .setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    // NO-OP
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    animationGiftAndCombo(binding.imgGift2, binding.message12)
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                    // NO-OP
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                    // NO-OP
                                }
                            })
                            .start()
                        timerCount2 = 0
                        isCombo2 = false
                        handlerCombo2.postDelayed(runnableCombo2, 1000L)
                    }
                }

            }
        } catch (_: Exception) {
            /* NO-OP */
        }
    }

    /**
     * Added as the gift pulse's listener. When that pulse ends, it runs the same pulse, 1 to 1.3
     * and back over 200 ms each way, on the count text.
     */
    class MessageComboAnimatorListener(private val message: TextView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // NO-OP
        }

        override fun onAnimationEnd(p0: Animator) {
            val animationsScaleDown = ValueAnimator.ofFloat(1f, 1.3f)
            animationsScaleDown.duration = 200
            animationsScaleDown.addUpdateListener { animation ->
                message.scaleX = animation.animatedValue as Float
                message.scaleY = animation.animatedValue as Float
            }
            animationsScaleDown.repeatCount = 1
            animationsScaleDown.repeatMode = ValueAnimator.REVERSE
            animationsScaleDown.start()
        }

        override fun onAnimationCancel(p0: Animator) {
            // NO-OP
        }

        override fun onAnimationRepeat(p0: Animator) {
            // NO-OP
        }
    }

    /**
     * Installed by finishIntoEffect. It keeps the owning view so it can advance the entry queue,
     * and clears the banner once it has slid out.
     */
    class IntoRoomAnimatorListener(
        private val giftView: GiftFullScreenView,
        private val binding: RoomGiftFullScreenBinding
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // NO-OP
        }

        /**
         * After removing the shown profile and resetting the banner, a non-empty queue starts the
         * next banner after 1 s. isShowIntoRoom stays true during that gap, so setDataEntry does
         * not start a second banner. Handler() uses the looper of the thread running this animator
         * callback.
         */
        override fun onAnimationEnd(p0: Animator) {
            try {
                giftView.arrUserInto.remove(giftView.animationIntoRoom)
                binding.imvIntoBirthday.visibility = View.GONE
                binding.rlItemIntoRoom.visibility = View.GONE
                binding.rlItemIntoRoom.background = null
                binding.rlItemIntoRoom.setBackgroundResource(0)
                binding.rlItemIntoRoom.animate().setListener(null)
                if (giftView.arrUserInto.size > 0) {
                    Handler().postDelayed(
                        { giftView.startAnimationIntoRoom() },
                        1000
                    )
                } else {
                    giftView.isShowIntoRoom = false
                }

            } catch (e: Exception) {
                /* NO-OP */
            }

        }

        override fun onAnimationCancel(p0: Animator) {
            // NO-OP
        }

        override fun onAnimationRepeat(p0: Animator) {
            // NO-OP
        }
    }
}
