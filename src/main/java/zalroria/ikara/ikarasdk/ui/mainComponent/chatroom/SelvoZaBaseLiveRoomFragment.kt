package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.model.Comment
import app.model.FrameStyle
import app.model.FriendShare
import model.GiftEffect
import app.model.GiftItem
import app.model.LevelBackground
import app.model.Room
import app.model.Song
import app.model.User
import app.vip.PlaybackProgress
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.ui.base.FirebaseViewModel
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectCustomRecordDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectLiveRoomDialog
import zalroria.ikara.ikarasdk.ui.dialog.FriendInviteDialog
import zalroria.ikara.ikarasdk.ui.dialog.GiftRankDialog
import zalroria.ikara.ikarasdk.ui.dialog.InviteFriendShareDialog
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.MoreActionDialog
import zalroria.ikara.ikarasdk.ui.dialog.StopBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.UserDialog
import zalroria.ikara.ikarasdk.ui.dialog.UserGiveLuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatRoomUserDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.RoomNoticeDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.EffectViewModel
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
import zalroria.ikara.ikarasdk.utils.NetworkSpeedMonitor
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.ikarasdk.video.MixVideoPlayer

open class SelvoZaBaseLiveRoomFragment : Fragment(), ButtonView.ButtonViewListener,
    LuckyGiftView.LuckyGiftListener, OtherUserLiveView.Listener, HeaderView.HeaderListener,
    FooterView.FooterListener, ListCommentView.ListCommentListener,
    GiftFullScreenViewNew.GiftListener, CommentBoxView.CommentListener, BottomShowTimeView.BottomShowTimeListener,
    LiveStreamViewModel.LiveStreamListener , ChangeTypeRoomView.ChangeTypeListener {

    companion object {
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 75000
        var COUTERTIME = 1000
    }

    lateinit var factory: ViewModelProvider.Factory

    /**
     * These lazy view models read factory on first access, so factory must be assigned before any
     * of them is touched.
     */
    val viewModel: ChatRoomViewModel by lazy { ViewModelProvider(this, factory)[ChatRoomViewModel::class.java] }
    private val firebaseViewModel: FirebaseViewModel by lazy { ViewModelProvider(this, factory)[FirebaseViewModel::class.java] }

    val effectViewModel: EffectViewModel by lazy { ViewModelProvider(this, factory)[EffectViewModel::class.java] }
    val liveStreamViewModel: LiveStreamViewModel by lazy { ViewModelProvider(this, factory)[LiveStreamViewModel::class.java] }

    private var newComment: Comment? = null

    /**
     * registerForActivityResult has to run while the fragment is being initialised, so the
     * launcher is created as a field and not inside a click handler.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            data?.let { intent ->
                val method = intent.getStringExtra("unity").toString()
                if (it.resultCode == Activity.RESULT_OK) {
                    if (method == "onOpenWallet") {
                        openWallet()
                    }else if (method == "onCloseGameView"){
                        liveStreamViewModel.setPlayGame(false)
                    }
                }
            }
        }
    private val chatRoomReceiver = ChatRoomReceiver()
    var spUtils: SdkPreferences? = null

    private var moreActionDialog: MoreActionDialog? = null
    private var dialogNotiRoom: RoomNoticeDialog? = null
    private var dialogDownloadingBeatDialogConfirm: StopBeatDialog? = null
    private var dialogNetworkError: RoomNoticeDialog? = null

    private var inviteFriendDialog: FriendInviteDialog? = null
    private var isRegisterBroadcastReceiver = false
    var isIntoRoom = false
    private var lastInvite: Comment? = null
    private var networkSpeedMonitor: NetworkSpeedMonitor? = null
    private var retryCount = 0
    private var isCheckingNetwork = false

    private lateinit var auth: FirebaseAuth
    var checkInfoUser = false
    private var checkMcUser = false
    var checkVipUser = false
    var commentEntryEffect: Comment? = null
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimerSendGift: CountDownTimer? = null
    var coverRoomDialog: CoverDialog? = null
    var currentSongLiveStream: Song? = null
    private var dateTimeUpdatePosition = 0L
    private var dialogChangeRoom: ConfirmDialog? = null
    private var downloadBeatDialog: DownloadingBeatDialog? = null
    private var effectCustomRecordDialog: EffectCustomRecordDialog? = null
    private var effectLiveRoomDialog: EffectLiveRoomDialog? = null
    private var exitRoomDialog: ExitDialog? = null
    var expiredDialog: ConfirmDialog? = null
    private var ext = 0L
    private var giftChoose: GiftItem? = null
    var giftEffect: GiftEffect? = null
    var giftRoomDialog: ChatRoomGiftDialog? = null
    var inviteFriendShareDialog: InviteFriendShareDialog? = null
    var isCheckBirthday = false
    var isDefaultGift = false
    private var isHaveGame = false
    private var isInitFragment = false
    private var isKeyboardShown = false
    var isLoadedFollowList = false
    var isOpenLucky = false
    var isShowNotiShakeDialog = false
    private var isTakeTurns = false
    private var lastMcInfo: User? = null
    lateinit var liveRoom: Room
    private var loginDialog: ConfirmDialog? = null
    var luckyGiftDialog: LuckyGiftDialog? = null
    private var mcInfo: User? = null
    private var observer: Observer<ApiResult<Song>>? = null
    private var observerUpdatePosition: Observer<PlaybackProgress>? = null
    private var observerUserOnline: Observer<ChildEvent<User>>? = null
    lateinit var playLinkBeat: MixVideoPlayer
    private var showTimeDialog: LiveCountdownDialog? = null
    private var stopSingDialog: ConfirmDialog? = null
    var topUserInRoomDialog: GiftRankDialog? = null
    private var typeLyric: Int? = null
    lateinit var user: User
    private var userByMcKick: User? = null
    var userDialog: UserDialog? = null
    private var userGiveLuckyGiftDialog: UserGiveLuckyGiftDialog? = null
    private var userReply: User? = null
    var userRoomDialog: ChatRoomUserDialog? = null
    var userSingInfo: User? = null
    var arrayTopUsersGift: List<User>? = null
    private var backgroundId: String? = null
    private var listBgLevel: ArrayList<LevelBackground>? = null
    private val maxSeek: Long = 0L
    private var listFriend: List<FriendShare>? = null
    private var countSendLuckyGift = 0
    private var lastFirebaseId: String? = null
    private var noItem = 0L
    private var lyricContent: String? = null
    private var count = 0

    // Resumes with true once Firebase sign-in with the user's custom token succeeds.
    suspend fun attemptSignInWithCustomToken(user: User): Boolean = suspendCoroutine { continuation ->
        if (user.firebaseToken.isNullOrEmpty()) {
            getFirebaseTokenAndcloseActivity()
        } else {
            // The completion listener is tied to the activity's lifecycle through
            // requireActivity().
            auth.signInWithCustomToken(user.firebaseToken)
                .addOnCompleteListener(requireActivity()) { task: Task<AuthResult> ->
                    if (task.isSuccessful) {
                        // After sign-in succeeds, the cover dialog's cancel button is hidden.
                        coverRoomDialog?.hideBtnCancel()
                        // If the user cancelled the connection meanwhile, they are not registered
                        // as online even though sign-in succeeded.
                        if (!viewModel.isCancelConnect) {
                            viewModel.addUserOnline(user, liveRoom)
                        }
                        continuation.resume(true)
                    } else {
                        continuation.resume(false)
                    }
                }
        }
    }

    private suspend fun checkNetworkWithRetries() {
        // Only one retry loop may run at a time. A second call made while a check is in progress
        // returns at once instead of starting a parallel loop.
        if (isCheckingNetwork) return

        isCheckingNetwork = true
        try {
            // retryCount is a field and is not reset here, so failures add up across calls. Once
            // five failures have been counted, any later call shows the error dialog right away
            // without probing.
            if (retryCount >= 5) {
                // Hiển thị dialog thông báo
                showDialogNetworkError()
                return
            }

            // With a fresh count, the first probe runs 2 s after the call and each later probe 2 s
            // after the one before. The fifth failure, about 10 s in, shows the error dialog.
            delay(2000)

            while (true) {
                if (networkSpeedMonitor?.isConnected() == true) {
                    val facebookId = currentSongLiveStream?.owner?.facebookId

                    // If this user owns the song being streamed, their own live stream is stopped
                    // before reconnecting.
                    if (facebookId == user.facebookId) {
                        stopLiveStream(true, false)
                    }
                    handleReconnection(true)
                    return
                }
                retryCount++

                // Nếu đã retry 5 lần, hiển thị thông báo
                if (retryCount >= 5) {
                    showDialogNetworkError()
                    return
                }

                delay(2000) // Đợi 2 giây trước khi thử lại
            }
        } finally {
            // The finally block clears the flag on every exit: success, the error dialog, an early
            // return, or coroutine cancellation during delay. Without it, later calls would be
            // blocked for good.
            isCheckingNetwork = false
        }
    }

    private fun stopLiveBeforeExitRoom() {
        // Nothing is stopped unless something is playing. The owner of the current song ends the
        // live stream; anyone else only leaves the MC mic.
        if (effectViewModel.getIsPlaying()) {
            val currentSongLiveStream = currentSongLiveStream
            if (currentSongLiveStream != null && currentSongLiveStream.owner?.facebookId == user.facebookId) {
                stopLiveStream(true, false)
            } else {
                stopMicMC(false)
            }
        }
    }



    override fun onMCClick() {
        // Every MC chair action needs a logged-in user, so guests are sent to login first.
        if (!user.isLogin) {
            openLoginView()
            return
        }

        val mcInfo = mcInfo
        if (mcInfo != null) {
            if (mcInfo.facebookId == user.facebookId) {
                // Nếu là người dùng hiện tại
                ConfirmDialog(
                    requireActivity(),
                    getString(StringResources.room_remove_mc),
                    getString(StringResources.common_yes),
                    getString(StringResources.common_no),
                    {
                        // When the MC steps down, their playback is stopped first, and then the MC
                        // seat is released.
                        if (effectViewModel.getIsPlaying()) {
                            val facebookId = currentSongLiveStream?.owner?.facebookId
                            if (facebookId != user.facebookId) {
                                stopMicMC(true)
                            } else {showViewChairWhenMCStopLive()}
                        }
                        viewModel.removeMC(liveRoom.id.toString())
                    },
                    {}
                )
            } else {
                // Nếu là người khác đang giữ ghế MC
                val isRoomOwner = liveRoom.owner.facebookId.equals(user.facebookId)
                // Only the room owner may remove another MC. Other users just see a toast naming
                // the current MC.
                if (isRoomOwner) {
                    // Nếu người dùng là chủ phòng
                    ConfirmDialog(
                        requireActivity(),
                        String.format(getString(StringResources.room_owner_remove_mc), mcInfo.name),
                        true,
                        { viewModel.removeMC(liveRoom.id.toString()) },
                        {}
                    )
                } else {
                    // Nếu người dùng không phải chủ phòng
                    val message = String.format(getString(StringResources.room_mc_exist), mcInfo.name)
                    longToast(this, message)
                }
            }
        } else {
            // Nếu chưa có MC ngồi vị trí đó
            ConfirmDialog(
                requireActivity(),
                getString(StringResources.room_add_mc),
                getString(StringResources.onto_chair),
                getString(StringResources.common_cancel),
                { viewModel.addMC(liveRoom.id.toString()) },
                {}
            )
        }
    }

    override fun onSendComment(newCommentString: String) {
        var targetId: String? = null
        // The reply target id is kept only while the text still contains the replied user's name.
        // If the mention was deleted, the comment has no targetId.
        if (userReply != null && newCommentString.contains(userReply!!.name)) {
            targetId = userReply!!.facebookId
        }
        if (newCommentString.isNotEmpty()) {
            // The same Firebase key goes on the local copy and into addComment, which ties the
            // stored newComment to the comment that is sent.
            val idFirebase = viewModel.getKeyComment(liveRoom.id.toLong())
            val newCommentTemp = Comment()
            newCommentTemp.dateTime = Date().time
            newCommentTemp.message = newCommentString.toString()
            newCommentTemp.idFirebase = idFirebase
            newCommentTemp.userId = user.facebookId
            newCommentTemp.userName = user.name
            newCommentTemp.userLevel = user.level.toInt()
            newCommentTemp.userProfile = user.profileImageLink
            newCommentTemp.userType = user.roomUserType
            newCommentTemp.vipInfo = user.vipInfo
            newCommentTemp.roomType = "COMMENT"
            newCommentTemp.targetId = targetId
            // If several equipped frames have type "CommentFrame", the last one in shopEquips sets
            // the colour and resource.
            user.shopEquips.forEach { frame: FrameStyle ->
                if ((frame.type == "CommentFrame")) {
                    newCommentTemp.colorCode = frame.colorCode
                    newCommentTemp.resourceUrl = frame.resourceUrl
                }
            }
            if (userReply != null) {
                // targetName follows userReply alone, so it is set even when targetId stayed null
                // because the name was removed from the text.
                newCommentTemp.targetName = userReply!!.name
            }
            newComment = newCommentTemp
            viewModel.addComment(newCommentString, idFirebase, targetId, liveRoom.id.toString())
        }
        // The reply target is cleared after every send attempt, including an empty message, so the
        // next comment starts with no target.
        userReply = null
    }

}
