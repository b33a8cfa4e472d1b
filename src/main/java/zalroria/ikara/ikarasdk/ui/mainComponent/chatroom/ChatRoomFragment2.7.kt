package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog2
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.VirtualBackgroundDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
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
import app.model.Comment
import app.model.ProgressTask
import app.model.Room
import app.model.Song
import app.model.User

open class ChatRoomFragment2 :
    Fragment(),
    LuckyGiftTalkView.Listener,
    HeaderSelvoZaTalkView.Listener,
    FooterSelvozaView.FooterListener,
    ListCommentSelvozaTalkView.CommentListener,
    GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentListener,
    TalkRoomViewModel.TalkRoomListener,
    LiveStageSelvoZaTalkView.Listener,
    ListChairSelvozaTalkView.ChairListListener,
    ChangeTypeRoomView.ChangeTypeListener,
    LiveStageSelvozaTalkViewTablet.Listener,
    MainSelvoZaUserLiveView.Listener {
    private var auth: FirebaseAuth? = null

    @JvmField
    var liveRoom: Room? = null
    private var stopSingDialog: ConfirmDialog? = null
    private var currentSongLiveStream: Song? = null
    var coverRoomDialog: CoverDialog? = null

    private var effectLiveRoomDialog: EffectDialog2? = null
    private var virtualBackgroundDialog: VirtualBackgroundDialog? = null
    var isKeyboardShown = false
        private set
    private lateinit var spUtils: SdkPreferences
    private var isReceiverRegistered = false
    var isShowLuckyDice = false
        private set
    var isShowZodiacGame = false
        private set
    var isShowFishHunter = false
        private set
    private var progressTask: ProgressTask? = null
    private var isHaveGame: Boolean = false
    private var countdownTimer: ProgressTaskTimer? = null

    private val chatRoomReceiver = ChatRoomReceiver()

    @SuppressLint("UnspecifiedRegisterReceiverFlag", "WrongConstant", "NewApi", "SetTextI18n")
    fun initViews() {
        // Guards against registering the same receiver twice when initViews runs more than once;
        // the flag is set only after registration is attempted.
        if (!isReceiverRegistered) {
            // From Android O the overload with flags is used, passing RECEIVER_NOT_EXPORTED so
            // broadcasts from other apps are not delivered to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity?.registerReceiver(chatRoomReceiver, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
            } else {
                activity?.registerReceiver(chatRoomReceiver, getIntentFilter())
            }
            isReceiverRegistered = true
        }

        activity?.apply {
            // The callback is bound to this fragment's lifecycle and is enabled from the start, so
            // every back press goes to onBackClick, which does nothing unless a subclass overrides
            // it.
            this.onBackPressedDispatcher?.addCallback(
                this@ChatRoomFragment2,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackClick()
                    }
                },
            )
        }

        // Sign-in runs only while auth is unset, so repeated initViews calls do not sign in again.
        // A user with no Firebase token takes the close path instead of signing in.
        if (auth == null) {
            auth = FirebaseAuth.getInstance()
            if (getUser().firebaseToken.isNullOrEmpty()) {
                getFirebaseTokenAndcloseActivity()
            } else {
                signInWithRetry(getUser())
            }
        }
    }

    open fun loadMCData(user: User?, data: String?) {
    }

    /**
     * Returns the room to its empty state: closes the stop-sing dialog, clears the current song
     * and the gift dialog's coin value, then clears live and gift state in the view models.
     */
    fun noOneShowTime() {
        if (stopSingDialog != null) {
            stopSingDialog?.dismissDialog()
        }
        setNoOneShowTime(getLiveRoom())
        currentSongLiveStream = null
        giftRoomDialog?.setValueXu(null)
        getSelvoZaTalkRoomViewModel().friendOffLive()
        getFirebaseViewModel().cleanGift()
    }

    override fun onAddUserFamilyRoom(comment: Comment) {
        if (getUser().isLogin) {
            // The user is matched by facebookId against the comment's userId. If nobody matches,
            // no role changes, but the list is still pushed to updateUserOnline.
            getFirebaseViewModel().getArrayUser().find { it.facebookId == comment.userId }
                ?.apply {
                    this.roomUserType = RoomRole.VIP
                }

            updateUserOnline(getFirebaseViewModel().getArrayUser())
        } else {
            openLoginView()
        }
    }

    /**
     * Logged-out users get no login prompt here. The comment is kept so the entry-effect request
     * can be tied back to it.
     */
    override fun onAddUserIntoRoom(comment: Comment) {
        if (getUser().isLogin) {
            commentEntryEffect = comment
            getViewModel().setRoomEntryEffectRequest(getLiveRoom().id.toString(), comment.userId.toString())
            isIntoRoom = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onBack() {
        onBackClick()
    }

    open fun onBackClick() {
    }

    override fun onChangeTypeRoom(typeRoom: String) {
    }

    override fun onCleanOneGift(comment: Comment) {
        getFirebaseViewModel().cleanOneGift(comment)
    }

    override fun onClickBackgroundEffect() {
        // The first click only builds the dialog, and later clicks reuse that one instance. Apply
        // stores the background as JSON, and cancel stores an empty string.
        if (virtualBackgroundDialog == null) {
            virtualBackgroundDialog = VirtualBackgroundDialog(
                requireContext(),
                onApply = { background ->
                    getSelvoZaTalkRoomViewModel().setVirtualBackground(background)
                    getSpUtils().setVirtualSelected(Gson().toJson(background))
                },
                onCancel = {
                    getSelvoZaTalkRoomViewModel().removeBackground()
                    getSpUtils().setVirtualSelected("")
                },
            )
        } else {
            virtualBackgroundDialog?.showDialog()
        }
    }

    override fun onClickComment(user: User) {
        if (getUser().isLogin) {
            tagComment(user)
        } else {
            openLoginView()
        }
    }

    override fun onClickEffect() {
        if (effectLiveRoomDialog == null) {
            // Starting values are read from spUtils only when the dialog is first built, and the
            // tone always starts at 0.
            effectLiveRoomDialog = EffectDialog2(
                requireActivity(),
                currentSelectEffect = spUtils.presetSelected,
                currentBGMVolume = spUtils.beatVolume,
                currentVoiceVolume = spUtils.vocalVolume,
                currentTone = 0,
                true,
                onUpdateBGMVolume = { value ->
                    run {
                        getEffectViewModel().updateBeatVolume(value)
                    }
                },
                onUpdateEffect = { value ->
                    run {
                        // The preset is stored before it is applied. Preset 4 also opens the
                        // custom effect dialog.
                        getSpUtils().presetSelected = value
                        if (value == 4) {
                            openDialogCustomEffect()
                        }
                        getEffectViewModel().onApplyPresetEffect(value)
                    }
                },
                onUpdateEnableEQ = {},
                onUpdateEnableEarBack = { value ->
                    run {
                        getEffectViewModel().updateEarBack(value)
                    }
                },
                onUpdateTone = { value ->
                    run {
                        getEffectViewModel().updateTone(value)
                    }
                },
                onUpdateVoiceVolume = { value ->
                    run {
                        getEffectViewModel().updateVocalVolume(value)
                    }
                },
            )
        } else {
            effectLiveRoomDialog?.showDialog()
        }
    }

    override fun onClickLuckyGift() {
        if (getUser().isLogin) {
            // While isOpenLucky is true, further clicks do not fetch the lucky gift list again.
            if (!isOpenLucky) {
                getViewModel().getAllLuckyGiftsGave(getLiveRoom().liveRoomId)
                isOpenLucky = true
            }
        } else {
            openLoginView()
        }
    }

    override fun onClickLyric() {
    }

    override fun onClickUser1() {
        if (getUser().isLogin) {
            // Does nothing when no song is live or the song has no owner.
            currentSongLiveStream?.owner?.let { onShowUserInfo(it) }
        } else {
            openLoginView()
        }
    }

    override fun onClickUser2() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPlayLinkBeat(MixVideoPlayer(requireActivity(), spUtils.packageName))
        // Empty Room and User objects are set first, so the getters return an object even when the
        // activity supplies none.
        setLiveRoom(Room())
        setUser(User())
        // Assumes the host is a ChatRoomActivity; any other host makes this cast throw.
        if ((requireActivity() as ChatRoomActivity).liveRoom != null) {
            setLiveRoom((requireActivity() as ChatRoomActivity).liveRoom!!)
            getLiveRoom().isJoinRoom = true
        }
        if ((requireActivity() as ChatRoomActivity).user_2 != null) {
            setUser((requireActivity() as ChatRoomActivity).user_2!!)
        }

        // A room without an id cannot be joined. If the fragment was already initialised,
        // everything is torn down with deleteAll. Otherwise the SDK listener is told to finish and
        // the activity is closed.
        if (getLiveRoom().id == null) {
            Toast.makeText(context, resources.getString(StringResources.error_happen), Toast.LENGTH_SHORT).show()
            if (isInitFragment) {
                deleteAll()
            } else {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
                closeActivity()
            }
        } else {
            isHaveGame = (requireActivity() as ChatRoomActivity).isHaveGame

            // Any deviceInfo field that is missing is stored as an empty string.
            spUtils.deviceId = (requireActivity() as ChatRoomActivity).deviceInfo?.userId ?: ""
            spUtils.platform = (requireActivity() as ChatRoomActivity).deviceInfo?.platform ?: ""
            spUtils.packageName = (requireActivity() as ChatRoomActivity).deviceInfo?.packageName ?: ""
            spUtils.language = (requireActivity() as ChatRoomActivity).deviceInfo?.language ?: ""
            // Dismissing the cover marks the connection as cancelled before deleteAll runs.
            coverRoomDialog = CoverDialog(requireActivity(), isKaraRoom(), isGameRoom(), { getViewModel().setCancelConnect(true); deleteAll() })
            getSelvoZaTalkRoomViewModel().setDataContext(this.context!!)
            getSelvoZaTalkRoomViewModel().setDataLiveRoom(getLiveRoom())
            getSelvoZaTalkRoomViewModel().setListener(this)
            checkNetwork(this.context!!)
            countdownTimer = ProgressTaskTimer()
        }
        // Set on both paths, so any later failure in this instance takes the deleteAll branch.
        isInitFragment = true
    }

    var commentEntryEffect: Comment? = null
    var giftRoomDialog: ChatRoomGiftDialog? = null

    var isIntoRoom: Boolean = false
    var isOpenLucky: Boolean = false
    var isInitFragment: Boolean = false
}
