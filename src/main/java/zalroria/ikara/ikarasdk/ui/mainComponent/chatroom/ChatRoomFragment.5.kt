package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.LuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.dialog.StopBeatDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.EffectViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.FirebaseViewModel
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
import zalroria.ikara.ikarasdk.video.MixVideoPlayer
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import app.model.Comment
import app.model.Room
import app.model.Song
import app.model.User
import app.model.UserProfile

open class ChatRoomFragment : Fragment(), ButtonView.ButtonViewListener, LuckyGiftView.LuckyGiftListener, OtherUserLiveView.Listener,
    HeaderView.HeaderListener, FooterView.FooterListener, ListCommentView.CommentListener,
    GiftFullScreenViewNew.GiftListener, CommentBoxView.CommentListener,
    BottomShowTimeView.BottomShowTimeListener, LiveStreamViewModel.LiveStreamListener,
    ChangeTypeRoomView.ChangeTypeListener {

    companion object {
        /**
         * These companion vars are mutable and shared by every instance of this fragment and its
         * subclasses.
         */
        var COUTERTIME: Int = 30
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT: Int = 5
    }

    lateinit var liveRoom: Room
    internal var checkInfoUser: Boolean = false
    lateinit var user: User
    lateinit var playLinkBeat: MixVideoPlayer
    var userReply: User? = null
    var currentSongLiveStream: Song? = null
        private set

    var countSendLuckyGift: Int = 0
        private set

    var count: Int = 0
        private set

    private var countDownTimerSendGift: CountDownTimer? = null

    internal var coverRoomDialog: CoverDialog? = null
    private var observer: Observer<ApiResult<Song>>? = null
    var dateTimeUpdatePosition: Long = 0
        private set

    var lastInvite: Comment? = null
    var userByMcKick: User? = null
    var userGiveLuckyGiftDialog: LuckyGiftDialog? = null
        private set

    var mcInfo: User? = null
    var lastMcInfo: User? = null
    var downloadBeatDialog: DownloadingBeatDialog? = null
    var checkMcUser: Boolean = false
        private set

    var dialogDownloadingBeatDialogConfirm: StopBeatDialog? = null
    var showTimeDialog: LiveCountdownDialog? = null
    var ext = 0L
        private set

    lateinit var factory: ViewModelProvider.Factory

    /**
     * All four view models are built lazily from factory. factory must be assigned before the
     * first access, playing included, or the lateinit read throws.
     */
    val viewModel: ChatRoomViewModel by viewModels { factory }

    val firebaseViewModel: FirebaseViewModel by viewModels { factory }

    val liveStreamViewModel: LiveStreamViewModel by viewModels { factory }

    val effectViewModel: EffectViewModel by viewModels { factory }

    override val playing: Boolean
        get() = effectViewModel.getIsPlaying()

    open fun handleShowComment() {

    }

    /**
     * The launch uses the view's lifecycle scope, so the retry check is cancelled when the view is
     * destroyed. Calling this while no view exists throws IllegalStateException from
     * viewLifecycleOwner.
     */
    override fun closeSocket() {
        viewLifecycleOwner.lifecycleScope.launch {
            checkNetworkWithRetries()
        }
    }

    override fun connectSocketSuccess() {
        coverRoomDialog?.dismissDialog()
    }

    override fun connectSocketFail() {
        activity?.runOnUiThread({
        })
    }

    open fun handleRemoveChairSuccess() {

    }

    open fun handleAddChairSuccess() {

    }

    open fun handleMCRemoveMyChair() {

    }

    open fun handleSendComment(newComment: Comment) {

    }

    open fun handleGiftEffect(data: UserProfile) {

    }

    /**
     * Local data is cleared before the player is finished. Removing the user or MC, notifying the
     * SDK listener and closing the activity all wait for the finish callback.
     */
    fun deleteAll() {
        cleanData()
        liveStreamViewModel.finishLiveSteamPlayer {
            // The user is removed from the online list only when it was added in the first place,
            // which is when isNotAddUserOnline is false.
            if (!viewModel.isNotAddUserOnline)
                viewModel.removeUser(liveRoom.id.toString())

            // The MC is removed only when this user is the current MC. The facebookId match is
            // case-sensitive, and a null mcInfo skips it.
            if (mcInfo != null && mcInfo?.facebookId.equals(user.facebookId, ignoreCase = false))
                viewModel.removeMC(liveRoom.id.toString())

            KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
            closeActivity()
        }

        // These steps are not inside the finish callback, so they do not wait for it.
        removeCombo()
        // playLinkBeat is lateinit, and reading it before assignment throws
        // UninitializedPropertyAccessException.
        if (this::playLinkBeat.isInitialized)
            playLinkBeat.setMixVideoListener(null)
    }

    fun firebaseComment() {
        // These observers use the fragment as lifecycle owner, so they are dropped only when the
        // fragment is destroyed.
        firebaseViewModel.roomCommentObserve.observe(this) {
            handleFirebaseResult(it, ::updateArrayComment) {}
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

    fun firebaseShowTime() {
        // observeForever is not bound to any lifecycle, so this observer keeps receiving updates
        // until it is removed. The reference is kept in observer so that removeObserver can be
        // given the same instance.
        observer = Observer<ApiResult<Song>> {
            onRoomShowTimeChanged(this, it)
        }.apply {
            firebaseViewModel.roomShowTimeObserve.observeForever(this)
        }
    }

    fun firebaseUser() {
        firebaseViewModel.roomOnlineUserObserve.observe(this, Observer {
            handleNetworkResult(it, ::updateArrayUserOnline, fail = {})
        })

        firebaseViewModel.userObservable.observe(this, Observer {
            updateArrayUser(it)
        })

        observeUserOnline()
    }

    fun getDataUserLive(song: Song) {
        viewModel.setTotalScoreRequest(liveRoom.id.toString(), song.owner.facebookId)
        // Each call adds another observer, owned by the fragment, on totalGiftScoreUser.
        viewModel.totalGiftScoreUser.observe(this, Observer {
            handleNetworkResult(it, ::updateTotalGift, fail = {})
        })
    }

    /**
     * This dispatches on the ApiResult subtype. A result matching none of the four branches is
     * ignored. Only success is required, and the other handlers default to no-ops.
     */
    fun <T> handleNetworkResult(
        result: ApiResult<out T>,
        success: (ApiResult.Success<out T>) -> Unit,
        successEmptyBody: () -> Unit = {},
        fail: (ApiResult.Error<out T>) -> Unit = {},
        loading: (ApiResult.Loading<out T>) -> Unit = {}
    ) {
        if (result is ApiResult.Loading) {
            loading(result)
        } else if (result is ApiResult.Success) {
            success(result)
        } else if (result is ApiResult.SuccessEmptyBody) {
            successEmptyBody()
        } else if (result is ApiResult.Error) {
            fail(result)
        }
    }

    fun getInfoUser(userInfo: User) {
        viewModel.setInfoUserRequest(
            liveRoom.id.toString(),
            userInfo.facebookId
        )
        // The flag is set as soon as the request is issued, not when its result arrives.
        checkInfoUser = true
    }

    open fun handleYoutubeMp4Link(mp4link: String?) {

    }

    open fun handleYoutubeMp4Play() {

    }

    open fun handleStreamAntRemoved() {

    }

    open fun handleIntoRoom(data: UserProfile) {

    }

    open fun handleGetLyricSuccess() {

    }

    open fun getVipUser(vipLevel: User) {

    }

    // luckygift
    fun hideShowTimeSendSuggestLuckyGift() {
        if (countDownTimerSendGift != null)
            countDownTimerSendGift?.cancel()
    }

    open fun handleCheckChairNetworkError(facebookId: String?) {

    }

    override fun handleStopLiveViewVideo(ownerLive: Boolean) {
        stopViewUserLive(ownerLive)
    }

    open fun hideDialogSuggestGift() {

    }

}
