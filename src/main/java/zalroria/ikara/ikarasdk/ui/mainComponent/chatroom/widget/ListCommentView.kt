/*
 * Displays a live room's chat as a RecyclerView and keeps a local list, arrayComment, in step with
 * a CommentAdapter. Incoming Gson strings become Comment objects that are appended, replaced,
 * removed or swapped in wholesale, and each change is passed to the adapter with the full list and
 * the affected index. A scroll listener tracks whether the list rests at its bottom; when it does
 * not, new comments raise a counter shown in tvNewComment instead of scrolling, and tapping that
 * label jumps back down. setListCommentData must run first, since it stores liveRoom, which the
 * mutators dereference with !!, and creates the adapter.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewRoomCommentBinding
import app.model.Comment
import app.model.Room
import app.model.User
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.CommentAdapter
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class ListCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    internal var liveRoom: Room? = null

    var isUserScrollBottom = false
    private val binding: ViewRoomCommentBinding
    internal var arrayComment: MutableList<Comment>
    internal var commentAdapter: CommentAdapter? = null
    /**
     * True while the list counts as resting at its bottom. It starts true and is cleared by any
     * scroll-state change that does not end idle at the bottom.
     */
    private var isListViewBottom: Boolean
    private var listener: CommentListener? = null
    /**
     * Count of comments that arrived while the list was scrolled away, shown in tvNewComment. It
     * is reset to 0 whenever the list returns to its bottom.
     */
    var numCommentNotVisible: Int = 0
    var lastOffset: Int = 0

    interface CommentListener {
        fun onShowUserInfo(user: User)
        fun onAddUserIntoRoom(message: Comment)
        fun onMCRemoveChair(message: Comment)
        fun onAddUserFamilyRoom(message: Comment)
        fun onLuckyGift(value: Comment)
        fun onClickComment(user: User)
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewRoomCommentBinding.inflate(inflater, this)
        arrayComment = arrayListOf()
        isListViewBottom = true
        // Zero durations make inserts, changes and removals appear immediately with no item
        // animation.
        binding.lvComment.itemAnimator?.changeDuration = 0
        binding.lvComment.itemAnimator?.addDuration = 0
        binding.lvComment.itemAnimator?.removeDuration = 0
        binding.tvNewComment.setOnClickListener {
            isListViewBottom = true
            numCommentNotVisible = 0
            binding.tvNewComment.visibility = View.GONE
            scrollBottom()
        }
        binding.lvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only when nothing lies further down, and the
                // state must also be IDLE. Dragging or settling, even at the bottom, clears the
                // flag until the list comes to rest.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isListViewBottom = true
                    numCommentNotVisible = 0
                    binding.tvNewComment.visibility = View.GONE
                } else {
                    isListViewBottom = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun scrollBottom() {
        // The scroll runs 50 ms later on the main thread rather than inside the current update.
        // The size is read when it runs, so a list emptied meanwhile skips the scroll.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (arrayComment.size > 0)
                    binding.lvComment.smoothScrollToPosition(arrayComment.size - 1)
            }, 50
        )
    }

    /**
     * Replaces the first comment whose comboId equals indexArray with the parsed one. For example,
     * with comboIds [a, b, b] and indexArray b, position 1 is replaced. If nothing matches, index
     * stays -1 and updateData still receives -1. An empty list gets the comment inserted at
     * position 0 instead. Parse and null failures are caught and printed.
     */
    fun updateComment(commentString: String, indexArray: String) {
        try {
            val commentParse = GsonUtils.deserialize(commentString, Comment::class.java)

            if (arrayComment.size > 0) {
                var index = -1

                arrayComment.forEachIndexed { idx, item ->
                    if (index < 0 && item.comboId == indexArray) {
                        index = idx
                    }
                }
                if (index >= 0) arrayComment[index] = commentParse!!

                commentAdapter?.updateData(liveRoom!!, arrayComment, index)
            } else {
                arrayComment.add(0, commentParse!!)
                commentAdapter?.addData(liveRoom!!, arrayComment, 0)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Removes a notification comment from the list after 10 seconds
    private fun timerRemoveCommentSystem(comment: Comment) {
        var startTime = 0
        object : CountDownTimer(10000, 1000) {
            override fun onTick(millis: Long) {
                if (startTime == 10) {
                    return
                }
                startTime++
            }

            override fun onFinish() {
                startTime = 0
                // The position is looked up by equality when the timer ends, because inserts and
                // removals during the 10 seconds can shift it. A comment already gone is skipped.
                val index = arrayComment.indexOf(comment)
                if (index >= 0) {
                    arrayComment.removeAt(index)
                    commentAdapter?.removeData(liveRoom!!, arrayComment, index)
                }
            }
        }.start()
    }

    /**
     * Appends the parsed comment unless one with the same idFirebase is already present. The
     * adapter is notified and the removal timer started only when an adapter exists. Then it picks
     * between scrolling and counting. At the bottom, or for the user's own non-notification
     * comment, the label is hidden and the list scrolls. Otherwise the counter grows and the
     * method returns without scrolling. A skipped duplicate still reaches this branch, so two
     * foreign comments while scrolled up show 2.
     */
    fun addComment(commentString: String, facebookId: String) {
        try {
            val comment = GsonUtils.deserialize(commentString, Comment::class.java)
            if (arrayComment.none { it.idFirebase == comment.idFirebase }) {
                val indexInsert = arrayComment.size
                arrayComment.add(indexInsert, comment!!)

                if (commentAdapter != null) {
                    commentAdapter?.addData(liveRoom!!, arrayComment, indexInsert)
                    if (comment.roomType == "NOTIFICATION") {
                        timerRemoveCommentSystem(comment)
                    }
                }
            }

            if (isListViewBottom) {
                numCommentNotVisible = 0
                binding.tvNewComment.visibility = View.GONE
            } else {
                if (comment.userId == facebookId && comment.roomType != "NOTIFICATION") {
                    numCommentNotVisible = 0
                    binding.tvNewComment.visibility = View.GONE
                } else {
                    numCommentNotVisible++
                    binding.tvNewComment.visibility = View.VISIBLE
                    binding.tvNewComment.text =
                        String.format(resources.getString(StringResources.number_comment_not_visible), numCommentNotVisible)
                    return
                }
            }
            scrollBottom()
        } catch (e: Exception) {e.printStackTrace()}
    }

    /**
     * Appends an already built Comment with no duplicate check. It forces the bottom state and
     * clears the counter, but does not call scrollBottom.
     */
    fun addNewComment(newComment: Comment) {
        val indexInsert = arrayComment.size
        arrayComment.add(indexInsert, newComment)

        if (commentAdapter != null) {
            commentAdapter?.addData(liveRoom!!, arrayComment, indexInsert)

            if (newComment.roomType == "NOTIFICATION") {
                timerRemoveCommentSystem(newComment)
            }
        }
        isListViewBottom = true
        isUserScrollBottom = true

        numCommentNotVisible = 0
        binding.tvNewComment.visibility = View.GONE
    }

    /**
     * indexOf matches by equality against the freshly parsed object, and only the first equal
     * element is removed. Comments whose isNotification is true are left in place.
     */
    fun removeComment(commentString: String) {
        try {
            val comment = GsonUtils.deserialize(commentString, Comment::class.java)
            if (!comment.isNotification) {
                val indexRemove = arrayComment.indexOf(comment)
                if (indexRemove >= 0) {
                    arrayComment.removeAt(indexRemove)
                    commentAdapter?.removeData(liveRoom!!, arrayComment, indexRemove)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the whole list with the parsed array. Unlike the other mutators, parsing here is
     * not wrapped in try/catch. While scrolled up, the counter rises by one per replacement, not
     * by the number of comments received.
     */
    fun setDataComment(commentString: String) {
        arrayComment = GsonUtils.deserializeArrayList(commentString, Comment::class.java)

        commentAdapter?.setData(liveRoom!!, arrayComment)
        if (isListViewBottom) {
            numCommentNotVisible = 0
            binding.tvNewComment.visibility = View.GONE
            scrollBottom()
        } else {
            numCommentNotVisible++
            binding.tvNewComment.visibility = View.VISIBLE
            binding.tvNewComment.text =
                String.format(resources.getString(StringResources.number_comment_not_visible), numCommentNotVisible)
        }

    }

    /**
     * The adapter is created only once. Later calls update liveRoom only, and the user passed at
     * that point is not used again. Each adapter callback reaches the listener through listener?.,
     * so clicks before setListener are dropped and onJoinLive is ignored.
     */
    fun setListCommentData(liveRoom: Room, user: User) {
        this.liveRoom = liveRoom
        if (commentAdapter == null) {
            commentAdapter = CommentAdapter(context, user,
                onTagUserComment = { userInfo ->
                    listener?.onClickComment(userInfo)
                },
                onShowInfoUser = { userInfo ->
                    listener?.onShowUserInfo(userInfo)
                },
                onShowLuckyGift = { user ->
                    listener?.onLuckyGift(user)
                },
                onAddUserIntoRoom = { comment ->
                    listener?.onAddUserIntoRoom(comment)
                },
                onAddUserFamilyRoom = { comment ->
                    listener?.onAddUserFamilyRoom(comment)
                },
                onMCRemoveChair = { comment ->
                    listener?.onMCRemoveChair(comment)
                },
                onJoinLive = {
                    //do nothing
                })
            binding.lvComment.adapter = commentAdapter
        }
    }

    fun setListener(listener: CommentListener) {
        this.listener = listener
    }
}
