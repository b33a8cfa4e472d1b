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
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog2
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
import model.GiftEffect
import app.model.GiftItem
import app.model.LevelBackground
import app.model.ProgressTask
import app.model.Room
import app.model.Song
import app.model.SoundForMCModel
import app.model.User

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
      if (data != null) {
        // A missing extra becomes the text "null", which matches neither action constant.
        val unity = data.getStringExtra("unity").toString()
        // Results other than RESULT_OK are ignored and leave the game state set.
        if (result.resultCode == Activity.RESULT_OK) {
          if (unity == ON_OPEN_WALLET) {
            // The game state is cleared before the wallet opens.
            selvoZaTalkRoomViewModel.isOnGame(false, false)
            openWallet()
          } else if (unity == ON_CLOSE_GAME_VIEW) {
            selvoZaTalkRoomViewModel.isOnGame(false, false)

          }
        }
      }
    }

  private lateinit var auth: FirebaseAuth
  lateinit var factory: ViewModelProvider.Factory
  lateinit var playLinkBeat: MixVideoPlayer

  private var isOpenToFlutter = false
  private var isShowZodiacGame = false
  private var isHaveGame = false
  private var isShowFishHunter = false

  private var isTakeTurns = false
  private var checkInfoUser = false
  private var checkMcUser = false
  private var checkVipUser = false
  private var lyricContent :String? = null

  private var moreActionDialog: MoreActionDialog? = null
  private var countdownTimer: ProgressTaskTimer? = null
  private var dateTimeUpdatePosition = 0L
  private var progressTask: ProgressTask? = null
  private val maxSeek: Long = 0L
  var currentSongLiveStream: Song? = null
  private var soundMCDialog: SoundForMcDialog? = null
  private var downloadBeatDialog: DownloadingBeatDialog? = null
  private var dialogDownloadingBeatDialogConfirm: DownloadingBeatConfirmDialog? = null
  private var isReceiverRegistered = false
  private var lastMcInfo: User? = null
  private var mcInfo: User? = null
  private var lastSoundForMCModel : SoundForMCModel? = null
  private var newComment: Comment? = null
  private var commentEntryEffect: Comment? = null
  private var spUtils: SdkPreferences? = null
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
  private var listFriend: List<FriendShare>? = null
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
  lateinit var user: User
  lateinit var liveRoom: Room

  private var effectLiveRoomDialog: EffectDialog2? = null
  private var effectCustomRecordDialog: EffectDialog? = null
  private var isDefaultGift = false
  private var listBgLevel: ArrayList<LevelBackground>? = null
  private var arrayTopUsersGift: List<User> = ArrayList()
  private var isInitFragment = false
  private var isIntoRoom = false
  private var isCheckBirthday = false
  private var isLoadedFollowList = false
  private var isShowLuckyDice = false
  private var networkSpeedMonitor: NetworkSpeedMonitor? = null
  private var retryCount = 0
  private var countSendLuckyGift = 0
  private var count = 0
  private var backgroundId: String? = null
  private var observer: Observer<ApiResult<Song>>? = null
  private var observerUpdatePosition: Observer<PlaybackProgress>? = null
  private var observerUserOnline: Observer<ChildEvent<User>>? = null

  /**
   * Attempts are capped at five across calls because retryCount is not reset here. From zero with
   * no connection this waits 2 s, then four more 2 s waits, and shows the error after about 10 s.
   */
  private suspend fun checkNetworkWithRetries() {
    if (retryCount >= 5) {
      showDialogNetworkError()
      return
    }
    delay(2000)
    // A null monitor counts as disconnected, so the loop runs until the retry limit.
    while (networkSpeedMonitor?.isConnected() != true){
      retryCount++
      if (retryCount >= 5) {
        showDialogNetworkError()
        return
      }
      delay(2000)
    }
    // This is reached only once isConnected() returns true.
    handleReconnection(true)

  }

  private fun openGameFishHunter() {
    // The second isOnGame flag is true here and false for the lucky dice game.
    selvoZaTalkRoomViewModel.isOnGame(true, true)
    val intent = Intent(requireActivity(), UnityPlayerActivity::class.java)
    intent.putExtra("user", GsonUtils.serialize(user))
    // This throws if CommonUtils.getSize returns null.
    intent.putExtra("width", CommonUtils.getSize(requireActivity())!!.x.toFloat())
    intent.putExtra("isGameFishHunter", true)
    resultLauncher.launch(intent)
  }
  fun openGameLuckyDice() {
    selvoZaTalkRoomViewModel.isOnGame(true, false)
    val intent = Intent(requireActivity(), UnityPlayerActivity::class.java)
    intent.putExtra("user", GsonUtils.serialize(user))
    intent.putExtra("width", CommonUtils.getSize(requireActivity())!!.x.toFloat())
    resultLauncher.launch(intent)
    requireActivity().overridePendingTransition(AnimRes.slide_in_up, AnimRes.slide_out_up)
  }

  override fun onMCClick() {
    if (user.isLogin) {
      if (mcInfo != null) {
        // The comparison is case-sensitive.
        if (mcInfo?.facebookId.equals(user.facebookId, false)) {
            ConfirmDialog(requireActivity(), getString(StringResources.room_remove_mc), getString(
                StringResources.common_yes
            ), getString(
                StringResources.common_no
            ),
                yesAction = {
                  if (effectViewModel.getIsPlaying()) {
                    // Another user's song is stopped; for the user's own song only the chair view
                    // is shown.
                    if (currentSongLiveStream?.owner?.facebookId != user.facebookId)
                      stopMicMC(true)
                    else
                      showViewChairWhenMCStopLive()
                  }
                  viewModel.removeMC(liveRoom.id.toString())
                }, noAction = {})
        } else if (liveRoom.owner.facebookId.equals(user.facebookId)) {
          // Only the room owner may remove a different MC.
          ConfirmDialog(
              requireActivity(), getString(StringResources.room_owner_remove_mc).format(
              mcInfo?.name),
              true, yesAction = {
            viewModel.removeMC(liveRoom.id.toString())
          }, noAction = {})
        } else {
            // Users who are neither the MC nor the owner are only told who holds the slot.
            longToast(this, getString(StringResources.room_mc_exist).format(mcInfo?.name))
          }
      } else {
        // With no MC set, any logged-in user is offered the slot.
        ConfirmDialog(requireActivity(), getString(StringResources.room_add_mc), getString(
            StringResources.onto_chair
        ),
            getString(StringResources.common_cancel),
            yesAction = {
              viewModel.addMC(liveRoom.id.toString())
            }, noAction = {})
      }
    } else {
      openLoginView()
    }

  }

  override fun onSendComment(newCommentString: String) {
    var targetId: String? = null
    // A reply target is kept only if its name still appears in the text, case-sensitively.
    if (userReply != null && newCommentString.contains(userReply!!.name, false)) {
      targetId = userReply?.facebookId
    }
    // Empty text sends nothing, but the reply target is still cleared below.
    if (newCommentString.isNotEmpty()) {
      // The key is taken first so the local comment and the sent one share the same id.
      val idFirebase = viewModel.getKeyComment(liveRoom.id.toLong())
      val comment = Comment()
      comment.dateTime = Date().time
      comment.message = newCommentString
      comment.idFirebase = idFirebase
      comment.userId = user.facebookId
      comment.userName = user.name
      comment.userLevel = user.level.toInt()
      comment.userProfile = user.profileImageLink
      comment.userType = user.roomUserType
      comment.vipInfo = user.vipInfo
      comment.roomType = "COMMENT"
      comment.targetId = targetId
      newComment = comment
      // If several CommentFrame items are equipped, the last one sets the colour and resource.
      user.shopEquips.forEach { frameStyle ->
        if (frameStyle.type?.equals("CommentFrame") == true) {
          newComment?.colorCode = frameStyle.colorCode
          newComment?.resourceUrl = frameStyle.resourceUrl
        }
      }
      userReply?.let {
        newComment?.targetName = it.name
      }
      // Only the text, key, target and room id go to addComment; the styled copy stays in
      // newComment.
      viewModel.addComment(
          newCommentString, idFirebase,
          targetId, liveRoom.id.toString())
    }
    // The reply target applies to one send attempt only.
    userReply = null
  }



  private var userReply: User? = null

  /**
   * This is shared with the host activity and its other fragments; factory must be assigned before
   * first access or the lateinit throws.
   */
  val viewModel: ChatRoomViewModel by activityViewModels {
    factory
  }

  private val firebaseViewModel: FirebaseViewModel by activityViewModels {
    factory
  }

  val selvoZaTalkRoomViewModel: TalkRoomViewModel by activityViewModels {
    factory
  }

  val effectViewModel: EffectViewModel by activityViewModels {
    factory
  }

  companion object {

    private var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 75000
    private var COUTERTIME = 1000
    private var TIMESHOWCOMMENT = 5000L
    private var UNITY_ACTION = "UNITY_ACTION"
    private var FULL_SCREEN_GAME = "FULL_SCREEN_GAME"
    /**
     * These must equal the "unity" extra returned by the game screen for the result handler to
     * act.
     */
    private var ON_CLOSE_GAME_VIEW = "onCloseGameView"
    private var ON_OPEN_WALLET = "onOpenWallet"

  }

  suspend fun attemptSignInWithCustomToken(user: User): Boolean {
    // Each path of the sign-in callback resumes exactly once: true on success, false on failure.
    return suspendCoroutine { continuation ->
      if (user.firebaseToken.isNullOrEmpty()){
        getFirebaseTokenAndcloseActivity()
      }else{
        auth.signInWithCustomToken(user.firebaseToken)
          .addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
              coverRoomDialog?.hideBtnCancel()
              // A cancelled connect still resumes true but does not register the user as online.
              if (!viewModel.isCancelConnect())
                viewModel.addUserOnline(user, liveRoom)
              continuation.resume(true)
            } else {
              continuation.resume(false)
            }
          }
      }
    }
  }

}
