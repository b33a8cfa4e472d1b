/*
 * A ConstraintLayout that shows a room's MC seat and eight guest seats in a RecyclerView grid,
 * with buttons to toggle the seat strip, order a song and show a beat download progress bar. The
 * host pushes seats through setDataUserChair, the singer's id through setIdLive, and MC, mic,
 * live-mode and login state through the other setters; these only change the binding's views and
 * this class's fields. Guest seats are redrawn one at a time through the view holders currently
 * laid out, and the stored per-seat snapshots decide which seats need it. Taps go back through
 * ChairListListener. Hiding or showing slides rlListChairs sideways, and the Hide/Show animator
 * listeners swap the arrow icon when the slide ends.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.lottie.RenderMode
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import app.ui.binding.SelvozaTalkListChairBinding

import app.decoration.SpacingItemDecoration

import app.model.SeatState as ChairModel
import app.model.User

import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.selvozaTalk.ChairListAdapter
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.DisplayUtils

class ListChairSelvozaTalkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Receives seat, toggle, song and MC taps. Every call site uses ?., so taps before setListener
     * are dropped.
     */
    private var listener: ChairListListener? = null
    private val binding: SelvozaTalkListChairBinding =
        SelvozaTalkListChairBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Facebook id of the current singer, compared against each seated user by checkIdLiveInChair.
     * Call setIdLive before setDataUserChair so that isSing is correct. Starts empty and can be
     * set to null.
     */
    private var facebookIdLive: String? = ""
    /**
     * True while rlListChairs sits at translationX 0. The toggle button flips it only when a user
     * is logged in.
     */
    private var isShowListChair = false
    /**
     * Eight spans, so the eight seats fill one row of the grid.
     */
    private val layoutManager = GridLayoutManager(context, 8)

    private var isTurnOn = false
    private var isUserLogin = false
    private var isLiveVideo = false
    private var isRippleSvga = false
    /**
     * The MC set by setMCInfo; turnOnMicro shows the ripple only while this is non-null.
     */
    private var userInfoMc: User? = null

    private var itemDecoration = SpacingItemDecoration(CommonUtils.dpToPx(context, 0f))

    interface ChairListListener {
        fun onUserChairClick(position: Int, chairKey: String, chair: ChairModel)

        fun onToggleChairList(isShowList: Boolean)

        fun onOpenSelectSong()

        fun onMCClick()
    }

    /**
     * Eight empty seats until setDataUserChair replaces the contents. The adapter's click callback
     * indexes into this list by adapter position.
     */
    var arrayUserChair: MutableList<ChairModel> = mutableListOf(
        ChairModel(), ChairModel(),
        ChairModel(), ChairModel(),
        ChairModel(), ChairModel(),
        ChairModel(), ChairModel()
    )

    /**
     * Seat keys are 1-based: a tap on position 2 is reported as "chair3" together with
     * arrayUserChair[2].
     */
    private var userChairAdapter = ChairListAdapter(context) { position ->
        listener?.onUserChairClick(position, "chair" + (position + 1), arrayUserChair[position])
    }

    /**
     * Snapshots, taken with clone(), of what each of the eight seats last showed. A null snapshot
     * means the seat has not been drawn since creation or detach, which forces a redraw.
     */
    private var lastChair1: ChairModel? = null
    private var lastChair2: ChairModel? = null
    private var lastChair3: ChairModel? = null
    private var lastChair4: ChairModel? = null
    private var lastChair5: ChairModel? = null
    private var lastChair6: ChairModel? = null
    private var lastChair7: ChairModel? = null
    private var lastChair8: ChairModel? = null

    init {
        // The strip starts on screen, so the first toggle tap by a logged-in user hides it.
        isShowListChair = true
        // Init View
        binding.apply {
            lottieRippleMc.setAnimation("showTime.json")
            // The MC ripple loops until turnOnMicro pauses it or setMCInfo cancels it.
            lottieRippleMc.repeatCount = ValueAnimator.INFINITE
            lottieRippleMc.setRenderMode(RenderMode.HARDWARE)
            lottieRippleMc.setOutlineMasksAndMattes(true)

            rvChair.addItemDecoration(itemDecoration)
            rvChair.adapter = userChairAdapter
            rvChair.layoutManager = layoutManager

            lnListChair.gravity = Gravity.START
            rlBtnShowChair.setOnClickListener {
                // A logged-out tap leaves the strip in place but still notifies the listener with
                // the unchanged state.
                if (isUserLogin) {
                    var animator: ObjectAnimator
                    if (isShowListChair) {
                        isShowListChair = false
                        // Slides the strip left by the full screen width, e.g. from 0 to -1080 on
                        // a 1080-pixel screen, over 300 ms. The icon swap waits for the animation
                        // to end.
                        animator = ObjectAnimator.ofFloat(
                            rlListChairs,
                            "translationX",
                            0f,
                            -DisplayUtils.getScreenWidth(context).toFloat()
                        )
                        animator.duration = 300
                        animator.start()
                        animator.addListener(HideChairAnimatorListener(this, this@ListChairSelvozaTalkView))
                    } else {
                        isShowListChair = true
                        animator = ObjectAnimator.ofFloat(
                            rlListChairs,
                            "translationX",
                            -DisplayUtils.getScreenWidth(context).toFloat(),
                            0f
                        )
                        animator.duration = 300
                        animator.start()
                        animator.addListener(ShowChairAnimatorListener(this, this@ListChairSelvozaTalkView))
                    }
                }
                listener?.onToggleChairList(isShowListChair)
            }

            btnOrderSong.setOnClickListener {
                listener?.onOpenSelectSong()
            }

            btnSeatMC.setOnClickListener {
                listener?.onMCClick()
            }

            // Fades are updated only outside live mode. The left fade shows once the view has
            // scrolled past 10 dp; the right fade shows until the view is within 10 dp of the end.
            // With density 2 (20 px), a 1000-px child in a 600-px view gives maxScrollX 400, so at
            // scrollX 385 the right fade hides and the left fade shows.
            horizontalScrollView.viewTreeObserver.addOnScrollChangedListener {
                val scrollX = horizontalScrollView.scrollX
                val maxScrollX =
                    horizontalScrollView.getChildAt(0).width - horizontalScrollView.width
                if (!isLiveVideo) {
                    blurLeft.visibility =
                        if (scrollX > dpToPx()) View.VISIBLE else View.INVISIBLE
                    blurRight.visibility =
                        if (scrollX >= maxScrollX - dpToPx()) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    /**
     * Rebinds one seat through its view holder. If that position is not laid out, the cast yields
     * null and nothing is drawn; the adapter itself is not notified.
     */
    private fun setDataToView(position: Int) {
        val holder =
            binding.rvChair.findViewHolderForAdapterPosition(position) as ChairListAdapter.ChairViewHolder?
        holder?.bind(context, arrayUserChair[position])
    }

    /**
     * Uses the same holder lookup as setDataToView but only swaps the seat background; seats that
     * are not laid out are skipped.
     */
    private fun onHandleColorBgItemChair(position: Int, resourceDrawable: Int) {
        val holder =
            binding.rvChair.findViewHolderForAdapterPosition(position) as ChairListAdapter.ChairViewHolder?
        holder?.updateChairBackground(context, resourceDrawable)
    }


    /**
     * Replaces the seat list and redraws only the seats whose state differs from the stored
     * snapshot. isSing is recomputed before each comparison, so the snapshot taken reflects the
     * updated seat. Entries past index 7 stay in the list but are never drawn or snapshotted. An
     * empty input draws nothing and keeps the old snapshots.
     */
    fun setDataUserChair(arrayUser: List<ChairModel>) {
        arrayUserChair.clear()
        arrayUserChair.addAll(arrayUser)
        //Execute Update Position change
        for (i in arrayUserChair.indices) {
            if (i > 7) continue
            checkIdLiveInChair(arrayUserChair[i])
            val lastData = when (i) {
                0 -> lastChair1
                1 -> lastChair2
                2 -> lastChair3
                3 -> lastChair4
                4 -> lastChair5
                5 -> lastChair6
                6 -> lastChair7
                else -> lastChair8
            }
            // A null snapshot (first call, or after detach) always redraws; otherwise SeatState
            // equality decides.
            if (lastData == null || lastData != arrayUserChair[i]) {
                when (i) {
                    0 -> lastChair1 = arrayUserChair[i].clone() as ChairModel
                    1 -> lastChair2 = arrayUserChair[i].clone() as ChairModel
                    2 -> lastChair3 = arrayUserChair[i].clone() as ChairModel
                    3 -> lastChair4 = arrayUserChair[i].clone() as ChairModel
                    4 -> lastChair5 = arrayUserChair[i].clone() as ChairModel
                    5 -> lastChair6 = arrayUserChair[i].clone() as ChairModel
                    6 -> lastChair7 = arrayUserChair[i].clone() as ChairModel
                    7 -> lastChair8 = arrayUserChair[i].clone() as ChairModel
                }
                setDataToView(i)
            }
        }
    }

    /**
     * Marks a seat as singing when its user's facebookId equals facebookIdLive. A seat without a
     * user is never singing, and a null seat is ignored.
     */
    private fun checkIdLiveInChair(userChair: ChairModel?) {
        if (userChair?.user != null) userChair.isSing = userChair.user.facebookId == facebookIdLive
        else userChair?.isSing = false
    }

    /**
     * Swaps in the updated seat for the user with the same facebookId and redraws it. If the
     * incoming seat has no user, or that user is not seated, nothing changes. The matching
     * snapshot is not refreshed, so the next setDataUserChair compares against the older state.
     */
    fun onUpdateRoomAdminUser(userChair: ChairModel) {
        var updateIndex: Int =
            arrayUserChair.indexOfFirst {
                it.user != null && userChair.user != null && it.user.facebookId == userChair.user.facebookId
            }
        if (updateIndex >= 0) {
            arrayUserChair[updateIndex] = userChair
            checkIdLiveInChair(arrayUserChair[updateIndex])
            setDataToView(updateIndex)
        }
    }

    fun setIdLive(idLive: String?) {
        this.facebookIdLive = idLive
    }

    fun setListener(listener: ChairListListener) {
        this.listener = listener
    }

    /**
     * Shows the MC's avatar and role badge, or hides the avatar, ripple and badge when info is
     * null. Glide loads the image at original size with full disk caching and falls back to
     * ic_no_singer when the image link is null.
     */
    fun setMCInfo(info: User?) {
        this.userInfoMc = info
        if (info != null) {
            val context = this.context
            val role = info.role
            CommonUtils.showRoleUser(context, role, binding.icRole)
            Glide.with(context)
                .load(info.profileImageLink)
                .apply(
                    RequestOptions().centerCrop()
                        .override(Target.SIZE_ORIGINAL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fallback(DrawableIds.ic_no_singer)
                )
                .into(binding.imgAvatarUser)
            binding.imgAvatarUser.visibility = VISIBLE
        } else {
            binding.imgAvatarUser.visibility = GONE
            binding.lottieRippleMc.cancelAnimation()
            binding.lottieRippleMc.visibility = GONE
            isRippleSvga = false
            binding.icRole.visibility = GONE
        }
        // Decided after both branches, so the host placeholder shows exactly when the role badge
        // ended up not visible.
        binding.imgHostMc.visibility = if (binding.icRole.isVisible) GONE else VISIBLE
    }

    /**
     * Switches between the live and normal drawable sets for the MC seat, the toggle button, the
     * host icon and every laid-out guest seat. Live mode also hides both scroll fades and sets
     * isLiveVideo, which stops the scroll listener from showing them again.
     */
    fun onUpdateBackGroundChair(isLive: Boolean) {
        var bgItemChair = DrawableIds.bg_item_chair_ver2
        var btnBackground = DrawableIds.bg_btn_show_chair
        var imgSeatBg = DrawableIds.ic_host_talk_room
        isLiveVideo = isLive
        if (isLive) {
            binding.blurLeft.visibility = GONE
            binding.blurRight.visibility = GONE
            bgItemChair = DrawableIds.bg_item_chair_live_ver2
            btnBackground = DrawableIds.bg_btn_show_chair_black
            imgSeatBg = DrawableIds.ic_host_talk_room_black
        } else {
            binding.blurLeft.visibility = VISIBLE
            binding.blurRight.visibility = VISIBLE
        }
        binding.btnSeatMC.setBackgroundResource(bgItemChair)
        binding.rlBtnShowChair.setBackgroundResource(btnBackground)
        binding.imgHostMc.setBackgroundResource(imgSeatBg)
        val size = arrayUserChair.size
        // Only indexes 0 to 7 have a branch, so any seat beyond the eighth keeps its background.
        for (i in 0 until size) {
            when (i) {
                0 -> onHandleColorBgItemChair(0, bgItemChair)
                1 -> onHandleColorBgItemChair(1, bgItemChair)
                2 -> onHandleColorBgItemChair(2, bgItemChair)
                3 -> onHandleColorBgItemChair(3, bgItemChair)
                4 -> onHandleColorBgItemChair(4, bgItemChair)
                5 -> onHandleColorBgItemChair(5, bgItemChair)
                6 -> onHandleColorBgItemChair(6, bgItemChair)
                7 -> onHandleColorBgItemChair(7, bgItemChair)
            }
        }
    }

    /**
     * Returns 10 dp in pixels, truncated: a density of 2.75 gives 27.
     */
    private fun dpToPx(): Int {
        val scale = resources.displayMetrics.density
        return (10 * scale).toInt()
    }

    /**
     * Resets to eight empty seats and drops every snapshot, so after reattach the first
     * setDataUserChair redraws all eight seats.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        arrayUserChair.clear()
        arrayUserChair.addAll(List(8) { ChairModel() })
        lastChair1 = null
        lastChair2 = null
        lastChair3 = null
        lastChair4 = null
        lastChair5 = null
        lastChair6 = null
        lastChair7 = null
        lastChair8 = null
    }

    /**
     * When live, shows the song-order button and sizes rlEmptyView to the dp_45 dimension.
     * Otherwise it hides the button and collapses rlEmptyView to dp_0 without changing its
     * visibility. Reassigning layoutParams makes the new size take effect.
     */
    fun onOnOffMicChoiceSong(isLive: Boolean) {
        val param = binding.rlEmptyView.layoutParams
        if (isLive) {
            binding.rlOrderSong.visibility = VISIBLE
            param.width = resources.getDimension(DimenRes.dp_45).toInt()
            param.height = resources.getDimension(DimenRes.dp_45).toInt()
            binding.rlEmptyView.visibility = VISIBLE
        } else {
            binding.rlOrderSong.visibility = GONE
            param.width = resources.getDimension(DimenRes.dp_0).toInt()
            param.height = resources.getDimension(DimenRes.dp_0).toInt()
        }
        binding.rlEmptyView.layoutParams = param
    }

    fun setStatusLogin(isLogin: Boolean) {
        isUserLogin = isLogin
    }

    /**
     * The ripple plays only while the mic is on and an MC is set. playAnimation is skipped if the
     * ripple is already running, so the loop is not restarted. Otherwise the ripple is hidden and
     * paused, not cancelled.
     */
    fun turnOnMicro(isOn: Boolean) {
        isTurnOn = isOn
        if (isOn && userInfoMc != null) {
            binding.lottieRippleMc.visibility = VISIBLE
            if (!binding.lottieRippleMc.isAnimating) {
                binding.lottieRippleMc.playAnimation()
            }
        } else {
            binding.lottieRippleMc.visibility = GONE
            binding.lottieRippleMc.pauseAnimation()
        }
    }

    /**
     * Progress values below 100 show the bar at that value; null, or 100 and above, hides the bar
     * and resets it to 0. For example, 42 shows 42, while 100 hides the bar.
     */
    fun updateDownloadBeatProgressBar(process: Int? = null) {
        if (process != null && process < 100) {
            binding.progressBarPlayer.visibility = VISIBLE
            binding.progressBarPlayer.progress = process
        } else {
            binding.progressBarPlayer.progress = 0
            binding.progressBarPlayer.visibility = GONE
        }
    }

    /**
     * Hides the bar but, unlike the completion path, leaves its progress value unchanged.
     */
    fun updateDownloadBeatFail() {
        binding.progressBarPlayer.visibility = GONE
    }
}
