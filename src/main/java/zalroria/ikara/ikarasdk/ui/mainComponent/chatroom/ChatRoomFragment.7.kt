package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.LiveRoomCallbacks
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog2
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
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
import zalroria.ikara.ikarasdk.video.MixVideoPlayer
import app.model.Comment
import app.model.Room
import app.model.Song
import app.model.User

open class ChatRoomFragment : Fragment(),
    CommentBoxView.CommentListener,
    HeaderView.HeaderListener,
    FooterView.FooterListener,
    ListCommentView.CommentListener,
    GiftFullScreenViewNew.GiftListener,
    LiveStreamViewModel.LiveStreamListener,
    BottomShowTimeView.BottomShowTimeListener,
    ButtonView.ButtonViewListener,
    LuckyGiftView.LuckyGiftListener,
    OtherUserLiveView.Listener,
    ChangeTypeRoomView.ChangeTypeListener {

    lateinit var liveRoom: Room


    private var effectLiveRoomDialog: EffectDialog2? = null
    var giftRoomDialog: ChatRoomGiftDialog? = null
    var commentEntryEffect: Comment? = null

    private var stopSingDialog: ConfirmDialog? = null
    private var isHaveGame: Boolean = false

    private var auth: FirebaseAuth? = null

    private var currentSongLiveStream: Song? = null

    var isKeyboardShown = false
        private set
    private var isInitFragment = false
    var isRegisterBroadcastReceiver = false
        private set

    lateinit var spUtils: SdkPreferences



    var isOpenLucky = false
    private val chatRoomReceiver = ChatRoomReceiver()
    var isIntoRoom: Boolean = false
    var coverRoomDialog: CoverDialog? = null
    private var networkSpeedMonitor: NetworkSpeedMonitor? = null

    @SuppressLint("SetTextI18n", "NewApi", "WrongConstant", "UnspecifiedRegisterReceiverFlag")
    fun initViews() {
        // The flag keeps the same receiver from being registered twice when initViews runs more
        // than once.
        if (!isRegisterBroadcastReceiver) {
            activity?.let {
                // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
                ContextCompat.registerReceiver(
                    it,
                    chatRoomReceiver,
                    getIntentFilter(),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
            isRegisterBroadcastReceiver = true
        }

        // The callback is bound to this fragment's lifecycle, so it stops receiving back presses
        // once the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackClick()
                }
            })
        // Sign-in starts only while auth is unset, so later calls to initViews do not sign in
        // again.
        if (auth == null) {
            auth = Firebase.auth
            // With a stored token the user is signed in directly; with a null or empty token a
            // token is requested instead.
            if (!user.firebaseToken.isNullOrEmpty()) {
                signInWithRetry(user)
            } else {
                getFirebaseTokenAndcloseActivity()
            }
        }
    }




    override fun onBack() {
        onBackClick()
    }

    open fun onBackClick() {}

    override fun onAddUserIntoRoom(comment: Comment) {
        commentEntryEffect = comment
        viewModel.setRoomEntryEffectRequest(liveRoom.id.toString(), comment.userId.toString())
        isIntoRoom = true
    }

    override fun onAddUserFamilyRoom(comment: Comment) {
        // Only the first matching user is marked VIP; with no match the online list is still
        // refreshed.
        val userItem = firebaseViewModel.arrayUser.find { it.facebookId == comment.userId }
        userItem?.roomUserType = RoomRole.VIP
        updateUserOnline(firebaseViewModel.arrayUser)
    }


    override fun onChangeTypeRoom(typeRoom: String) {}


    override fun onClickComment(user: User) {
        if (this.user.isLogin) {
            tagComment(user)
        } else {
            openLoginView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // spUtils must already be assigned here, because it is read before anything else in
        // onCreate.
        playLinkBeat = MixVideoPlayer(requireActivity(), spUtils.getPackageName())
        // Defaults fill the lateinit fields so they are set even when the host activity supplies
        // nothing.
        liveRoom = Room()
        user = User()
        // The host must be a ChatRoomActivity; any other activity makes this cast throw.
        if ((requireActivity() as ChatRoomActivity).getLiveRoom() != null) {
            liveRoom = (requireActivity() as ChatRoomActivity).getLiveRoom()!!
            liveRoom.isJoinRoom = true
        }
        if ((requireActivity() as ChatRoomActivity).getUser_2() != null) {
            user = (requireActivity() as ChatRoomActivity).getUser_2()!!
        }
        // A room without an id cannot be joined, so the screen is torn down.
        if (liveRoom.id == null) {
            Toast.makeText(
                context,
                resources.getString(StringResources.error_happen),
                Toast.LENGTH_SHORT
            ).show()
            // If this fragment has already been through onCreate once, its own state is cleared;
            // otherwise the SDK listener is told to finish and the activity closes.
            if (isInitFragment) {
                deleteAll()
            } else {
                KaraokeSdk.findKaraokeSDKChatRoomListener()
                    ?.onFinish()
                closeActivity()
            }
        } else {
            isHaveGame = (requireActivity() as ChatRoomActivity).isHaveGame()
            // Missing device info is stored as empty strings rather than null.
            spUtils.setDeviceId((requireActivity() as ChatRoomActivity).getDeviceInfo()?.userId ?: "")
            spUtils.setPlatform((requireActivity() as ChatRoomActivity).getDeviceInfo()?.platform ?: "")
            spUtils.setPackageName((requireActivity() as ChatRoomActivity).getDeviceInfo()?.packageName ?: "")
            spUtils.setLanguage((requireActivity() as ChatRoomActivity).getDeviceInfo()?.language ?: "")
            spUtils.setLiveRoomServiceDestroy(false)
            coverRoomDialog =
                CoverDialog(
                    requireActivity(), isKaraRoom(), isGameRoom()
                ) {
                    // The cancel flag is set before teardown so the view model knows the
                    // connection was dropped on purpose.
                    viewModel.setCancelConnect(true)
                    deleteAll()
                }


            liveStreamViewModel.setDataContext(
                requireContext()
            )
            liveStreamViewModel.setDataLiveRoom(liveRoom)
            liveStreamViewModel.setListener(this)

            networkSpeedMonitor = NetworkSpeedMonitor(requireContext())
            // Observation follows the fragment lifecycle; a null speed value throws at it!!.
            networkSpeedMonitor?.networkSpeed?.observe(this){
                updateNetworkStatusIcon(it!!)
            }
        }
        // Set on both branches, so a later onCreate with a missing room id goes to deleteAll.
        isInitFragment = true

    }

    open fun loadMCData(
        user: User,
        gift: String
    ) {}


    companion object {
        /**
         * Companion values are shared by every instance of this fragment.
         */
        var COUTERTIME = 0
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 360
    }

    fun isInitFragment(): Boolean {
        return isInitFragment
    }

    override fun onClickLuckyGift() {
        if (this.user.isLogin) {
            viewModel.getAllLuckyGiftsGave(liveRoom.liveRoomId)
            isOpenLucky = true
        } else {
            openLoginView()
        }
    }

    override fun onClickUser1() {
        if (this.user.isLogin) {
            currentSongLiveStream?.let {
                onShowUserInfo(it.owner)
            }
        } else {
            openLoginView()
        }
    }

    override fun onClickUser2() {
    }

    override fun onClickUserBoomb() {
    }

    override fun onClickChoiceSong() {


        if (this.user.isLogin) {

            // The SDK listener is looked up again on each invoke; when it is null, both calls are
            // skipped.
            val callback: (((LiveRoomCallbacks?) -> Unit) -> Unit) =
                {
                    it(KaraokeSdk.findKaraokeSDKChatRoomListener())
                }
            // The room is hidden before song choice opens.
            callback.invoke {
                it?.onHide(liveRoom, false)
            }
            callback.invoke {
                it?.openChoiceSong(user, liveRoom)
            }
        } else {
            openLoginView()

        }
    }

    override fun onClickEffect() {
        if (user.isLogin) {
            // The dialog is built only once; later clicks show the existing one.
            if (effectLiveRoomDialog == null) {

                effectLiveRoomDialog = EffectDialog2(
                    requireActivity(),
                    spUtils.getPresetSelected(),
                    spUtils.getBeatVolume(),
                    spUtils.getVocalVolume(),
                    0,
                    false,
                    {},
                    { effectViewModel.updateTone(it) },
                    { effectViewModel.updateEarBack(it) },
                    { effectViewModel.updateVocalVolume(it) },
                    { effectViewModel.updateBeatVolume(it) },
                    {
                        // Preset 4 also opens the custom effect dialog, and the preset is applied
                        // either way.
                        if (it == 4) {
                            openDialogCustomEffect()
                        }
                        effectViewModel.onApplyPresetEffect(it)
                    }
                )


            } else {
                effectLiveRoomDialog?.showDialog()
            }
        } else {
            openLoginView()
        }
    }

    /**
     * Clears the current song and its gift state when nobody is performing.
     */
    fun noOneShowTime() {
        stopSingDialog?.dismissDialog()
        setNoOneShowTime(liveRoom)
        currentSongLiveStream = null
        giftRoomDialog?.setValueXu(null)
        liveStreamViewModel.friendOffLive()
        firebaseViewModel.cleanGift()
    }

    override fun onCleanOneGift(comment: Comment?) {
        firebaseViewModel.cleanOneGift(comment)
    }

    override fun onCloseSocket() {
        deleteAll()
    }

}
