package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.karumi.dexter.Dexter
import app.model.Comment
import app.model.LevelBackground
import app.model.Room
import app.model.Song
import app.model.User
import app.request2.SendGiftInLiveRoomRequest
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.LuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.dialog.StopBeatDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatRoomUserDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.RoomBulletinDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.LiveStreamViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BottomShowTimeView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ButtonView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.LuckyGiftView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.OtherUserLiveView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.NetworkSpeedMonitor
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.ikarasdk.video.MixVideoPlayer

/**
 * Base chat-room fragment that receives events from the room widgets and the live-stream view
 * model. Many hooks are open with empty bodies, so they do nothing unless a subclass overrides
 * them.
 */
internal open class ChatRoomFragment : Fragment(), ButtonView.ButtonViewListener,
    LuckyGiftView.LuckyGiftListener, OtherUserLiveView.Listener,
    HeaderView.HeaderListener, FooterView.FooterListener, ListCommentView.CommentListener,
    GiftFullScreenViewNew.GiftListener, CommentBoxView.CommentListener,
    BottomShowTimeView.BottomShowTimeListener, LiveStreamViewModel.LiveStreamListener,
    ChangeTypeRoomView.ChangeTypeListener {
    var dialogDownloadingBeatDialogConfirm: StopBeatDialog? = null
    var userRoomDialog: ChatRoomUserDialog? = null
    lateinit var factory: ViewModelProvider.Factory

    private var isDefaultGift = false
    private var noItem = 0L
    var isInitFragment: Boolean = false
    var isRegisterBroadcastReceiver = false
    private var isTakeTurns = false

    var isKeyboardShown = false
    var userReply: User? = null
    var lastMcInfo: User? = null
    var mcInfo: User? = null
    var userByMcKick: User? = null
    var dateTimeUpdatePosition: Long = 0L
    var checkMcUser = false
    var currentSongLiveStream: Song? = null

    var showTimeDialog: LiveCountdownDialog? = null
    private var exitRoomDialog: ExitDialog? = null
    var userGiveLuckyGiftDialog: LuckyGiftDialog? = null
    var lastInvite: Comment? = null
    lateinit var user: User
    lateinit var liveRoom: Room
    var checkInfoUser = false
    private var listBgLevel: ArrayList<LevelBackground>? = null

    var countSendLuckyGift = 0
    private var networkSpeedMonitor: NetworkSpeedMonitor? = null

    private var loginDialog: ConfirmDialog? = null

    var ext = 0L
    var count = 0

    lateinit var playLinkBeat: MixVideoPlayer

    var downloadBeatDialog: DownloadingBeatDialog? = null

    companion object {
        var COUTERTIME = 30
        /**
         * This copies COUTERTIME's value once, when the companion object is initialised. Later
         * changes to COUTERTIME do not reach it.
         */
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = COUTERTIME
    }

    override fun onShowUserInfo(user: User) {
        // The qualified this reads the fragment's logged-in user, not the tapped user passed as
        // the parameter. Guests are sent to the login prompt instead.
        if (this@ChatRoomFragment.user.isLogin) {
            checkInfoUser = true
            getInfoUser(user)
        } else {
            openLoginView()
        }
    }

    override fun onTagUser(user: User) {
        if (this@ChatRoomFragment.user.isLogin) {
            userReply = user
        } else {
            openLoginView()
        }
    }

    override fun removeTagUser() {
        userReply = null
    }

    override fun onShowNotice() {
        if (this@ChatRoomFragment.user.isLogin) {
            RoomBulletinDialog(requireActivity(), liveRoom)
        } else {
            openLoginView()
        }
    }

    override fun onShowMoreUser() {
        if (this@ChatRoomFragment.user.isLogin) {
            // The first call builds the dialog. Later calls reuse it and pass the current
            // arrayUser, so the list reflects users who joined or left since then.
            if (userRoomDialog == null) {
                userRoomDialog = ChatRoomUserDialog(
                    requireActivity(),
                    user,
                    liveRoom,
                    firebaseViewModel.arrayUser,
                    { onShowUserInfo(it) }) { CommonUtils.showLevelVip(requireContext(), it, listBgLevel) }
            } else {
                userRoomDialog?.showDialog(firebaseViewModel.arrayUser)
            }
        } else {
            openLoginView()
        }
    }


    open fun requestPermission() {
        requestMultiplePermission(
            arrayListOf(
                Manifest.permission.RECORD_AUDIO,
            ),
            resources.getString(StringResources.setting_permission_audio)
        ) {
        }
    }

    override fun sendGiftInRecording(
        sendGiftInLiveRoomRequest: SendGiftInLiveRoomRequest,
        isDefaultGift: Boolean,
    ) {
        hideShowTimeSendSuggestLuckyGift()
        // Both values are stored on the fragment before the request is sent, so they hold the
        // latest gift when the request completes.
        this.isDefaultGift = isDefaultGift
        this.noItem = sendGiftInLiveRoomRequest.noItem.toLong()
        viewModel.sendGiftInRecording(sendGiftInLiveRoomRequest)
    }

    open fun setSumTotalScore(totalScoreSum: Long) {
    }

    open fun openListRankingUser(user: User) {
        // Leaving for the ranking page is refused while effectViewModel reports playback, and a
        // toast is shown instead.
        if (!effectViewModel.isPlaying) {
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.openListRankUsers(user)
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
        } else {
            longToast(StringResources.msg_error_live_not_open_page)
        }
    }

    open fun openExitRoomDialog() {
        // No exit dialog is offered while isTakeTurns is set.
        if (!isTakeTurns) {
            exitRoomDialog = ExitDialog(requireActivity(),
                {
                    exitRoomDialog?.dismissDialog()
                    exitRoomDialog = null
                    KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                },
                {
                    // Full exit runs in this order: room state is cleared, the host is told the
                    // room finished, then the activity closes.
                    deleteAll()
                    KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
                    closeActivity()
                },
                {
                    exitRoomDialog?.dismissDialog()
                    exitRoomDialog = null
                })
        }
    }

    open fun showDialogSendSuggestLuckyGift(
        liveRoom: Room?,
        currentSong: Song?,
        user: User?,
    ) {
    }

    open fun openPersonFlutter(userFlutter: User) {
    }

    override fun onStopLiveWhenRunOnBackground() {
        stopLiveStream(false, false)
    }

    fun openLoginView() {
        // The login prompt is built once and shown again on later calls. Confirming clears the
        // room state before the host opens its login view for this room.
        if (loginDialog == null) {
            loginDialog = ConfirmDialog(requireActivity(),
                getString(StringResources.msg_noti_login, CommonUtils.getNameApp()),
                getString(StringResources.common_login),
                getString(StringResources.common_cancel),
                {
                    deleteAll()
                    KaraokeSdk.findKaraokeSDKChatRoomListener()?.openLoginView(liveRoom)
                },
                {})
        } else {
            loginDialog?.showDialog()
        }
    }

    open fun removeCombo() {
    }

    open fun removeChair() {
        // The chair is released first. If something is playing, the owner of the current song
        // stops their own stream through stopLiveStream, and anyone else only stops the live
        // playback.
        liveStreamViewModel.removeChair()
        if (effectViewModel.isPlaying) {
            if (currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                stopLiveStream(true, false)
            } else {
                liveStreamViewModel.stopLive()
            }
        }
    }

    open fun removeComment(commentString: String) {
    }

    open fun setCurrentSong(currentSong: Song?) {
    }

    open fun setNoOneShowTime(liveRoom: Room) {
    }

    open fun setOwner2Visible(isVisible: Boolean) {
    }

    open fun setRippleMc(user: User) {
    }

    open fun setValue() {
    }

    open fun setValueOtherUserLive(song: Song, facebookIdUser: String) {
        // Songs owned by this user are skipped. For other owners, totalGift is null when the owner
        // is not in arrayUser or has no totalScore.
        if (song.owner.facebookId.compareTo(user.facebookId) != 0) {
            dateTimeUpdatePosition = song.dateTimeUpdatePosition
            val totalGift =
                firebaseViewModel.arrayUser.firstOrNull { it.facebookId == song.owner.facebookId }
                    ?.totalScore?.let {
                        CommonUtils.prettyCount(
                            it.toLong()
                        )
                    }
            updateTotalGift(totalGift)
        }
    }

    override fun onStart() {
        super.onStart()
        // Monitoring runs only between onStart and onStop. It does nothing while
        // networkSpeedMonitor is null.
        networkSpeedMonitor?.startMonitoring()
    }

    override fun onStop() {
        super.onStop()
        networkSpeedMonitor?.stopMonitoring()
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skip setup when there is no host activity or it is already finishing
        val isActivityGone = if (activity != null) activity?.isFinishing ?: false else true
        // Returning here skips both initViews and subscribeUI, so no view or observer is set up
        // for a finishing host.
        if (isActivityGone) {
            return
        }
        initViews()
        subscribeUI()
    }

    /**
     * ********************************************************************************************************
     * MULTIPLE PERMISSION
     * ********************************************************************************************************
     */
    fun requestMultiplePermission(
        permissions: List<String>,
        errorsMessage: String,
        callbackSuccess: () -> Unit,
    ) {
        // requireActivity throws when the fragment is detached, so the request is dropped quietly
        // instead.
        if (!isAdded || activity == null) {
            return
        }
        Dexter.withContext(requireActivity())
            .withPermissions(permissions)
            .withListener(PermissionsCheckListener(callbackSuccess, this, errorsMessage))
            .withErrorListener {
                // A Dexter error shows the same message that is used for a denied permission.
                Toast.makeText(requireContext(), errorsMessage, Toast.LENGTH_SHORT).show()
            }
            .onSameThread()
            .check()
    }

    override fun seekVideoBeatToZero() {
        playLinkBeat.play()
    }
}
