package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.os.CountDownTimer
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.ProgressTask
import app.model.Room
import app.model.Song
import app.model.User
import app.model.UserProfile
import org.koin.android.ext.android.inject
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.StopBeatDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatRoomUserDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.UserDuetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.EffectViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.FirebaseViewModel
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
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.video.MixVideoPlayer
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

open class ChatRoomFragment2 : Fragment(),
    LuckyGiftTalkView.LuckyGiftListener,
    HeaderSelvoZaTalkView.Listener,
    FooterSelvozaView.FooterListener,
    ListCommentSelvozaTalkView.CommentListener,
    GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentListener,
    TalkRoomViewModel.TalkRoomListener,
    LiveStageSelvoZaTalkView.Listener,
    ListChairSelvozaTalkView.ChairListListener,
    ChangeTypeRoomView.ChangeTypeListener,
    LiveStageSelvozaTalkViewTablet.TabletListener,
    MainSelvoZaUserLiveView.UserLiveListener {


    lateinit var factory: ViewModelProvider.Factory

    lateinit var user: User

    lateinit var liveRoom: Room

    var mcInfo: User? = null; private set
    var lastMcInfo: User? = null; private set

    var currentSongLiveStream: Song? = null; private set

    private var observer: Observer<ApiResult<Song>>? = null

    var dialogDownloadingBeatDialogConfirm: StopBeatDialog? = null
        private set

    var showTimeDialog: LiveCountdownDialog? = null
        private set

    var downloadBeatDialog: DownloadingBeatDialog? = null; private set

    var progressTask: ProgressTask? = null; private set

    lateinit var playLinkBeat: MixVideoPlayer
    var countdownTimer: ProgressTaskTimer? = null
        private set

    var userReply: User? = null
        private set
    var userByMcKick: User? = null
        private set
    var checkMcUser = false
        private set

    private var userRoomDialog: ChatRoomUserDialog? = null
    private var coverRoomDialog: CoverDialog? = null
    private var userLiveDuetDialog: UserDuetDialog? = null

    var spUtils: SdkPreferences? = null
        private set
    private var countDownTimerSendGift: CountDownTimer? = null
    var countSendLuckyGift = 0
        private set
    var count = 0
        private set

    /**
     * Each dependency is resolved from Koin lazily, on first access.
     */
    val viewModel by inject<ChatRoomViewModel>()
    val firebaseViewModel by inject<FirebaseViewModel>()
    val selvoZaTalkRoomViewModel by inject<TalkRoomViewModel>()
    val effectViewModel by inject<EffectViewModel>()

    private lateinit var arrayTopUsersGift: List<User>


    open fun getVipUser(vipLevel: User) {
    }

    open fun addAllTopGift(arrayTopUsersGift: List<User>) {
    }

    open fun cancelClockProgress() {
        // Does nothing if no countdown timer has been created.
        countdownTimer?.cancelCountdown()
    }

    private fun updateUserTalk() {
        // The local user's roomUserType is synced from the online list. If the user is not in that
        // list, or has no type there, it stays unchanged.
        firebaseViewModel.arrayUser.find { it.facebookId == user.facebookId }?.roomUserType?.let {
            if (it != user.roomUserType) user.roomUserType = it
        }
        updateUserOnline(firebaseViewModel.arrayUser)
        userRoomDialog?.setValueUser(firebaseViewModel.arrayUser)
        userLiveDuetDialog?.setValueUser(firebaseViewModel.arrayUser)
    }

    override fun handleStopLiveViewVideo(ownerLive: Boolean) {
    }

    open fun handleStreamAntRemoved() {
    }

    open fun handleShowComment() {
    }

    open fun handleIntoRoom(data: UserProfile) {
    }

    open fun handleGiftEffect(data: UserProfile) {
    }

    open fun handleYoutubeMp4Play() {
    }

    open fun handleGetLyricSuccess() {
    }

    override fun addSurfaceView(surfaceView: SurfaceView) {
    }

    override fun addSurfaceViewRemote(surfaceView: SurfaceView) {
    }

    open fun handleRemoveChairSuccess() {
    }

    open fun handleMCRemoveMyChair() {
    }

    open fun handleAddChairSuccess() {
    }

    /**
     * Add new chair
     */
    open fun addChair() {
        selvoZaTalkRoomViewModel.addChair()
    }

    fun deleteAll() {
        // The Unity broadcast is sent only while a game is running, and before the observers are
        // torn down.
        if (selvoZaTalkRoomViewModel.isOnGame())
            sendBroadcastToUnity()
        cleanData()
        cancelClockProgress()
        activity?.runOnUiThread {
        }
    }

    open fun handleYoutubeMp4Link(mp4link: String?) {
    }

    open fun hideDialogSuggestGift() {
    }

    open fun addComment(commentString: String) {
    }

    override fun connectSocketSuccess() {
        coverRoomDialog?.dismissDialog()
    }


    fun cleanData() {

        firebaseViewModel.cleanData()
        // Each removeObservers(this) call detaches only observers registered with this fragment as
        // owner. These cover the streams observed in firebaseComment and firebaseUser.
        firebaseViewModel.roomOnlineUserObserve.removeObservers(this)
        firebaseViewModel.roomCommentObserve.removeObservers(this)
        firebaseViewModel.roomCommentUpdateObservable.removeObservers(this)
        firebaseViewModel.roomCommentObservable.removeObservers(this)
        firebaseViewModel.giftAnimatedObservable.removeObservers(this)
        firebaseViewModel.giftComboObservable.removeObservers(this)
        firebaseViewModel.giftObservable.removeObservers(this)
        firebaseViewModel.userObservable.removeObservers(this)

        selvoZaTalkRoomViewModel.liveStreamUpdatePositionOtherUserObs.removeObservers(this)
    }

    fun hideShowTimeSendSuggestLuckyGift() {
        countDownTimerSendGift?.cancel()
    }

    fun firebaseShowTime() {
        observer = Observer { response ->
            when (response) {
                is ApiResult.Loading -> {
                }
                is ApiResult.Success -> {
                    val data = response.data
                    // A null payload keeps the previously received song instead of clearing it, so
                    // the check below is null only if no song has arrived yet.
                    if (data != null) currentSongLiveStream = data

                    if (currentSongLiveStream == null) {
                        txtTitleSong?.text =
                            "${getString(R.string.no_song_for_perform)}\n${getString(R.string.description_sing_from_playlist)}"
                        selvoZaTalkRoomViewModel.inRefreshMode(false)
                    } else {
                        progressingMode(null)

                        // Each received song restarts playback position tracking at zero.
                        viewModel.positionSong.postValue(0)

                        if (viewModel.hasRealSong()) {
                            if (GetSongViaLive.isShowDescription)
                                controlBeatView()
                        } else {
                            lifecycleScope.launch {
                                // Only a moderator or the owner of the current song gets the beat
                                // controls. Everyone else sees the MC's name and a countdown to
                                // the show time.
                                if (User.isModerator(mcInfo) || currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                                    controlBeatView()
                                } else {
                                    txtTimer?.text =
                                        "${User.getFullname(mcInfo)} ${resources.getString(R.string.description_live_1)}"
                                    getTimeShowTime(currentSongLiveStream)

                                    clockTimeShow?.visibility = View.VISIBLE
                                }
                            }
                        }

                        // The beat is used only when the song is flagged as original sound.
                        // Otherwise currentBeat is set to an empty string.
                        viewModel.currentBeat =
                            if (currentSongLiveStream?.originalSound == true) currentSongLiveStream!!.beat else ""

                        // currentSongLiveStream is non-null in this branch. The !! is needed
                        // because a mutable property cannot be smart-cast.
                        txtTitleSong?.text = currentSongLiveStream!!.name?.trim()

                        selvoZaTalkRoomViewModel.inRefreshMode(false)
                    }
                }
                is ApiResult.Failure -> {
                    // Refresh mode is switched off on every final outcome (with a song, without
                    // one, or failure). Loading leaves it unchanged.
                    selvoZaTalkRoomViewModel.inRefreshMode(false)
                }
                else -> {
                }
            }
        }

        // Registered with observeForever, so this observer is not bound to the fragment's
        // lifecycle and receives updates in every state. The removeObservers(this) calls in
        // cleanData only detach observers registered with this fragment as owner, and this one is
        // not.
        firebaseViewModel.roomShowTimeObserve.observeForever(observer!!)
    }

    open fun closeActivity() {
        requireActivity().finish()
    }

    fun firebaseComment() {
        // Room comments are observed only after a short delay
        lifecycleScope.launch {
            delay(TIMESHOWCOMMENT)
            // The coroutine runs in lifecycleScope, so if the fragment is destroyed before the
            // delay ends, this observer is never registered.
            firebaseViewModel.roomCommentObserve.observe(this@ChatRoomFragment2) { comments ->
                addComment(GsonUtils.serialize(comments))
            }
        }
        firebaseViewModel.roomCommentObservable.observe(this) {
            addComment(GsonUtils.serialize(it))
        }
        firebaseViewModel.roomCommentUpdateObservable.observe(this) {
            updateComment(GsonUtils.serialize(it.comment), it.value)
        }
        firebaseViewModel.giftAnimatedObservable.observe(this) {
            showGiftAnimation(it)
        }
        firebaseViewModel.giftObservable.observe(this) {
            updateArrayGift(GsonUtils.serialize(it))
        }
        firebaseViewModel.giftComboObservable.observe(this) {
            updateCommentComboGift(it)
        }
    }

    fun firebaseUser() {
        firebaseViewModel.roomOnlineUserObserve.observe(this) {
            // A null value emitted on this stream throws here because of the !!.
            handleNetworkResult(it!!, success = { updateUserTalk() }, fail = {})
        }
        firebaseViewModel.userObservable.observe(this) {
            updateArrayUser(it)
        }
        observeUserOnline()
    }

    fun getDataUserLive(song: Song) {
        // liveRoom must be initialized before this call. Every call adds another observer on
        // totalGiftScoreUser, because each call passes a new lambda.
        viewModel.setTotalScoreRequest(liveRoom.id.toString(), song.owner.facebookId)
        viewModel.totalGiftScoreUser.observe(this) {
            handleNetworkResult(it!!, success = {}, fail = {})
        }
    }

    /**
     * Passes a network result to the callback that matches its state.
     */
    fun <T> handleNetworkResult(
        result: ApiResult<T>,
        success: (ApiResult.Success<T>) -> Unit,
        successEmptyBody: () -> Unit = {},
        fail: (ApiResult.Failure<T>) -> Unit,
        loading: (ApiResult.Loading<T>) -> Unit = {}
    ) {
        // SuccessEmptyBody reaches its callback without the result. Any state not listed here is
        // ignored.
        when (result) {
            is ApiResult.Loading -> loading(result)
            is ApiResult.Success -> success(result)
            is ApiResult.SuccessEmptyBody -> successEmptyBody()
            is ApiResult.Failure -> fail(result)
            else -> {
            }
        }
    }

}
