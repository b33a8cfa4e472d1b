/*
 * A ConstraintLayout that shows a live room's comments in a RecyclerView and keeps them in step
 * with JSON comment strings pushed in by the caller. setListCommentData must run first, because it
 * stores the room and creates the adapter. After that, add, remove, update and set calls
 * deserialize with GsonUtils, change arrayComment, then hand the whole list plus the changed index
 * to the adapter. Comments whose roomType is "NOTIFICATION" are removed by a ten-second timer;
 * timers are cancelled on detach and started again on reattach. While the user is scrolled up, a
 * tvNewComment badge counts unseen comments, and tapping it scrolls to the end.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelvozaTalkCommentsBinding
import kotlin.jvm.internal.Ref
import app.model.Comment
import app.model.Room
import app.model.User
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.CommentAdapter
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class ListCommentSelvozaTalkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Null until setListener runs; the adapter lambdas use a safe call, so clicks before then are
     * dropped.
     */
    private var listener: CommentListener? = null
    /**
     * Starts true and decides whether a new comment scrolls the list or increments the badge
     * instead.
     */
    private var isListViewBottom = true
    /**
     * Shown in the badge; reset to 0 whenever the list is known to be at its end.
     */
    var numCommentNotVisible = 0
    internal var liveRoom: Room? = null
    private val binding = SelvozaTalkCommentsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * setDataComment replaces this reference, so each adapter call gets whichever list is current
     * at that moment.
     */
    internal var arrayComment = mutableListOf<Comment>()

    internal var commentAdapter: CommentAdapter? = null

    /**
     * Pairs each pending notification with its timer so detaching can cancel them and reattaching
     * can restart them.
     */
    private val activeTimers = mutableListOf<Pair<Comment, CountDownTimer>>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The list is copied and cleared first because timerRemoveCommentSystem adds new pairs to
        // activeTimers. Each restarted comment gets a full ten seconds again, not the time it had
        // left.
        val pending = activeTimers.map { it.first }
        activeTimers.clear()
        pending.forEach { timerRemoveCommentSystem(it) }
    }

    override fun onDetachedFromWindow() {
        // The pairs are kept after cancel so onAttachedToWindow can find and restart them.
        activeTimers.forEach { it.second.cancel() }
        super.onDetachedFromWindow()
    }

    init {
        // With all three durations at zero, inserts, removals and updates show without item
        // animation.
        binding.lvComment.itemAnimator?.changeDuration = 0L
        binding.lvComment.itemAnimator?.addDuration = 0L
        binding.lvComment.itemAnimator?.removeDuration = 0L
        binding.tvNewComment.setOnClickListener {
            isListViewBottom = true
            numCommentNotVisible = 0
            binding.tvNewComment.visibility = View.GONE
            scrollBottom()
        }
        binding.lvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only when nothing lies below. The list counts as
                // at the bottom only once scrolling is idle there; dragging or settling marks it
                // as not at the bottom.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isListViewBottom = true
                    numCommentNotVisible = 0
                    binding.tvNewComment.visibility = View.GONE
                } else {
                    isListViewBottom = false
                }
            }
        })
    }

    private fun scrollBottom() {
        // The scroll is posted 50 ms later, and size is read when the runnable runs, so it targets
        // the last item of the list as it is then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (arrayComment.size > 0) {
                binding.lvComment.smoothScrollToPosition(arrayComment.size - 1)
            }
        }, 50)
    }

    // Removes a system notification comment from the list after the countdown ends
    private fun timerRemoveCommentSystem(comment: Comment) {
        // Tick counter shared with the timer, which raises it up to 10 and sets it to 0 on finish.
        val startTime = Ref.IntRef()
        val timer = CommentCountdownTimer(startTime, comment)
        activeTimers.add(comment to timer)
        timer.start()
    }

    /**
     * Appends the deserialized comment at the end unless it is already present. A notification
     * timer starts only if the adapter exists at that moment.
     */
    fun addComment(commentString: String, facebookId: String) {
        try {
            val comment = GsonUtils.deserialize(commentString, Comment::class.java)
            var isNew = true
            // Duplicates are matched by idFirebase and are not inserted again; unless the list is
            // at the bottom, they skip the badge and scroll logic below.
            for (item in arrayComment) {
                if (item.idFirebase == comment.idFirebase) {
                    isNew = false
                    break
                }
            }
            if (isNew) {
                val position = arrayComment.size
                arrayComment.add(position, comment)
                if (commentAdapter != null) {
                    commentAdapter?.addData(liveRoom!!, arrayComment, position)
                    if (comment.roomType == "NOTIFICATION")
                        timerRemoveCommentSystem(comment)
                }
            }

            // There are four outcomes. At the bottom, the badge is cleared and the list scrolls. A
            // duplicate while scrolled up does nothing. A new comment from another user, or a
            // notification, increments the badge without scrolling. The viewer's own new comment
            // clears the badge and scrolls. For example, if two comments from others arrive while
            // scrolled up, the badge shows 2.
            if (isListViewBottom) {
                numCommentNotVisible = 0
                binding.tvNewComment.visibility = View.GONE
            } else if (!isNew) {
                return
            } else if (comment.userId != facebookId || comment.roomType == "NOTIFICATION") {
                numCommentNotVisible += 1
                binding.tvNewComment.visibility = View.VISIBLE
                binding.tvNewComment.text =
                    String.format(resources.getString(R.string.number_comment_not_visible), numCommentNotVisible)
                return
            } else {
                numCommentNotVisible = 0
                binding.tvNewComment.visibility = View.GONE
            }
            scrollBottom()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeComment(commentString: String) {
        try {
            val comment =
                GsonUtils.deserialize(commentString, Comment::class.java)
            // Notifications are skipped here. indexOf relies on Comment equality, so whether a
            // match is found depends on how Comment defines equals.
            if (!comment.isNotification) {
                val index = arrayComment.indexOf(comment)
                if (index >= 0) {
                    arrayComment.removeAt(index)
                    commentAdapter?.removeData(liveRoom!!, arrayComment, index)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike scrollBottom, this scrolls at once with no delay and also resets the bottom state and
     * the badge.
     */
    fun scrollToLastVisibleItem() {
        isListViewBottom = true
        numCommentNotVisible = 0
        binding.tvNewComment.visibility = View.GONE

        if (arrayComment.size > 0) {
            binding.lvComment.smoothScrollToPosition(arrayComment.size - 1)
        }
    }

    /**
     * There is no try here, so malformed JSON throws to the caller. liveRoom!! is evaluated only
     * when the adapter exists. While scrolled up, each call adds exactly 1 to the badge, however
     * many comments the new list holds.
     */
    fun setDataComment(commentString: String) {
        arrayComment =
            GsonUtils.deserializeArrayList(commentString, Comment::class.java)
        commentAdapter?.setData(liveRoom!!, arrayComment)

        if (isListViewBottom) {
            numCommentNotVisible = 0
            binding.tvNewComment.visibility = View.GONE
            scrollBottom()
        } else {
            numCommentNotVisible += 1
            binding.tvNewComment.visibility = View.VISIBLE
            binding.tvNewComment.text =
                String.format(resources.getString(R.string.number_comment_not_visible), numCommentNotVisible)
        }
    }


    /**
     * The adapter is created only once, so later calls update liveRoom but leave the first user in
     * place. Each lambda reads listener when it fires, so setListener may be called afterwards.
     */
    fun setListCommentData(liveRoom: Room, user: User) {
        this.liveRoom = liveRoom
        if (null == commentAdapter) {
            commentAdapter = CommentAdapter(
                context, user,
                { listener?.onClickComment(it) },
                { listener?.onShowUserInfo(it) },
                { listener?.onLuckyGift(it) },
                { listener?.onAddUserIntoRoom(it) },
                { listener?.onAddUserFamilyRoom(it) },
                { listener?.onMCRemoveChair(it) },
                { listener?.onJoinLive(it) }
            )
            binding.lvComment.adapter = commentAdapter
        }
    }

    fun setListener(listener: CommentListener) {
        this.listener = listener
    }

    /**
     * indexArray is compared with idFirebase for INVITE_LIVE_DUET and with comboId otherwise, and
     * the first match is replaced. For example, in a three-item list where comboId matches at
     * index 1, item 1 is replaced and updateData receives 1. With no match, updateData receives
     * -1. An empty list gets the comment inserted at 0 instead.
     */
    fun updateComment(commentString: String, indexArray: String) {
        try {

            val comment = GsonUtils.deserialize(commentString, Comment::class.java)
            val size = arrayComment.size
            if (size > 0) {

                var indexOf = -1
                if (comment.roomType == "INVITE_LIVE_DUET") {
                    arrayComment.forEachIndexed { index, item ->
                        if (item.idFirebase == indexArray && indexOf == -1) {
                            indexOf = index
                        }
                    }
                } else {
                    arrayComment.forEachIndexed { index, item ->
                        if (item.comboId == indexArray && indexOf == -1) {
                            indexOf = index
                        }
                    }
                }

                if (indexOf >= 0) {
                    arrayComment[indexOf] = comment
                }
                commentAdapter?.updateData(liveRoom!!, arrayComment, indexOf)
            } else {
                arrayComment.add(0, comment)
                commentAdapter?.addData(liveRoom!!, arrayComment, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs for 10000 ms with a tick every 1000 ms. On finish it drops its own pair from
     * activeTimers by identity, then removes the comment by equality.
     */
    private inner class CommentCountdownTimer(
        private val startTime: Ref.IntRef,
        private val comment: Comment?
    ) : CountDownTimer(10000, 1000) {
        override fun onFinish() {
            startTime.element = 0
            activeTimers.removeAll { it.second === this }
            val index = arrayComment.indexOf(comment)
            if (index >= 0) {
                arrayComment.removeAt(index)
                commentAdapter?.removeData(liveRoom!!, arrayComment, index)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // The counter is capped at 10 ticks.
            if (startTime.element == 10) {
                return
            }
            startTime.element += 1
        }

    }

    /**
     * Receives the adapter's click callbacks, each forwarded through the stored listener.
     */
    interface CommentListener {
        fun onClickComment(artist: User)
        fun onShowUserInfo(user: User)
        fun onLuckyGift(comment: Comment)
        fun onAddUserIntoRoom(comment: Comment)
        fun onAddUserFamilyRoom(comment: Comment)
        fun onMCRemoveChair(comment: Comment)
        fun onJoinLive(comment: Comment)
    }
}
