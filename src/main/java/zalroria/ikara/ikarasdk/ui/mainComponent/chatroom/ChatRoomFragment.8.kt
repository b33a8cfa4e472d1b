package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.Manifest
import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.model.Comment
import app.model.GiftItem
import app.model.Room
import app.model.Song
import app.model.User
import app.vip.PlaybackProgress
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.constant.UserRoles
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.UserGiveLuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.NetworkErrorDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftDialog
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
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.headsetUtils
import zalroria.ikara.ikarasdk.utils.longToast

open class ChatRoomFragment : Fragment(), ButtonView.ButtonViewListener,
    LuckyGiftView.LuckyGiftViewListener, OtherUserLiveView.Listener,
    HeaderView.HeaderListener, FooterView.FooterListener,
    ListCommentView.CommentListener,
    GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentBoxListener,
    BottomShowTimeView.BottomShowTimeListener,
    LiveStreamViewModel.LiveStreamListener,
    ChangeTypeRoomView.ChangeTypeListener {

    private var backgroundId: String? = null

    private val chatRoomReceiver = ChatRoomReceiver()

    internal lateinit var spUtils: SdkPreferences
    lateinit var user: User
    lateinit var liveRoom: Room
    private var currentSongLiveStream: Song? = null

    private var loginDialog: ConfirmDialog? = null
    private var exitRoomDialog: ExitDialog? = null
    private var giftRoomDialog: ChatRoomGiftDialog? = null
    private var luckyGiftDialog: LuckyGiftDialog? = null
    private var userGiveLuckyGiftDialog: UserGiveLuckyGiftDialog? = null
    private var dialogNetworkError: NetworkErrorDialog? = null
    private var stopSingDialog: ConfirmDialog? = null
    private var showTimeDialog: LiveCountdownDialog? = null
    private var coverRoomDialog: CoverDialog? = null

    companion object {
        /**
         * Companion vars are shared by every instance of this fragment and its subclasses.
         */
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 0
        var COUTERTIME = 60
    }

    private var isTakeTurns = false
    private var isRegisterBroadcastReceiver = false
    private var giftChoose: GiftItem? = null

    //Timer when someone using show time
    private var countDownTimer: CountDownTimer? = null
    private var isInitFragment = false

    private var observerUserOnline: Observer<ChildEvent<User>>? = null

    //observe data show time
    private var observer: Observer<ApiResult<Song>>? = null
    private var observerUpdatePosition: Observer<PlaybackProgress>? = null

    override fun onDestroy() {
        super.onDestroy()
        isInitFragment = false
        hideShowTimeSendSuggestLuckyGift()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so it runs only when the flag is set. The flag is cleared first so a repeat
        // call cannot unregister twice.
        if (isRegisterBroadcastReceiver) {
            isRegisterBroadcastReceiver = false
            activity?.unregisterReceiver(chatRoomReceiver)
        }
        coverRoomDialog?.let {
            it.dismissDialog()
            this.coverRoomDialog = null
        }
        exitRoomDialog = null
        // The show-time timer and its dialog are released only while a turn is held. Cancelling
        // stops further ticks before the dialog is dismissed.
        if (isTakeTurns) {
            isTakeTurns = false
            countDownTimer?.cancel()
            showTimeDialog?.dismiss()
            showTimeDialog = null
            countDownTimer = null
        }
        loginDialog?.let {
            it.dismissDialog()
            this.loginDialog = null
        }
        dialogNetworkError?.let {
            it.dismissDialog()
            this.dialogNetworkError = null
        }
        stopSingDialog?.let {
            it.dismissDialog()
            this.stopSingDialog = null
        }
        // Each removeObservers(this) drops only the observers registered with this fragment as
        // lifecycle owner.
        viewModel.getAllFollowingUserStatusObserver.removeObservers(this)
        viewModel.roomEntryEffectObserve.removeObservers(this)
        viewModel.topUsersGiftLiveObserve.removeObservers(this)
        viewModel.roomIsMCObserve.removeObservers(this)
        viewModel.roomMCInfoObserve.removeObservers(this)
        viewModel.roomIsLuckyGiftObserve.removeObservers(this)
        viewModel.roomBulletinObserve.removeObservers(this)
        viewModel.renewLiveRoomRequestObserver.removeObservers(this)
        viewModel.addMCObservable.removeObservers(this)
        viewModel.allLuckyGiftsGaveRequestObserver.removeObservers(this)
        viewModel.takeLuckyGiftRequestObserver.removeObservers(this)
        viewModel.getLuckyGiftsHistoryRequestObserver.removeObservers(this)
        viewModel.getFriendsStatusRequestLuckyGiftObserver.removeObservers(this)
        viewModel.topUserInLiveRoomMonthRequestObserver.removeObservers(this)
        viewModel.topUserInLiveRoomWeekRequestObserver.removeObservers(this)
        viewModel.topUserInLiveRoomDayRequestObserver.removeObservers(this)
        viewModel.unblockNickRequestObserver.removeObservers(this)
        viewModel.removeFriendRequestObserver.removeObservers(this)
        viewModel.addFriendRequestObserver.removeObservers(this)
        viewModel.addFriendRequestObserver.removeObservers(this)
        viewModel.inviteJoinFamilyRequestObserver.removeObservers(this)
        viewModel.getAndroidLatencyRequestObserver.removeObservers(this)
        viewModel.roomKindObserve.removeObservers(this)
        viewModel.privacyLevelObserve.removeObservers(this)

        //region delete all firebase listener
        observer?.let { firebaseViewModel.roomShowTimeObserve.removeObserver(it) }
        observer = null
        observerUserOnline?.let { firebaseViewModel.roomUserItemObserve.removeObserver(it) }
        observerUserOnline = null
        observerUpdatePosition?.let { liveStreamViewModel.positionLiveStreamObs.removeObserver(it) }
        observerUpdatePosition = null
        //endregion
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The preference is set on every view teardown, not only on final destroy.
        spUtils.liveRoomServiceDestroy = true
        firebaseViewModel.cleanDataList()
        System.gc()
    }

    override fun onErrorAudio(statusError: Int) {
        if (isAdded) {
            // audio callbacks arrive off the main thread
            activity?.runOnUiThread {
                // The error is reported only if audio is already off by the time the UI thread
                // runs. The flag marks it for sending to the dev tool.
                if (!viewModel.isAudioEnable()) {
                    viewModel.isSendMessageToDevTool = true
                    showErrorAudioErrorCodeStopSing(statusError)
                }
            }
        }
    }

    override fun onFiveSecondSocketConnect() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        val result = requireActivity()
        ToastUtils.displayMessage(result, getString(R.string.msg_error_socket_eror))
        deleteAll()
    }

    override fun onGift() {
        if (user.isLogin) {
            // The dialog is built once with these callbacks and then reused. Later taps only show
            // it again.
            if (giftRoomDialog == null) giftRoomDialog = ChatRoomGiftDialog(requireActivity(),
                user,
                liveRoom,
                currentSongLiveStream,
                { showGiftAnimation(it) },
                {
                    // A fresh LuckyGiftDialog is created on each request and replaces the earlier
                    // reference.
                    luckyGiftDialog = LuckyGiftDialog(requireActivity(),
                        liveRoom,
                        AllLuckyGiftsRequester(this@ChatRoomFragment),
                        LuckyGiftSender(this@ChatRoomFragment))
                },
                {
                    // Sending a gift also hides the lucky-gift suggestion before the gift goes
                    // out.
                    hideShowTimeSendSuggestLuckyGift()
                    viewModel.sendGiftInRecording(it)
                },
                { giftChoose = it },
                { viewModel.getAllGifts(it) },
                {
                    openWallet()
                })
            else giftRoomDialog?.showDialog()
        } else openLoginView()
    }

    override fun onJoinChannelSuccess(uId: Int) {
        // A negative index means the uid is not in arrayUser. In that case no user is marked
        // connected, but a local uid still reaches handleAddChairSuccess below.
        val intUserIndex = firebaseViewModel.getIndexUserFromUId(uId)
        if (intUserIndex >= 0) {
            // The connection toast is only for remote users, never for the local uid.
            if (!liveStreamViewModel.isCheckLocalUid(uId)) ToastUtils.toastRoleTester(
                context!!,
                "Đã kết nối tới ${firebaseViewModel.arrayUser[intUserIndex].name}"
            )
            firebaseViewModel.arrayUser[intUserIndex].isConnectedAnt = true
            updateUserTalk()
        }
        if (liveStreamViewModel.isCheckLocalUid(uId)) handleAddChairSuccess()
    }

    override fun onLuckyGift(comment: Comment) {
        if (user.isLogin) {
            val userInUse = User().apply {
                facebookId = comment.userId
                name = comment.userName
                profileImageLink = comment.userProfile
            }
            // A new dialog is built on every call, and the field points at the latest one.
            userGiveLuckyGiftDialog =
                UserGiveLuckyGiftDialog(requireContext(), user, userInUse, object : UserGiveLuckyGiftDialog.LuckyGiftListener {
                    override fun onSeeHistoryLuckyGift() {
                        viewModel.getLuckyGiftsHistory(comment.luckyGiftGaveId)
                    }

                    override fun onAddFriend() {
                        longToast(this@ChatRoomFragment, R.string.user_following)
                        // The request carries the logged-in user's credentials and the commenter's
                        // id. The toast appears before any result comes back.
                        viewModel.addFriend(user.facebookId, user.password, userInUse.facebookId)
                    }

                    override fun onTakeLuckyGift() {
                        viewModel.takeLuckyGift(comment.luckyGiftGaveId)
                    }
                })
            userGiveLuckyGiftDialog?.let { if (!it.isShowing) it.show() }
            // Friend status is fetched only when the commenter is someone else.
            if (user.facebookId != userInUse.facebookId) viewModel.getFriendsStatusUserGiveLuckyGift(
                arrayListOf(comment.userId)
            )
        } else openLoginView()
    }

    override fun onMCRemoveChair(comment: Comment) {
        // Order: stop the beat, clear show time, stop the live stream, then handle the chair
        // removal.
        playLinkBeat.stop()
        noOneShowTime()
        stopLive()
        handleMCRemoveMyChair()
    }

    override fun onMic() {
        val permissions = arrayListOf(Manifest.permission.RECORD_AUDIO)
        val errorMessage = resources.getString(R.string.setting_permission_audio)
        requestMultiplePermission(permissions, errorMessage) {
            // A plain USER must have a headset plugged in. The return leaves only the permission
            // lambda.
            if (spUtils.roleUser == UserRoles.USER) {
                if (!headsetUtils.isHeadsetPlug(requireContext())) {
                    longToast(this, R.string.prepare_recommnended_headphone_mc)
                    return@requestMultiplePermission
                }
                // While an effect is playing, a plain USER cannot turn the mic on. A mic that is
                // already on can still be turned off.
                if (effectViewModel.getIsPlaying() && !viewModel.isAudioEnable()) {
                    longToast(this, R.string.msg_error_live_not_mc)
                } else {
                    if (viewModel.isAudioEnable()) {
                        stopMicMC(isStopReadDataAudio = false)
                    } else {
                        startMicMC()
                    }
                }
            } else {
                // Other roles toggle the mic with no headset or effect check.
                if (viewModel.isAudioEnable()) {
                    stopMicMC(isStopReadDataAudio = false)
                } else {
                    startMicMC()
                }
            }
        }
    }

    /**
     * This is an empty hook for subclasses to react to mic on/off.
     */
    open fun onOffMic(isTurnOn: Boolean) {
    }

    open fun onOffMicMc(isTurnOn: Boolean) {
    }

    override fun onOpenRoomInfo() {
        if (user.isLogin) {
            // The owner of the current song cannot open room info. With no current song the ids
            // never match, so room info opens.
            if (user.facebookId != currentSongLiveStream?.owner?.facebookId) {
                // The room is hidden before room info is opened.
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openRoomInfo(user, liveRoom, backgroundId)
            } else {
                longToast(this, R.string.msg_error_live_not_open_page)
            }
        } else openLoginView()
    }

    override fun onOpenDialogChangeTypeRoom() {
    }
}
