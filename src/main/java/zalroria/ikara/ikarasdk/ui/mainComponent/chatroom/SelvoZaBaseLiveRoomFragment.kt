/*
 * An open base fragment for a live chat room that holds the state and view models its screens
 * share, and is the callback target for the room's widgets and for LiveStreamViewModel. Its four
 * view models are built lazily from `factory`, scoped to this fragment, so `factory` must be
 * assigned before any of them is first read. An activity-result launcher is registered when the
 * fragment is constructed. When that launched activity returns, the launcher reads a "unity" extra
 * and either calls openWallet or turns game play off. Every other member is mutable state:
 * nullable dialog references, lateinit room, user and player objects, flags, counters and observer
 * handles.
 */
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
import app.model.UserProfile as GiftEffect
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

/**
 * The class is open so other fragments can subclass it, and it implements each widget's listener
 * interface so those widgets can call back into it.
 */
open class SelvoZaBaseLiveRoomFragment : Fragment(), ButtonView.ButtonViewListener,
    LuckyGiftView.LuckyGiftListener, OtherUserLiveView.Listener, HeaderView.HeaderListener,
    FooterView.FooterListener, ListCommentView.ListCommentListener,
    GiftFullScreenViewNew.GiftListener, CommentBoxView.CommentListener, BottomShowTimeView.BottomShowTimeListener,
    LiveStreamViewModel.LiveStreamListener , ChangeTypeRoomView.ChangeTypeListener {

    /**
     * Lateinit with no default, so reading viewModel, firebaseViewModel, effectViewModel or
     * liveStreamViewModel before this is set throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * ViewModelProvider is created on first access with this fragment as owner, so the first read
     * builds the instance through `factory` and later reads return that same stored instance.
     */
    val viewModel: ChatRoomViewModel by lazy { ViewModelProvider(this, factory)[ChatRoomViewModel::class.java] }
    private val firebaseViewModel: FirebaseViewModel by lazy { ViewModelProvider(this, factory)[FirebaseViewModel::class.java] }

    val effectViewModel: EffectViewModel by lazy { ViewModelProvider(this, factory)[EffectViewModel::class.java] }
    val liveStreamViewModel: LiveStreamViewModel by lazy { ViewModelProvider(this, factory)[LiveStreamViewModel::class.java] }

    /**
     * registerForActivityResult must be called before the fragment reaches the CREATED state. A
     * property initializer runs at construction, which meets that rule.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            // When the result carries no data Intent, nothing happens, whatever the result code
            // is.
            data?.let { intent ->
                val method = intent.getStringExtra("unity").toString()
                // Only RESULT_OK is handled, so a cancelled result does nothing even when it
                // carries data.
                if (it.resultCode == Activity.RESULT_OK) {
                    if (method == "onOpenWallet") {
                        openWallet()
                    }else if (method == "onCloseGameView"){
                        // Game play is turned off through the view model rather than on this
                        // fragment, so whatever observes that state reacts to the change.
                        liveStreamViewModel.setPlayGame(false)
                    }
                }
            }
        }
    private val chatRoomReceiver = ChatRoomReceiver()
    /**
     * Nullable, so callers must handle the case where no preferences object has been assigned yet.
     */
    var spUtils: SdkPreferences? = null

    /**
     * Dialog fields like this one start as null and hold an instance only once one has been
     * assigned.
     */
    private var moreActionDialog: MoreActionDialog? = null
    private var dialogDownloadingBeatDialogConfirm: StopBeatDialog? = null
    private var dialogNetworkError: RoomNoticeDialog? = null

    private var inviteFriendDialog: FriendInviteDialog? = null
    private var isRegisterBroadcastReceiver = false
    var isIntoRoom = false
    private var lastInvite: Comment? = null
    private var networkSpeedMonitor: NetworkSpeedMonitor? = null
    private var retryCount = 0

    /**
     * Lateinit, so it must be assigned before first use or reading it throws.
     */
    private lateinit var auth: FirebaseAuth
    var checkInfoUser = false
    private var checkMcUser = false
    var checkVipUser = false
    var commentEntryEffect: Comment? = null
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimerSendGift: CountDownTimer? = null
    var coverRoomDialog: CoverDialog? = null
    var currentSongLiveStream: Song? = null
    /**
     * A timestamp-style value of type Long, starting at 0.
     */
    private var dateTimeUpdatePosition = 0L
    private var dialogChangeRoom: ConfirmDialog? = null
    private var downloadBeatDialog: DownloadingBeatDialog? = null
    private var effectCustomRecordDialog: EffectCustomRecordDialog? = null
    private var effectLiveRoomDialog: EffectLiveRoomDialog? = null
    private var exitRoomDialog: ExitDialog? = null
    private var ext = 0L
    private var giftChoose: GiftItem? = null
    /**
     * The type GiftEffect is an import alias for app.model.UserProfile, so this field holds a
     * UserProfile.
     */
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
    /**
     * Lateinit like `user` and `playLinkBeat`. Each must be set before it is read.
     */
    lateinit var liveRoom: Room
    private var loginDialog: ConfirmDialog? = null
    var luckyGiftDialog: LuckyGiftDialog? = null
    private var mcInfo: User? = null
    /**
     * The observer fields keep references to the instances they hold. LiveData.removeObserver can
     * only detach an observer when given the same instance that was added.
     */
    private var observer: Observer<ApiResult<Song>>? = null
    private var observerUpdatePosition: Observer<PlaybackProgress>? = null
    private var observerUserOnline: Observer<ChildEvent<User>>? = null
    /**
     * Lateinit, so it has no player until one is assigned.
     */
    lateinit var playLinkBeat: MixVideoPlayer
    private var showTimeDialog: LiveCountdownDialog? = null
    private var stopSingDialog: ConfirmDialog? = null
    var topUserInRoomDialog: GiftRankDialog? = null
    /**
     * Nullable Int, so "not set" (null) is kept separate from any numeric value.
     */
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
    /**
     * Declared as val with value 0L, so it stays 0 for the fragment's whole lifetime.
     */
    private val maxSeek: Long = 0L
    private var listFriend: List<FriendShare>? = null
    /**
     * Counters such as this one and `count` start at 0 and are plain Ints with no bounds check of
     * their own.
     */
    private var countSendLuckyGift = 0
    private var lastFirebaseId: String? = null
    private var noItem = 0L
    private var lyricContent: String? = null
    /**
     * A general counter that starts at 0 like `retryCount`.
     */
    private var count = 0

}
