/*
 * Holds the state of a talk-room screen fragment that acts as the listener for many room widgets,
 * dialogs and the talk room view model. Its four view models are fetched with activityViewModels,
 * so they belong to the host activity and are shared with other fragments on it. All four are
 * built from the same factory field, which must be set before any of them is first read. A result
 * launcher, registered as the fragment is constructed, reads the "unity" extra from a returned
 * activity result and can clear the in-game state or open the wallet.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.unity3d.player.UnityPlayerActivity
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import app.vip.PlaybackProgress
import zalroria.ikara.ikarasdk.AnimRes
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.ui.base.FirebaseViewModel
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectCustomRecordDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectLiveRoomDialog
import zalroria.ikara.ikarasdk.ui.dialog.FriendInviteDialog
import zalroria.ikara.ikarasdk.ui.dialog.InviteFriendShareDialog
import zalroria.ikara.ikarasdk.ui.dialog.MoreActionDialog
import zalroria.ikara.ikarasdk.ui.dialog.ShowTimeDialog
import zalroria.ikara.ikarasdk.ui.dialog.SoundForMcDialog
import zalroria.ikara.ikarasdk.ui.dialog.TopUserInRoomDialog
import zalroria.ikara.ikarasdk.ui.dialog.UserDialog
import zalroria.ikara.ikarasdk.ui.dialog.UserGiveLuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.GameLobbyDialog
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.VirtualBackgroundDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatRoomUserDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.NetworkErrorDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.UserDuetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.EffectViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.TalkRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.progressTask.ProgressTaskTimer
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.FooterSelvozaView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.HeaderSelvoZaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListChairSelvozaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListCommentSelvozaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvoZaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvozaTalkViewTablet
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LuckyGiftTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.MainSelvoZaUserLiveView
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.NetworkSpeedMonitor
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.ikarasdk.video.MixVideoPlayer
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import app.model.Comment
import app.model.FriendShare
import app.model.UserProfile as GiftEffect
import app.model.GiftItem
import app.model.LevelBackground
import app.model.ProgressTask
import app.model.Room
import app.model.Song
import app.model.SoundForMCModel
import app.model.User

/**
 * The class implements over a dozen listener interfaces, so widgets and the talk room view model
 * can call back into this single fragment.
 */
class SelvoZaBaseTalkRoomFragment : Fragment(),
    LuckyGiftTalkView.LuckyGiftListener, HeaderSelvoZaTalkView.Listener,
    FooterSelvozaView.FooterListener,
    ListCommentSelvozaTalkView.CommentListener, GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentListener, TalkRoomViewModel.TalkRoomListener,
    LiveStageSelvoZaTalkView.Listener,
    ListChairSelvozaTalkView.ChairListListener, ChangeTypeRoomView.ChangeTypeListener,
    LiveStageSelvozaTalkViewTablet.TabletListener, MainSelvoZaUserLiveView.MainUserLiveListener {

  // Result of the Unity game screen: opens the wallet or just leaves the game state.
  private val resultLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      val data = result.data
      // A result with no Intent is ignored, including a cancel that carries no data.
      if (data != null) {
        // getStringExtra returns null when the extra is missing. toString then gives the text
        // "null", which matches neither key, so nothing happens.
        val unity = data.getStringExtra("unity").toString()
        // Results other than RESULT_OK are ignored even when the extra is present.
        if (result.resultCode == Activity.RESULT_OK) {
          // For the wallet key, the game state is cleared first and then the wallet opens. The
          // close-game key only clears the game state.
          if (unity == ON_OPEN_WALLET) {
            selvoZaTalkRoomViewModel.isOnGame(false, false)
            openWallet()
          } else if (unity == ON_CLOSE_GAME_VIEW) {
            selvoZaTalkRoomViewModel.isOnGame(false, false)

          }
        }
      }
    }

  /**
   * Because these are lateinit, reading one before it is assigned throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var auth: FirebaseAuth
  /**
   * The view model delegates below read this only when a view model is first accessed, so it must
   * be assigned before that first access and not just before construction.
   */
  lateinit var factory: ViewModelProvider.Factory
  lateinit var playLinkBeat: MixVideoPlayer

  /**
   * These flags, like the other Boolean fields here, start false for each new fragment instance.
   */
  private var isOpenToFlutter = false
  private var isShowZodiacGame = false
  private var isHaveGame = false
  private var isShowFishHunter = false

  private var isTakeTurns = false
  private var checkInfoUser = false
  private var checkMcUser = false
  private var checkVipUser = false
  /**
   * Nullable, so lyric text is either present or absent rather than defaulting to an empty string.
   */
  private var lyricContent :String? = null

  private var moreActionDialog: MoreActionDialog? = null
  private var countdownTimer: ProgressTaskTimer? = null
  /**
   * Starts at 0, meaning no position time has been stored yet.
   */
  private var dateTimeUpdatePosition = 0L
  private var progressTask: ProgressTask? = null
  /**
   * Declared as a val with a literal, so it stays 0 for the fragment's lifetime.
   */
  private val maxSeek: Long = 0L
  var currentSongLiveStream: Song? = null
  private var soundMCDialog: SoundForMcDialog? = null
  private var downloadBeatDialog: DownloadingBeatDialog? = null
  private var dialogDownloadingBeatDialogConfirm: DownloadingBeatConfirmDialog? = null
  /**
   * Starts false, so the fragment begins with no receiver marked as registered.
   */
  private var isReceiverRegistered = false
  private var lastMcInfo: User? = null
  private var mcInfo: User? = null
  private var commentEntryEffect: Comment? = null
  private var spUtils: SdkPreferences? = null
  /**
   * Two separate timer slots, so the general countdown and the gift-sending countdown can be held
   * and cancelled independently.
   */
  private var countDownTimer: CountDownTimer? = null
  private var countDownTimerSendGift: CountDownTimer? = null
  private var isOpenLucky = false
  private var lastFirebaseId: String? = null
  private var giftChoose: GiftItem? = null
  private var giftEffect: GiftEffect? = null
  private var ext = 0L
  private var lastInvite: Comment? = null
  private var isKeyboardShown = false
  private var userByMcKick: User? = null
  private var userSingInfo: User? = null
  private var typeLyric: Int? = null
  private var exitRoomDialog: ExitDialog? = null
  private var inviteFriendDialog: FriendInviteDialog? = null
  private var inviteFriendShareDialog: InviteFriendShareDialog? = null
  /**
   * Null means no friend list has been stored yet, as opposed to an empty one.
   */
  private var listFriend: List<FriendShare>? = null
  /**
   * Each dialog is kept in its own nullable field, so a reference to the instance stays available
   * after it is created. Until then each field is null.
   */
  private var dialogNetworkError: NetworkErrorDialog? = null
  private var expiredDialog: ConfirmDialog? = null
  private var stopSingDialog: ConfirmDialog? = null
  private var stopGameDialog: ConfirmDialog? = null
  private var loginDialog: ConfirmDialog? = null
  private var coverRoomDialog: CoverDialog? = null
  private var giftRoomDialog: ChatRoomGiftDialog? = null
  private var luckyGiftDialog: LuckyGiftDialog? = null
  private var lobbyGameDialog: GameLobbyDialog? = null
  private var virtualBackgroundDialog: VirtualBackgroundDialog? = null
  private var showTimeDialog: ShowTimeDialog? = null
  private var topUserInRoomDialog: TopUserInRoomDialog? = null
  private var userDialog: UserDialog? = null
  private var userGiveLuckyGiftDialog: UserGiveLuckyGiftDialog? = null
  private var userLiveDuetDialog: UserDuetDialog? = null
  private var userRoomDialog: ChatRoomUserDialog? = null
  /**
   * lateinit: both must be assigned before any code reads them.
   */
  lateinit var user: User
  lateinit var liveRoom: Room

  private var effectLiveRoomDialog: EffectLiveRoomDialog? = null
  private var effectCustomRecordDialog: EffectCustomRecordDialog? = null
  private var isDefaultGift = false
  private var listBgLevel: ArrayList<LevelBackground>? = null
  /**
   * Starts as an empty list rather than null, so readers can iterate it without a null check.
   */
  private var arrayTopUsersGift: List<User> = ArrayList()
  private var isInitFragment = false
  private var isIntoRoom = false
  private var isCheckBirthday = false
  private var isLoadedFollowList = false
  private var isShowLuckyDice = false
  private var networkSpeedMonitor: NetworkSpeedMonitor? = null
  /**
   * These counters start at zero for each fragment instance.
   */
  private var retryCount = 0
  private var countSendLuckyGift = 0
  private var count = 0
  private var backgroundId: String? = null
  /**
   * The observers are stored as fields, so the same instance that was attached stays reachable
   * afterwards. Each one stays null until it is assigned.
   */
  private var observer: Observer<ApiResult<Song>>? = null
  private var observerUpdatePosition: Observer<PlaybackProgress>? = null
  private var observerUserOnline: Observer<ChildEvent<User>>? = null



  private var userReply: User? = null

  /**
   * activityViewModels scopes the instance to the host activity. It survives the fragment being
   * recreated and is the same object other fragments of that activity get with the same type.
   */
  val viewModel: ChatRoomViewModel by activityViewModels {
    factory
  }

  /**
   * Private to this fragment's code, but the instance itself is still the activity-scoped one.
   */
  private val firebaseViewModel: FirebaseViewModel by activityViewModels {
    factory
  }

  /**
   * This is the view model whose isOnGame the result launcher calls, so the game state it holds is
   * shared at activity level.
   */
  val selvoZaTalkRoomViewModel: TalkRoomViewModel by activityViewModels {
    factory
  }

  val effectViewModel: EffectViewModel by activityViewModels {
    factory
  }

  /**
   * Companion members are shared by every instance of the fragment. They are declared private var,
   * so they can still be reassigned from inside this class.
   */
  companion object {

    /**
     * These two values are Int, while TIMESHOWCOMMENT is a Long.
     */
    private var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 75000
    private var COUTERTIME = 1000
    private var TIMESHOWCOMMENT = 5000L
    /**
     * String keys stored alongside the two result keys below.
     */
    private var UNITY_ACTION = "UNITY_ACTION"
    private var FULL_SCREEN_GAME = "FULL_SCREEN_GAME"
    /**
     * These two values are compared with the "unity" extra in resultLauncher, and each one picks
     * which branch runs.
     */
    private var ON_CLOSE_GAME_VIEW = "onCloseGameView"
    private var ON_OPEN_WALLET = "onOpenWallet"

  }

}
