/*
 * Drives a talk-room screen on top of ChatRoomFragment2. It takes room events from inherited
 * callbacks (chairs, the MC, the live song, mic state, comments, gifts) and pushes them onto the
 * views of a data-bound layout. Most overrides call super first and then update the views. A few
 * fields carry layout state between callbacks: isLiveStreamVideo, isConnectAnt, isMcTurnOn,
 * isOwnerStopLive and isShowListChair. onCreateView must run before onViewCreated, which first
 * sets up the views and then subscribes to view-model LiveData. The tablet flag set during that
 * setup decides, for every later call, whether liveStage or liveStageTablet is used. Alongside
 * this run a once-a-minute tracking job, a one-second incoming-call poll while the mic is on, and
 * a keyboard-detecting layout listener that is removed in onDestroyView.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.unity3d.player.UnityPlayerFragment
import app.ui.binding.FragmentSelvozaTalkRoomBinding
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.model.Comment
import app.model.GiftItem
import app.model.Room as LiveRoom
import app.model.LiveSongInfo
import app.model.User as LiveUserInfo
import app.model.SeatState as UserChair
import app.model.UserProfile
import zalroria.ikara.ikarasdk.ui.dialog.ChairDialog
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.RoomActionDialog
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.DisplayUtils
import zalroria.ikara.ikarasdk.utils.KeyboardUtils
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.TaskUtils
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.ikarasdk.constant.GameTypes
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.R.id as ResourceIds
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.R.layout as LayoutRes
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.KaraokeSdk

/**
 * Members such as liveRoom, user, mcInfo, lastMcInfo, currentSongLiveStream, viewModel,
 * selvoZaTalkRoomViewModel and effectViewModel are not declared in this class. They are read here,
 * and only userByMcKick, userReply and checkMcUser are written.
 */
class SelvoZaTalkRoomFragment : ChatRoomFragment2() {

    /**
     * A non-null, still-active job here means tracking is running, and startTracking then returns
     * without starting a second loop.
     */
    private var jobPartnerDuration: Job? = null
    /**
     * Holds the job returned by CommonUtils.startCoroutineTimer. It shares its name with the
     * checkCallWhenTalk() method, which Kotlin allows. stopMicMC cancels it and each new
     * checkCallWhenTalk() call replaces it.
     */
    private var checkCallWhenTalk: Job? = null
    /**
     * The position in this list maps to the chair id: handleStreamAntRemoved turns index 0 into
     * "chair1". Entries are patched in place by the role updates and then re-sent to
     * listChairSelvozaTalkView.
     */
    var arrayChair: MutableList<UserChair> = mutableListOf()

    /**
     * Set to true in startLiveStream or setValueOtherUserLive when the song is a stream. It gates
     * onClickShowHeader and picks the video branch of stopLive.
     */
    private var isLiveStreamVideo = false
    /**
     * Stores the last value seen by onOffMicMc. setNoOneShowTime re-applies it to the chair list
     * when the current user is the MC.
     */
    private var isMcTurnOn = false
    /**
     * True between handleAddChairSuccess and handleRemoveChairSuccess, that is, while this user
     * holds a chair. stopLive and stopMicMcWhenOwnerKick read it to decide on the footer mic.
     */
    var isConnectAnt = false

    /**
     * Makes the height correction of rlContent in the global layout listener run only on the first
     * layout pass.
     */
    private var isSetHeightScreen = false

    /**
     * Keeps the exact listener instance so that onDestroyView can remove it from the same
     * ViewTreeObserver.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var isStartMic = false
    /**
     * Stops handleStopLiveViewVideo(true) from running its owner branch twice during one live.
     * startLiveStream sets it back to false.
     */
    private var isOwnerStopLive = false
    /**
     * Written only by handleLayoutWhenLive. setViewComment reads it to pick the comment-list
     * margin on tablets.
     */
    private var isLiveAudio = false
    private var lastVolumeMic = 0

    /**
     * Changed only by onToggleChairList for users who are logged in. It is the first condition in
     * setViewComment's margin choice.
     */
    private var isShowListChair: Boolean = true

    /**
     * Set once in initTalkRoomViews. Before that it is false, so any code that runs earlier
     * branches to the phone views.
     */
    private var isTabletDevice: Boolean = false

    lateinit var fragment: UnityPlayerFragment

    /**
     * Assigned in onCreateView. cancelClockProgress checks isInitialized because it can run when
     * no view exists yet.
     */
    lateinit var binding: FragmentSelvozaTalkRoomBinding

    /**
     * Has three outcomes. While effects are playing, the singer who owns the current song is asked
     * to stop singing and anyone else is asked to stop the MC mic. When nothing is playing, the
     * exit-room dialog opens. super.onBackClick() runs before the choice is made.
     */
    override fun onBackClick() {
        super.onBackClick()
        if (effectViewModel.getIsPlaying()) {
            // With ignoreCase false this is an exact match. When the owner is null the nullable
            // equals gives false unless user.facebookId is null as well.
            if (currentSongLiveStream != null && currentSongLiveStream?.owner?.facebookId.equals(user.facebookId, false)) {
                ConfirmDialog(
                    requireContext(),
                    getString(StringResources.room_stop_sing),
                    getString(StringResources.common_yes),
                    getString(StringResources.common_no),
                    { stopLiveStream(true, false) }
                ) {

                }
            } else {
                ConfirmDialog(
                    requireContext(),
                    getString(StringResources.room_stop_mc),
                    { stopMicMC(false) }
                ) {
                }
            }
        } else {
            openExitRoomDialog()
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,
                LayoutRes.fragment_selvoza_talk_room,  container, false
        )
        return binding.root
    }

    /**
     * Calling this again while the loop is active does nothing. A cancelled or finished job lets a
     * new loop start. The first save happens 60 s after the start, not at once. The scope is not
     * tied to the fragment lifecycle, so only stopTracking ends the loop.
     */
    override fun startTracking(roomId: Long){
        if (jobPartnerDuration?.isActive == true) {
            return
        }

        // saves the partner duration status once a minute while the job runs
        jobPartnerDuration = CoroutineScope(Dispatchers.IO).launch {
            while (isActive){
                delay(60000L)
                // A failed save is swallowed so the loop keeps going. Cancellation during delay is
                // thrown outside this try and so still ends the loop.
                try {
                    selvoZaTalkRoomViewModel.savePartnerDurationTimeStatus(roomId)
                } catch (ex: Exception){
                }
            }
        }
    }

    /**
     * Mirrors startMicMC. It stops the call poll, reports the chair mic as off for
     * viewModel.numberChair, and turns the MC mic off only when the current user is the MC.
     */
    override fun stopMicMC(isStopReadDataAudio: Boolean) {
        super.stopMicMC(isStopReadDataAudio)
        checkCallWhenTalk?.cancel()
        viewModel.handleMic(false, liveRoom.id.toString(), viewModel.numberChair)
        if (mcInfo != null && mcInfo?.facebookId == user.facebookId) {
            selvoZaTalkRoomViewModel.handleMicMc(false, liveRoom.id.toString())
        }
    }

    /**
     * Setting the field to null lets the guard in startTracking allow a fresh loop afterwards.
     */
    override fun stopTracking(){
        jobPartnerDuration?.cancel()
        jobPartnerDuration = null
    }

    private fun checkCallWhenTalk() {
        // stops the mic when a phone call comes in while talking
        checkCallWhenTalk?.cancel()
        checkCallWhenTalk = CommonUtils.startCoroutineTimer(0L, 1000L, {}, {
            // requireActivity throws once the fragment is detached, so each tick checks isAdded
            // first.
            if (isAdded) {
                if (CommonUtils.isIncomingCall(requireActivity())) {
                    ToastUtils.displayMessage(requireActivity(), getString(StringResources.msg_error_phone_incomming_talk))
                    // This cancels checkCallWhenTalk from inside its own tick, so one incoming
                    // call stops the mic once.
                    stopMicMC(false)
                }
            }
        }).also { it?.start() }
    }

    /**
     * Sets up the layout for an audio-only live (non-stream) or undoes it. New header params are
     * built on each call, so a BELOW rule from an earlier call does not carry over. On tablets the
     * chair-list and comment margins are changed on the existing params.
     */
    private fun handleLayoutWhenLive(isLive: Boolean) {
        isLiveAudio = isLive

        val paramsHeaderSelvoZaTalkView = RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val paramListChair = binding.rlListChairSelvozaTalkView.layoutParams as ViewGroup.MarginLayoutParams
        val paramsListComment = binding.rlListCommentView.layoutParams as ViewGroup.MarginLayoutParams

        if (isLive) {
            if (isTabletDevice) {
                paramListChair.topMargin = resources.getDimension(DimenRes.dp_30).toInt()
                paramsListComment.topMargin = resources.getDimension(DimenRes.dp_382).toInt()
            }

            paramsHeaderSelvoZaTalkView.topMargin = resources.getDimension(DimenRes.dp_10).toInt()
            // During the live, lnMainUserLive sits 10dp below rlHeaderSelvoZaTalkView. Without the
            // live, the rule is removed and it moves back to the top of its parent.
            paramsHeaderSelvoZaTalkView.addRule(RelativeLayout.BELOW, ResourceIds.rlHeaderSelvoZaTalkView)
        } else {
            if (isTabletDevice) {
                paramListChair.topMargin = 0
                paramsListComment.topMargin = resources.getDimension(DimenRes.dp_360).toInt()
            }

            paramsHeaderSelvoZaTalkView.topMargin =  0
            paramsHeaderSelvoZaTalkView.removeRule(RelativeLayout.BELOW)
        }
        // This must come after isLiveAudio is updated above, because setViewComment reads it.
        setViewComment()

        binding.lnMainUserLive.layoutParams =  paramsHeaderSelvoZaTalkView
    }

    /**
     * When isLive is true, lnVideoVideo loses its BELOW rule and goes to the top of its parent.
     * When false, it is placed under lnMainUserLive. startLiveStream calls this with true for a
     * stream that has no videoId, and setNoOneShowTime calls it with false.
     */
    private fun handleLayoutWhenLiveVideoLyric(isLive: Boolean) {
        val paramsVideoView = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        if (isLive) {
            paramsVideoView.removeRule(RelativeLayout.BELOW)
        } else {
            paramsVideoView.addRule(RelativeLayout.BELOW, ResourceIds.lnMainUserLive)
        }

        binding.lnVideoVideo.layoutParams = paramsVideoView
    }

    /**
     * Tablet only, called from initViewLiveStage. It sets fixed heights for the stage and the
     * chair list, and the tablet stage background. The dp_360 comment margin matches
     * setViewComment's tablet case with the chair list shown.
     */
    private fun handleViewStageTablet() {
        val rlBgStageLiveRoomLayout = binding.rlBgStageLiveRoom.layoutParams
        val rlListChairSelvozaTalkViewLayout = binding.rlListChairSelvozaTalkView.layoutParams
        val rlListCommentViewLayout = binding.rlListCommentView.layoutParams as ViewGroup.MarginLayoutParams

        rlBgStageLiveRoomLayout.height = resources.getDimension(DimenRes.dp_320).toInt()
        rlListChairSelvozaTalkViewLayout.height = resources.getDimension(DimenRes.dp_360).toInt()

        binding.rlBgStageLiveRoom.layoutParams = rlBgStageLiveRoomLayout
        binding.rlListChairSelvozaTalkView.layoutParams = rlListChairSelvozaTalkViewLayout
        binding.rlBgStageLiveRoom.setBackgroundResource(DrawableIds.layer_bg_stage_talk_room_tablet)

        rlListCommentViewLayout.topMargin = resources.getDimensionPixelSize(DimenRes.dp_360)
        binding.rlListCommentView.layoutParams = rlListCommentViewLayout
    }

    /**
     * isOneShowTime is true when called from setNoOneShowTime and shows the "no one" stage. It is
     * false when called from stopLive and shows the stop-live stage. Both paths then hide the live
     * layers and collapse mainUserLiveView to screen width by 0 height.
     */
    private fun handleViewWhenStopLive(isOneShowTime: Boolean) {
        if (isOneShowTime) {
            if (isTabletDevice) {
                binding.liveStageTablet.setNoOneUI()
            } else {
                binding.liveStage.setNoOneUI()
            }
        } else {
            if (isTabletDevice) {
                binding.liveStageTablet.setStopLiveUI()
            } else {
                binding.liveStage.setStopLiveUI()
            }
        }
        binding.layerLiveStreamView.visibility = View.GONE
        binding.headerSelvoZaTalkView.setNoOneShowTime(liveRoom)
        binding.footerSelvozaView.setStopLiveUI()
        binding.mainUserLiveView.setStopLiveUI()
        // getSize returns a nullable value; the !! throws if it yields null.
        val size = CommonUtils.getSize(requireActivity())!!

        val paramsVideoView = LinearLayout.LayoutParams(
                size.x,
                0
        ).apply {
            topMargin = resources.getDimensionPixelSize(DimenRes.dp_0)
        }

        binding.lnMainUserLive.visibility = View.GONE
        binding.mainUserLiveView.layoutParams = paramsVideoView
    }

    /**
     * Reverses what addSurfaceView and addSurfaceViewRemote did: the stage is shown again, the
     * chair background goes back to non-live, and the live layer is hidden.
     */
    private fun handleViewWhenStopLiveVideo() {
        binding.rlLiveStage.visibility = View.VISIBLE
        binding.listChairSelvozaTalkView.onUpdateBackGroundChair(false)
        binding.layerLiveStreamView.setViewStopLive()
        binding.layerLiveStreamView.visibility = View.GONE
    }

    /**
     * Order matters here. isTabletDevice has to be set before initViewLiveStage, and before any
     * later setViewComment call, because both branch on it. The room id goes to the view model
     * before any view gets data.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initTalkRoomViews() {
        isTabletDevice = DisplayUtils.isTablet(activity)
        selvoZaTalkRoomViewModel.setRoomId(liveRoom.id.toLong())

        binding.changeTypeRoom.hideViewUpwards()

        onListenerHideKeyBoard()

        binding.headerSelvoZaTalkView.setHeaderData(liveRoom)
        binding.listCommentView.setListCommentData(liveRoom, user)
        binding.footerSelvozaView.setFooterData(liveRoom, user)
        // Besides the footer button, this sets the inherited flags isShowLuckyDice,
        // isShowZodiacGame and isShowFishHunter.
        showButtonGame(user)

        // Each child view receives this fragment as its listener. The chair, footer, header and
        // comment callbacks overridden below arrive through these links.
        binding.commentBoxView.setListener(this)
        binding.footerSelvozaView.setListener(this)
        binding.listChairSelvozaTalkView.setListener(this)
        binding.listChairSelvozaTalkView.setStatusLogin(user.isLogin)
        binding.headerSelvoZaTalkView.setListener(this)
        binding.listCommentView.setListener(this)
        binding.changeTypeRoom.setListener(this)

        binding.luckyGiftTalkView.setListener(this)
        binding.giftFullScreenView.setListener(this)
        binding.mainUserLiveView.setListener(this)

        initViewLiveStage()

        binding.lnMainUserLive.setOnClickListener {
            onClickShowHeader()
        }

        //frameAr Click
        binding.brareLioViewLiveStream.setOnClickListener {
            onClickShowHeader()
        }

        // Records a touch in the view model on ACTION_DOWN. It returns false so the touch is not
        // consumed and still reaches other handlers.
        binding.viewClick.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                selvoZaTalkRoomViewModel.setIsTouch(true)
            }
            return@setOnTouchListener false
        }
    }

    /**
     * After this call only one stage view is visible and wired. Every later stage update branches
     * on isTabletDevice in the same way.
     */
    private fun initViewLiveStage() {
        if (isTabletDevice) {
            binding.liveStageTablet.setData(liveRoom, user)
            binding.liveStageTablet.setListener(this)
            binding.liveStageTablet.visibility = View.VISIBLE
            binding.liveStage.visibility = View.GONE

            binding.giftFullScreenView.setViewTabletDivice()
            handleViewStageTablet()
        } else {
            binding.liveStage.setData(liveRoom, user)
            binding.liveStage.setListener(this)
            binding.liveStage.visibility = View.VISIBLE
            binding.liveStageTablet.visibility = View.GONE
        }
    }

    /**
     * Forwards the VIP ripple to whichever stage view initViewLiveStage made visible.
     */
    override fun getVipUser(vipLevel: LiveUserInfo) {
        super.getVipUser(vipLevel)
        if (isTabletDevice) {
            binding.liveStageTablet.setRippleUser(vipLevel)
        } else {
            binding.liveStage.setRippleUser(vipLevel)
        }
    }

    /**
     * userByMcKick is set before the dialog opens. When removeUserChairObservable then reports OK,
     * it clears the field instead of calling removeChair(), so the MC's own seat state is left
     * alone. On confirm, removeUserChair is sent with chairNumber as given.
     */
    private fun mcForcedUserDown(chairNumber: String, userInfo: LiveUserInfo) {
        userByMcKick = userInfo
        ChairDialog(requireActivity(), userInfo, "DOWNCHAIR") {
            selvoZaTalkRoomViewModel.removeUserChair(liveRoom.id.toString(), chairNumber)
        }
    }

    /**
     * The fade runs to alpha 1, but visibility changes to VISIBLE only in the end action, once the
     * animation finishes.
     */
    private fun onAnimationShowViewHeader(duration: Long) {
        binding.rlHeaderSelvoZaTalkView.animate().alpha(1f).setDuration(duration)
                .withEndAction {
                    binding.rlHeaderSelvoZaTalkView.visibility = View.VISIBLE
                }
    }

    /**
     * Only the owner of the current video-stream song can bring the header back by tapping.
     * showViewAnimationHeader(true) fades it in only when it is not visible.
     */
    private fun onClickShowHeader() {
        if (isLiveStreamVideo && currentSongLiveStream != null && currentSongLiveStream?.owner?.facebookId == user.facebookId) {
            showViewAnimationHeader(true)
        }
    }

    /**
     * Sizes rlContent to the screen first. The layout listener then corrects that height once and
     * watches the visible window frame on every layout to track the soft keyboard.
     */
    private fun onListenerHideKeyBoard() {
        val size = CommonUtils.getSize(requireActivity())!!
        var layoutParams = RelativeLayout.LayoutParams(
                size.x,
                size.y
        )
        binding.rlContent.layoutParams = layoutParams

        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            binding.contentView.getWindowVisibleDisplayFrame(rect)

            // Pixels of the root view below the visible frame. Example: root height 2000 and
            // rect.bottom 1200 give 800, which is above the threshold of 300, so the keyboard
            // counts as shown.
            val heightDiff: Int = binding.contentView.rootView.height - rect.bottom
            if (!isSetHeightScreen) {
                isSetHeightScreen = true
                // Root height minus the navigation and status bars. Example: root 2400, nav 120
                // and status 80 give 2200. If the screen's y is 2160, the larger 2200 is replaced
                // by 2160; otherwise 2200 is used.
                var hS = binding.contentView.rootView.height - (KeyboardUtils.getNavBarHeight(requireActivity()) + KeyboardUtils.getStatusBarHeight(requireActivity()))

                if (hS > CommonUtils.getSize(requireActivity())!!.y) {
                    val size1 = CommonUtils.getSize(requireActivity())!!
                    layoutParams = RelativeLayout.LayoutParams(
                            size1.x,
                            size1.y
                    )
                    binding.rlContent.layoutParams = layoutParams
                } else {
                    val size1 = CommonUtils.getSize(requireActivity())!!
                    layoutParams = RelativeLayout.LayoutParams(
                            size1.x,
                            hS
                    )
                    binding.rlContent.layoutParams = layoutParams
                }
            }

            // the keyboard counts as shown when it hides more than 15% of the screen
            if (heightDiff > binding.contentView.rootView.height * 0.15) {
                isKeyboardShown = true
            } else if (isKeyboardShown) {
                isKeyboardShown = false
                // The box is hidden only on the change from shown to hidden. Later layouts with no
                // keyboard leave it alone, so a box opened by handleShowComment or tagComment is
                // not closed at once.
                binding.commentBoxView.visibility = View.GONE
                binding.commentBoxView.hideCommentBox()
            }
        }
        binding.contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        globalLayoutListener = listener
    }

    /**
     * Installs new MATCH_PARENT params above footerSelvozaView on each call, replacing any top
     * margin set earlier on rlListCommentView. Only the top margin is chosen here.
     */
    private fun setViewComment() {
        val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )

        layoutParams.addRule(RelativeLayout.ABOVE, ResourceIds.footerSelvozaView)

        // This holds a dimen resource id, not pixels; it is turned into pixels below. The first
        // case that matches wins. A phone with the chair list shown gets dp_474 whether or not
        // isLiveAudio is set. A tablet with the list hidden during an audio live gets dp_320.
        val height: Int = when {
            isShowListChair && isTabletDevice && isLiveAudio -> {
                DimenRes.dp_382
            }
            isShowListChair && isTabletDevice -> {
                DimenRes.dp_360
            }
            isShowListChair -> {
                DimenRes.dp_474
            }
            isTabletDevice && isLiveAudio -> {
                DimenRes.dp_320
            }
            isTabletDevice -> {
                DimenRes.dp_300
            }
            else -> {
                DimenRes.dp_420
            }
        }

        val marginTop = resources.getDimensionPixelSize(height)

        layoutParams.setMargins(layoutParams.leftMargin,
                marginTop,
                layoutParams.rightMargin,
                layoutParams.bottomMargin)

        binding.rlListCommentView.layoutParams = layoutParams
    }

    /**
     * An entry counts only when the user's level is at least the entry's level. For example, user
     * level 5 unlocks entries of level 3 or 5 but not 6. The zodiac game also needs a non-empty
     * tokenWebView.
     */
    private fun showButtonGame(userInfo: LiveUserInfo) {
        if (userInfo.clickedNew != null) {
            // In this branch the isShow flags are only ever set to true; only the null branch
            // below sets them to false.
            var isDisplayBtnGame = false
            userInfo.clickedNew?.forEach{ obj ->
                if (userInfo.level.toLong() >= obj.level) {
                    if (obj.name == GameTypes.GAME) {
                        isDisplayBtnGame = true
                        isShowLuckyDice = true
                    }
                    if (obj.name == GameTypes.ZODIACGAME && spUtils.tokenWebView.length > 0) {
                        isDisplayBtnGame = true
                        isShowZodiacGame = true
                    }
                    if (obj.name == GameTypes.FISHHUNTER) {
                        isDisplayBtnGame = true
                        isShowFishHunter = true
                    }
                }
            }
            binding.footerSelvozaView.showButtonGame(isDisplayBtnGame)
        } else {
            binding.footerSelvozaView.showButtonGame(false)
            isShowLuckyDice = false
            isShowZodiacGame = false
            isShowFishHunter = false
        }
    }

    /**
     * chairType is "PUSH" or "DOWN", as chosen in onUserChairClick. chairNumber is passed through
     * to the callback.
     */
    private fun showDownChairDialog(chairType: String, chairNumber: String) {
        // "PUSH" takes the chair, "DOWN" leaves it (ChairChangeCallback).
        ChairDialog(requireActivity(), user, chairType, ChairChangeCallback(chairType, this, chairNumber))
    }

    /**
     * isLive false always runs a 300 ms fade-in. isLive true fades in over 500 ms only when the
     * header is not yet visible.
     */
    private fun showViewAnimationHeader(isLive: Boolean) {
        if (!isLive) {
            onAnimationShowViewHeader(300)

            binding.rlHeaderSelvoZaTalkView.animate().alpha(1.0f).setDuration(300)
                    .withEndAction {
                        binding.rlHeaderSelvoZaTalkView.visibility = View.VISIBLE
                    }
        } else {
            if (binding.rlHeaderSelvoZaTalkView.visibility != View.VISIBLE) {
                onAnimationShowViewHeader(500)
            }
        }

        // Visibility is read right away, before any end action has run. When a fade is still
        // running, the view model gets the state from before the fade.
        selvoZaTalkRoomViewModel.showAndHideHeader(binding.rlHeaderSelvoZaTalkView.visibility == View.VISIBLE, isLive)
    }

    /**
     * Acts only when there is no MC and this user holds no chair. It then clears the MC mic state,
     * turns the mic off through onOffMic, and hides the footer mic.
     */
    private fun stopMicMcWhenOwnerKick() {
        if (mcInfo == null && !isConnectAnt) {
            viewModel.setValueMicMCAudio(false)
            selvoZaTalkRoomViewModel.stopMicMC()
            onOffMic(false)

            binding.footerSelvozaView.showMicro(false)
        }
    }

    /**
     * The observers use the fragment itself as lifecycle owner, not viewLifecycleOwner. Responses
     * whose status is neither OK nor FAILED are ignored.
     */
    @SuppressLint("NewApi")
    private fun subscribeTalkRoomUI() {
        // A FAILED add shows the message through toastRoleTester; an OK add runs addChair().
        selvoZaTalkRoomViewModel.addUserChairObservable.observe(this,  { response ->
            if (ResultCodes.FAILED == response.status) {
                ToastUtils.toastRoleTester(requireActivity(), response.message)
            }
            if (ResultCodes.OK == response.status) {
                addChair()
            }
        })

        // A non-null userByMcKick means this removal came from the MC kicking someone. The token
        // is cleared, and the current user's own chair state is not touched.
        selvoZaTalkRoomViewModel.removeUserChairObservable.observe(this,  { response ->
            if (ResultCodes.FAILED == response.status) {
                ToastUtils.displayMessage(requireActivity(), response.message)
            }
            if (ResultCodes.OK == response.status) {
                if (userByMcKick == null) {
                    removeChair()
                } else {
                    userByMcKick = null
                }
            }
        })

        //get chair
        selvoZaTalkRoomViewModel.getChairObserve.observe(this, { result ->
            handleNetworkResult(
                    result = result!!,
                    // Fills the chairs, the user's own chair number (for the mic) and the footer mic.
                    onSuccess = ChairListObserver(this),
                    onError = {
                    }
            )
        })
    }

    /**
     * The comment list gets the current user's id along with the new comment.
     */
    override fun addComment(commentString: String) {
        super.addComment(commentString)
        binding.listCommentView.addComment(commentString, user.facebookId)
    }

    /**
     * Shows the local video surface. The stage is hidden, the chair background switches to live
     * style, the layer switches to main-live mode, and the comments scroll to the end.
     */
    override fun addSurfaceView(surfaceView: SurfaceView) {
        super.addSurfaceView(surfaceView)
        binding.brareLioViewLiveStream.addSurfaceView(surfaceView)
        binding.rlLiveStage.visibility = View.GONE
        binding.listChairSelvozaTalkView.onUpdateBackGroundChair(true)
        binding.layerLiveStreamView.visibility = View.VISIBLE
        binding.layerLiveStreamView.setViewMainLiveUI()
        binding.listCommentView.scrollToLastVisibleItem()
    }

    /**
     * Same as addSurfaceView, but for a remote surface, with the layer in other-live mode.
     */
    override fun addSurfaceViewRemote(surfaceView: SurfaceView) {
        super.addSurfaceViewRemote(surfaceView)
        binding.brareLioViewLiveStream.addViewRemote(surfaceView)
        binding.rlLiveStage.visibility = View.GONE
        binding.listChairSelvozaTalkView.onUpdateBackGroundChair(true)
        binding.layerLiveStreamView.visibility = View.VISIBLE
        binding.layerLiveStreamView.setViewOtherLiveUI()
        binding.listCommentView.scrollToLastVisibleItem()
    }

    /**
     * This can run before onCreateView has assigned binding. The isInitialized check avoids an
     * UninitializedPropertyAccessException.
     */
    override fun cancelClockProgress() {
        super.cancelClockProgress()
        if (::binding.isInitialized) {
            binding.clockDailyView.setClockVisible(clock = false)
        }
    }

    /**
     * Marks the user as seated. The footer mic stays hidden while the user is singing their own
     * song with effects playing, and is shown otherwise.
     */
    override fun handleAddChairSuccess() {
        super.handleAddChairSuccess()
        isConnectAnt = true
        if (currentSongLiveStream?.owner?.facebookId == user.facebookId && effectViewModel.getIsPlaying()) {
            binding.footerSelvozaView.showMicro(false)
        } else {
            binding.footerSelvozaView.showMicro(true)
        }
    }

    override fun handleGetLyricSuccess() {
        super.handleGetLyricSuccess()
        if (currentSongLiveStream != null) {
            binding.mainUserLiveView.updateLyric(user, currentSongLiveStream!!)
        }
    }

    override fun handleGiftEffect(data: UserProfile) {
        super.handleGiftEffect(data)
        binding.giftFullScreenView.setDataGiftEffect(data)
    }

    override fun handleIntoRoom(data: UserProfile) {
        super.handleIntoRoom(data)
        binding.giftFullScreenView.setDataEntry(data)
    }

    /**
     * Leaving a chair hides the mic. If the user is the MC, it also stops their mic. The daily
     * clock is cancelled only when the current task id passes TaskUtils.isTaskTalkChair.
     */
    override fun handleRemoveChairSuccess() {
        super.handleRemoveChairSuccess()
        isConnectAnt = false
        binding.footerSelvozaView.showMicro(false)
        if (mcInfo?.facebookId == user.facebookId) {
            stopMicMC(false)

        }
        val taskId = progressTask?.taskId
        if (taskId != null &&
            TaskUtils.isTaskTalkChair(taskId)) {
            cancelClockProgress()
        }
    }

    /**
     * Pairs with the keyboard listener and onSendComment, which hide the same box again.
     */
    override fun handleShowComment() {
        super.handleShowComment()
        binding.commentBoxView.visibility = View.VISIBLE
        binding.commentBoxView.showCommentBox()
    }

    /**
     * In the owner branch only the first call per live goes past the isOwnerStopLive check. Repeat
     * calls return before handleViewWhenStopLiveVideo. For another user's live, the "no one" state
     * is applied only when the view model reports running in the background and a song is still
     * set.
     */
    override fun handleStopLiveViewVideo(ownerLive: Boolean) {
        super.handleStopLiveViewVideo(ownerLive)
        binding.brareLioViewLiveStream.stopViewUserLive(ownerLive)

        if(ownerLive) {
            if (isOwnerStopLive) {
                return
            }

            isOwnerStopLive = true;
            binding.headerSelvoZaTalkView.setUiLiveLayerView(isVisible = false)
        } else {
            if (selvoZaTalkRoomViewModel.getIsRunOnBackGround()) {
                if (currentSongLiveStream != null) {
                    setNoOneShowTime(liveRoom)
                }
            }
        }

        handleViewWhenStopLiveVideo()
    }

    /**
     * After super, this undoes the live state for the current song. For another user's stream it
     * clears isLiveStreamVideo. For the user's own stream without a videoId it undoes the lyric
     * layout. When the singer is the MC, the MC chair mic is turned off and the MC user's footer
     * mic is shown.
     */
    override fun setNoOneShowTime(liveRoom: LiveRoom) {
        super.setNoOneShowTime(liveRoom)

        if (currentSongLiveStream != null) {
            if (currentSongLiveStream?.isStream == true) {
                if (currentSongLiveStream?.owner?.facebookId != user.facebookId) {
                    isLiveStreamVideo = false
                } else {
                    if (currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                        if (currentSongLiveStream?.videoId == null) {
                            handleLayoutWhenLiveVideoLyric(false)
                        }
                    }
                }
            }

            if (currentSongLiveStream?.owner?.facebookId == mcInfo?.facebookId) {
                binding.listChairSelvozaTalkView.turnOnMicro(false)

                if (mcInfo?.facebookId == user.facebookId) {
                    binding.footerSelvozaView.showMicro(true)
                }

            }
        }

        // This runs after the MC check above, so an MC user's chair icon ends up at the last value
        // stored by onOffMicMc.
        if (user.facebookId == mcInfo?.facebookId) {
            binding.listChairSelvozaTalkView.turnOnMicro(isMcTurnOn)
        }

        // An empty id clears the singer mark in the chair list before the chairs are redrawn.
        binding.listChairSelvozaTalkView.setIdLive("");
        binding.listChairSelvozaTalkView.setDataUserChair(arrayChair)
        handleViewWhenStopLive(true)
    }

    /**
     * Chair ids start at 1, so index 0 becomes "chair1". An index of -1 means the user is not
     * seated, and no request is sent.
     */
    override fun handleStreamAntRemoved() {
        super.handleStreamAntRemoved()
        val indexRequest = arrayChair.indexOfFirst { chair -> chair.user?.let { it.facebookId == user.facebookId } == true }
        if (indexRequest >= 0) {
            selvoZaTalkRoomViewModel.removeUserChair(liveRoom.id.toString(), "chair" + (indexRequest + 1))
        }
    }

    /**
     * A local video file for the current song's videoId is used when one is found. Otherwise
     * mp4link is streamed. Both play into mainUserLiveView's player view.
     */
    override fun handleYoutubeMp4Link(mp4link: String?) {
        super.handleYoutubeMp4Link(mp4link)

        val fileVideoLocal =  RecordFileManager.getFileVideoLocal(currentSongLiveStream?.videoId)
        if (fileVideoLocal != null) {
            playLinkBeat.prepareLocal(fileVideoLocal, binding.mainUserLiveView.getExoView())
        } else {
            playLinkBeat.prepareUrl(mp4link, binding.mainUserLiveView.getExoView())
        }
    }

    override fun handleYoutubeMp4Play() {
        super.handleYoutubeMp4Play()
        binding.mainUserLiveView.addViewYoutube()
    }

    override fun hideDialogSuggestGift() {
        super.hideDialogSuggestGift()
        binding.giftFullScreenView.hideDialogSuggest()
    }

    /**
     * While effects are playing, the singing owner has the footer mic turned off and hidden.
     * Everyone else goes through stopMicMcWhenOwnerKick, which acts only when there is no MC and
     * no seat. When nothing is playing, the footer just gets the new MC info.
     */
    override fun loadMCData(mcUser: LiveUserInfo?, facebookIdRemoveUserMC: String?)  {
        super.loadMCData(mcUser, facebookIdRemoveUserMC)

        if (effectViewModel.getIsPlaying()) {
            if (currentSongLiveStream != null) {
                if (currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                    binding.footerSelvozaView.turnOnMicro(false)
                    binding.footerSelvozaView.showMicro(false)
                } else {
                    stopMicMcWhenOwnerKick()
                }
            } else {
                stopMicMcWhenOwnerKick()
            }
        } else {
            binding.footerSelvozaView.setMCInfo(mcUser, user, isConnectAnt)
        }

        // A non-null MC triggers a profile request and sets checkMcUser. A null MC clears the MC
        // mark in the chair list.
        if (mcUser != null) {
            viewModel.setInfoUserRequest(liveRoom.id.toString(), mcUser.facebookId)
            checkMcUser = true
        } else {
            binding.listChairSelvozaTalkView.setMCInfo(null)
        }
    }

    /**
     * Injection happens at attach time, so injected members are ready before onCreateView and
     * onViewCreated use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppContainer.appComponent.inject(this)
    }

    /**
     * Picking the current type (liveRoom.kind) only shows a toast chosen by typeRoom. A different
     * type asks for confirmation, with a TALK-specific or default message, before
     * viewModel.changeTypeRoom sends the change.
     */
    override fun onChangeTypeRoom(typeRoom: String) {
        super.onChangeTypeRoom(typeRoom)

        if (liveRoom.kind != typeRoom) {
            var message = getString(StringResources.msg_change_type_live)
            if (typeRoom == "TALK") {
                message = getString(StringResources.msg_change_type_talk)
            }
            ConfirmDialog(requireContext(), true, message, {
                viewModel.changeTypeRoom(typeRoom, liveRoom.id.toLong())
            }) {

            }
        } else {
            longToast(if (typeRoom == "TALK") StringResources.toast_change_room_talk else StringResources.toast_change_room_live)
        }
    }

    /**
     * Does not call super; a lyric tap acts like a tap on the live area.
     */
    override fun onClickLyric() {
        onClickShowHeader()
    }

    override fun onOffMic(isTurnOn: Boolean) {
        super.onOffMic(isTurnOn)
        binding.footerSelvozaView.turnOnMicro(isTurnOn)
    }

    /**
     * With an MC present, the chair-list MC icon follows isTurnOn, and the footer follows it only
     * for the MC. With no MC, both change only if this user was the last MC. The value is stored
     * for setNoOneShowTime either way.
     */
    override fun onOffMicMc(isTurnOn: Boolean) {
        super.onOffMicMc(isTurnOn)

        if (mcInfo != null) {
            binding.listChairSelvozaTalkView.turnOnMicro(isTurnOn)
            if(mcInfo?.facebookId == user.facebookId ) {
                binding.footerSelvozaView.turnOnMicro(isTurnOn)
            }
        } else if (lastMcInfo != null) {
            if (lastMcInfo?.facebookId == user.facebookId) {
                binding.footerSelvozaView.turnOnMicro(isTurnOn)
                binding.listChairSelvozaTalkView.turnOnMicro(isTurnOn)
            }
        }

        isMcTurnOn = isTurnOn
    }

    override fun onRemoveSurfaceRemoteLiveView() {
        super.onRemoveSurfaceRemoteLiveView()
        binding.brareLioViewLiveStream.stopViewUserLive(ownerLive = false)
    }

    /**
     * The box is hidden only if it is visible, so sending with the box already hidden changes
     * nothing here.
     */
    override fun onSendComment(newCommentString: String) {
        super.onSendComment(newCommentString)
        if (binding.commentBoxView.visibility == View.VISIBLE) {
            binding.commentBoxView.visibility = View.GONE
            binding.commentBoxView.hideCommentBox()
        }
    }

    /**
     * A guest is sent to login and isShowListChair stays unchanged.
     */
    override fun onToggleChairList(isToggle: Boolean) {
        super.onToggleChairList(isToggle)
        if (user.isLogin) {
            isShowListChair = isToggle
            setViewComment()
        } else {
            openLoginView()
        }
    }

    /**
     * Tapping your own chair gives "DOWN". For someone else's chair: an empty chair is refused
     * when the user is the MC or already seated elsewhere. An occupied chair opens the kick dialog
     * for the MC and the profile for everyone else. An empty chair for a free user gives "PUSH".
     */
    override fun onUserChairClick(i: Int, chairNumber: String, userChair: UserChair) {
        if (user.isLogin) {
            val chairType: String
            if (userChair.user?.facebookId != user.facebookId) {
                // Looks up the user's seat in the chair view's own list, not in arrayChair.
                val numberChair = binding.listChairSelvozaTalkView.arrayUserChair.firstOrNull { it.user?.facebookId == user.facebookId }

                val isUserExistedInChair = numberChair != null
                val isClick = userChair.user != null

                if (isClick == false && mcInfo?.facebookId == user.facebookId) {
                    longToast(StringResources.please_off_chair)
                    return
                }

                if (isUserExistedInChair && isClick == false) {
                    longToast(StringResources.please_off_chair)
                    return
                }

                if (user.facebookId == mcInfo?.facebookId && isClick == true) {
                    mcForcedUserDown(chairNumber, userChair.user!!)
                    return
                }

                if (isClick) {
                    showInfoUser(userChair.user!!)
                    return
                }

                chairType = "PUSH"
            } else {
                chairType = "DOWN"
            }
            showDownChairDialog(chairType, chairNumber)
        } else {
            openLoginView()
        }

    }

    /**
     * Views and listeners are set up before the LiveData observers, which may fire on subscribe
     * and write into those views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTalkRoomViews()
        subscribeTalkRoomUI()
    }

    /**
     * The listener is removed before super.onDestroyView, while binding still points at the views.
     */
    override fun onDestroyView() {
        globalLayoutListener?.let { binding.contentView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        globalLayoutListener = null
        super.onDestroyView()
    }

    /**
     * The singing owner cannot open a profile. Tapping yourself does nothing. Otherwise the room
     * is hidden through the SDK listener and the profile is opened. Each listener call is skipped
     * if no listener is found.
     */
    override fun openPersonFlutter(userFlutter: LiveUserInfo) {
        super.openPersonFlutter(userFlutter)

        if (currentSongLiveStream?.owner?.facebookId == user.facebookId) {
            longToast(StringResources.msg_error_live_not_open_user)
            return
        }

        if (user.facebookId != userFlutter.facebookId) {
            onOpenToFlutter {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openPerson(userFlutter)
            }
        }
    }

    override fun removeCombo() {
        super.removeCombo()
        binding.giftFullScreenView.removeRunable()
    }

    override fun removeComment(commentString: String) {
        super.removeComment(commentString)
        binding.listCommentView.removeComment(commentString)
    }

    override fun setOwner2Visible(isVisible: Boolean) {
        super.setOwner2Visible(isVisible)
        if (isTabletDevice) {
            binding.liveStageTablet.setOwner2Visible(isVisible)
        } else {
            binding.liveStage.setOwner2Visible(isVisible)
        }
    }

    /**
     * The parameter user shadows the fragment's user property. Here user.facebookId is the MC's
     * id, so the MC mic is turned on when the MC is the current singer.
     */
    override fun setRippleMc(user: LiveUserInfo) {
        super.setRippleMc(user)
        binding.listChairSelvozaTalkView.setMCInfo(user)
        if (currentSongLiveStream?.owner?.facebookId == user.facebookId) {
            binding.listChairSelvozaTalkView.turnOnMicro(true)
        }
    }

    /**
     * Skips when there are no chairs or no userId. Otherwise it changes the seated user's
     * roomUserType in place and redraws only that chair.
     */
    override fun setRoomUserAdmin(comment: Comment) {
        super.setRoomUserAdmin(comment)
        if (arrayChair.isNullOrEmpty() || comment.userId == null) return
        val adminIndex = arrayChair.indexOfFirst { it?.user?.facebookId == comment.userId }
        if (adminIndex >= 0) {
            arrayChair[adminIndex].user?.roomUserType = comment.userType
            binding.listChairSelvozaTalkView.onUpdateRoomAdminUser(arrayChair[adminIndex])
        }
    }

    /**
     * The header always shows the live song. When a song is set, the chair list marks its owner.
     * The stage, the hidden lnMainUserLive and isLiveStreamVideo change only when someone other
     * than the current user is singing.
     */
    override fun setValueOtherUserLive(song: LiveSongInfo, facebookIdUser: String) {
        super.setValueOtherUserLive(song, facebookIdUser)

        binding.headerSelvoZaTalkView.setLiveUI(song, facebookIdUser, false)

        if (currentSongLiveStream != null) {
            binding.listChairSelvozaTalkView.setIdLive(currentSongLiveStream?.owner?.facebookId)
            binding.listChairSelvozaTalkView.setDataUserChair(arrayChair)

            if (currentSongLiveStream?.owner?.facebookId != user.facebookId) {
                if (currentSongLiveStream?.owner?.facebookId == mcInfo?.facebookId) {
                    binding.listChairSelvozaTalkView.turnOnMicro(true)
                }

                if (isTabletDevice) {
                    binding.liveStageTablet.setUIStartLiveOtherUser(song)
                } else {
                    binding.liveStage.setUIStartLiveOtherUser(song)
                }

                binding.lnMainUserLive.visibility = View.GONE

                if (song.isStream) {
                    isLiveStreamVideo = true
                }
            }
        }
    }

    override fun showDialogSendSuggestLuckyGift(liveRoom: LiveRoom?, song: LiveSongInfo?, userInfo: LiveUserInfo?) {
        super.showDialogSendSuggestLuckyGift(liveRoom, song, userInfo)
        binding.giftFullScreenView.showDialogSendSuggestLuckyGift(song, liveRoom, userInfo)
    }

    override fun showGiftAnimation(giftChoose: GiftItem) {
        super.showGiftAnimation(giftChoose)
        binding.giftFullScreenView.showGiftAnimation(giftChoose)
    }

    /**
     * An empty queue (0) also resets the chair list's download progress, by passing null.
     */
    override fun showNumOfSong(numOfSong: Int) {
        super.showNumOfSong(numOfSong)

        binding.footerSelvozaView.setNumOfSongs(numOfSong)
        if (numOfSong == 0) {
            updateDownloadBeatProgressBar(null)
        }
    }

    override fun showPartner(numPartner: Int, avatarPartner: String) {
        super.showPartner(numPartner, avatarPartner)
        binding.footerSelvozaView.setInfoPartner(numPartner, avatarPartner)
    }

    /**
     * Showing the header cancels any running fade. A cancelled ViewPropertyAnimator does not run
     * its end action, so a fade-out in progress cannot set GONE after this.
     */
    override fun showViewHeader(isViewShow: Boolean) {
        super.showViewHeader(isViewShow)

        if(isViewShow) {
            binding.rlHeaderSelvoZaTalkView.visibility = View.VISIBLE
            binding.rlHeaderSelvoZaTalkView.clearAnimation()
            binding.rlHeaderSelvoZaTalkView.animate().cancel()
            binding.rlHeaderSelvoZaTalkView.alpha = 1f
            return
        }

        binding.rlHeaderSelvoZaTalkView.animate().alpha(0.0f).setDuration(500L)
                .withEndAction {
                    binding.rlHeaderSelvoZaTalkView.visibility = View.GONE
                }
    }

    /**
     * The current user starts singing. A stream switches to video mode and fades the header in. A
     * non-stream song uses the audio layout from handleLayoutWhenLive.
     */
    override fun startLiveStream(value: LiveSongInfo) {
        super.startLiveStream(value)
        isOwnerStopLive = false
        binding.lnMainUserLive.visibility = View.VISIBLE

        binding.listChairSelvozaTalkView.onOnOffMicChoiceSong(isLive = false)
        if(currentSongLiveStream?.owner?.facebookId == mcInfo?.facebookId) {
            binding.listChairSelvozaTalkView.turnOnMicro(true)
        }

        if (value.isStream) {
            isLiveStreamVideo = true
            binding.luckyGiftTalkView.visibility = View.INVISIBLE
            showViewAnimationHeader(true)

            if(currentSongLiveStream?.videoId == null) {
                binding.layerLiveStreamView.setViewMainLiveUIIKara();
            } else {
                binding.headerSelvoZaTalkView.setUiLiveLayerView(true);
            }
        } else {
            handleLayoutWhenLive(true)
        }

        binding.footerSelvozaView.setLiveUI(value.isStream)
        binding.mainUserLiveView.setLiveUI(currentSongLiveStream?.videoId)

        var size = CommonUtils.getSize(requireActivity())!!
        // Scales the beat video to screen width while keeping its aspect ratio. Example: a
        // 1280×720 video on a screen 1080 wide gives 720 × 1080 / 1280 = 607 px, and toInt() drops
        // any fraction.
        var heightVideo = (playLinkBeat.height * size.x / playLinkBeat.width).toInt()

        var paramsVideoView =
            LinearLayout.LayoutParams(size.x,  heightVideo)

        // A stream with no videoId gets a 30dp gap and moves lnVideoVideo to the top.
        if (value.videoId == null && value.isStream) {
            paramsVideoView.topMargin = resources.getDimensionPixelSize(DimenRes.dp_30)
            handleLayoutWhenLiveVideoLyric(true)
        }

        binding.mainUserLiveView.layoutParams = paramsVideoView

        if (isTabletDevice) {
            binding.liveStageTablet.setUIStartLiveMainUser()
        } else {
            binding.liveStage.setUIStartLiveMainUser()
        }
    }

    /**
     * Starts the chair mic, then the one-second call poll, then reports the mic as on for
     * viewModel.numberChair. The MC mic is also switched on only when the user is the MC.
     */
    override fun startMicMC() {
        super.startMicMC()
        selvoZaTalkRoomViewModel.startMicChair()
        checkCallWhenTalk()
        viewModel.handleMic(true, liveRoom.id.toString(), viewModel.numberChair)
        if (mcInfo != null) {
            if (mcInfo?.facebookId == user.facebookId) {
                selvoZaTalkRoomViewModel.handleMicMc(true, liveRoom.id.toString())
            }
        }
    }

    /**
     * Only the current user's own stop changes the views. Stops by other users go no further than
     * super.
     */
    override fun stopLive(isStopLiveCurrentUser: Boolean) {
        super.stopLive(isStopLiveCurrentUser)

        if (isStopLiveCurrentUser) {
            handleViewWhenStopLive(false)

            binding.listChairSelvozaTalkView.onOnOffMicChoiceSong(isLive = true)

            // The footer mic follows the seat state, and an MC always gets it shown below.
            if (isConnectAnt) {
                binding.footerSelvozaView.showMicro(true)
            } else {
                binding.footerSelvozaView.showMicro(false)
            }

            if (user.facebookId == mcInfo?.facebookId) {
                binding.listChairSelvozaTalkView.turnOnMicro(false)
                binding.footerSelvozaView.showMicro(true)
            }

            // The video branch hands off to handleStopLiveViewVideo(true), which sets
            // isOwnerStopLive. The audio branch undoes handleLayoutWhenLive.
            if (isLiveStreamVideo) {
                isLiveStreamVideo = false
                binding.luckyGiftTalkView.visibility = View.VISIBLE
                showViewAnimationHeader(false)
                handleStopLiveViewVideo(true)
            } else {
                handleLayoutWhenLive(false)
            }
        }
    }

    /**
     * The parameter user shadows the fragment's user property. A named user becomes the reply
     * target and is tagged in the box. An unnamed one just opens an empty box.
     */
    override fun tagComment(user: LiveUserInfo) {
        super.tagComment(user)

        if (user.name != null) {
            userReply = user
            binding.commentBoxView.visibility = View.VISIBLE
            binding.commentBoxView.tagComment(user.name)
        } else {
            binding.commentBoxView.visibility = View.VISIBLE
            binding.commentBoxView.openCommentBox()
        }
    }

    override fun updateArrayComment(arrayString: String) {
        super.updateArrayComment(arrayString)
        binding.listCommentView.setDataComment(arrayString)
    }

    /**
     * The gift string is parsed as a JSON list of Comment objects before it goes to the
     * full-screen gift view.
     */
    override fun updateArrayGift(arrayString: String) {
        super.updateArrayGift(arrayString)
        var arrayGift = GsonUtils.deserializeArrayList(arrayString, Comment::class.java)
        binding.giftFullScreenView.setData(arrayGift)
    }

    /**
     * The clock is made visible on each update; cancelClockProgress hides it.
     */
    override fun updateClockProgress(initialTime: Long, remainingTime: Long) {
        super.updateClockProgress(initialTime, remainingTime)
        binding.clockDailyView.updateTime(initialTime, remainingTime)
        binding.clockDailyView.setClockVisible(true)
    }

    override fun updateComment(commentString: String, indexArray: String) {
        super.updateComment(commentString, indexArray)
        binding.listCommentView.updateComment(commentString, indexArray)
    }

    override fun updateCommentComboGift(comment: Comment) {
        super.updateCommentComboGift(comment)
        binding.giftFullScreenView.setCombo(comment)
    }

    override fun updateCurrentPositionAndProgressBar(position: String?, process: Int?) {
        super.updateCurrentPositionAndProgressBar(position, process)
        binding.headerSelvoZaTalkView.setCurrentPosition(position)
        binding.footerSelvozaView.updateCurrentPositionAndProgressBar(process)
    }

    override fun updateDownloadBeatFail() {
        super.updateDownloadBeatFail()
        binding.listChairSelvozaTalkView.updateDownloadBeatFail()
    }

    override fun updateDownloadBeatProgressBar(process: Int?) {
        super.updateDownloadBeatProgressBar(process)
        binding.listChairSelvozaTalkView.updateDownloadBeatProgressBar(process)
    }

    override fun updateLuckyGift(isLuckyGift: Boolean) {
        super.updateLuckyGift(isLuckyGift)
        binding.luckyGiftTalkView.setLuckyGiftVisible(isLuckyGift)
    }

    /**
     * Nothing happens unless both position and duration are present.
     */
    override fun updatePositionLyric(position: Int?, duration: Int?) {
        super.updatePositionLyric(position, duration)
        if (position != null && duration != null) {
            binding.mainUserLiveView.updatePositionLyric(position, duration)
        }
    }

    override fun updateRoomName(roomName: String?) {
        super.updateRoomName(roomName)
        binding.headerSelvoZaTalkView.setRoomName(roomName)
    }

    /**
     * Does not call super. Given a user, only that user's chair role is updated. Given null, every
     * seated chair is matched against firebaseViewModel.arrayUser, which costs chairs × users
     * comparisons. The chair list is redrawn in both cases, even when there are no chairs.
     */
    override fun updateRoomTypeChair(userInfo: LiveUserInfo?) {
        if (arrayChair.any() == true) {
            arrayChair.forEach { item ->
                if (item.user != null) {

                    if (userInfo != null) {
                        if (userInfo.facebookId == item.user?.facebookId &&
                            item.user?.roomUserType != userInfo.roomUserType) {
                            item.user!!.roomUserType = userInfo.roomUserType
                        }
                    } else {
                        firebaseViewModel.arrayUser.forEach { s ->
                            if (s.facebookId == item.user?.facebookId &&
                                item.user?.roomUserType != s.roomUserType) {
                                item.user!!.roomUserType = s.roomUserType
                            }
                        }
                    }

                }
            }
        }
        binding.listChairSelvozaTalkView.setDataUserChair(arrayChair)
    }

    override fun updateTotalGift(totalGift: String?) {
        super.updateTotalGift(totalGift)
        binding.headerSelvoZaTalkView.setTotalGift(totalGift)
    }

    /**
     * Each online-user update also runs a full role sync of the chairs through
     * updateRoomTypeChair(null).
     */
    override fun updateUserOnline(arrayUser: List<LiveUserInfo>) {
        super.updateUserOnline(arrayUser)
        binding.headerSelvoZaTalkView.setDataUserOnline(arrayUser)
        binding.commentBoxView.setDataUserOnline(arrayUser)

        updateRoomTypeChair(null)
    }

    override fun updateValueVolume(byteValueVolume: Int) {
        super.updateValueVolume(byteValueVolume)
        binding.headerSelvoZaTalkView.updateBassBoots(byteValueVolume)
    }

    override fun updateVolumeMic(volume: Int, uid: Int) {
        super.updateVolumeMic(volume, uid)
    }
}
