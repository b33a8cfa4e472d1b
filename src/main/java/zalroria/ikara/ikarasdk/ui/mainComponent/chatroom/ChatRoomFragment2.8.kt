package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.Manifest
import android.app.Activity
import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import java.util.ArrayList

import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.constant.UserRoles
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.LuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.GameLobbyDialog
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.VirtualBackgroundDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.NetworkErrorDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.TalkRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.FooterSelvozaView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.HeaderSelvoZaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListChairSelvozaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListCommentSelvozaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvoZaTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvozaTalkViewTablet
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LuckyGiftTalkView
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.MainSelvoZaUserLiveView
import zalroria.ikara.ikarasdk.utils.HeadsetUtils
import zalroria.ikara.ikarasdk.utils.NetworkSpeedMonitor
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftDialog as RoomLuckyGiftDialog

import task.UserOfflineTask

import app.model.Comment
import app.model.GiftItem
import app.model.Room
import app.model.Song
import app.model.User

import app.vip.PlaybackProgress

open class ChatRoomFragment2 : Fragment(),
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
    lateinit var user: User
    lateinit var liveRoom: Room
    private var giftChoose: GiftItem? = null
    private var currentSongLiveStream: Song? = null
    private var giftRoomDialog: ChatRoomGiftDialog? = null
    private var luckyGiftDialog: RoomLuckyGiftDialog? = null
    private var userGiveLuckyGiftDialog: LuckyGiftDialog? = null
    private var showTimeDialog: LiveCountdownDialog? = null
    private var isTakeTurns = false
    private var networkSpeedMonitor: NetworkSpeedMonitor? = null
    private val chatRoomReceiver = ChatRoomReceiver(this)
    private var isReceiverRegistered = false
    private var coverRoomDialog: CoverDialog? = null
    private var exitRoomDialog: ExitDialog? = null
    private var loginDialog: ConfirmDialog? = null
    private var stopSingDialog: ConfirmDialog? = null
    private var stopGameDialog: ConfirmDialog? = null
    private var lobbyGameDialog: GameLobbyDialog? = null
    private var virtualBackgroundDialog: VirtualBackgroundDialog? = null
    private var dialogNetworkError: NetworkErrorDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private var observer: Observer<ApiResult<Song>>? = null
    private var observerUserOnline: Observer<ChildEvent<User>>? =
        null
    private var observerUpdatePosition: Observer<PlaybackProgress>? =
        null

    override fun onDestroy() {
        super.onDestroy()

        hideShowTimeSendSuggestLuckyGift()

        // Unregister the BroadcastReceiver
        if (isReceiverRegistered) {
            activity?.unregisterReceiver(chatRoomReceiver)
            isReceiverRegistered = false
        }

        coverRoomDialog?.let {
            it.dismissDialog()
            coverRoomDialog = null
        }

        exitRoomDialog = null

        // The countdown timer and its dialog exist only in take-turns mode, so they are cancelled
        // and released only when that flag is set.
        if (isTakeTurns) {
            isTakeTurns = false
            countDownTimer?.cancel()
            showTimeDialog?.dismiss()
            showTimeDialog = null
            countDownTimer = null
        }
        loginDialog?.let {
            it.dismissDialog()
            loginDialog = null
        }

        lobbyGameDialog?.let {
            it.onDissmissDialog()
            lobbyGameDialog = null
        }

        virtualBackgroundDialog?.let {
            it.onDissmissDialog()
            virtualBackgroundDialog = null
        }

        dialogNetworkError?.let {
            it.dismissDialog()
            dialogNetworkError = null
        }

        stopSingDialog?.let {
            it.dismissDialog()
            stopSingDialog = null
        }

        stopGameDialog?.let {
            it.dismissDialog()
            stopGameDialog = null
        }

        // removeObservers(this) drops only the observers bound to this fragment as lifecycle
        // owner.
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
        selvoZaTalkRoomViewModel.destroyAgora()
        viewModel.roomKindObserve.removeObservers(this)
        viewModel.privacyLevelObserve.removeObservers(this)
        viewModel.exitZodiacGameStatusObserver.removeObservers(this)
        selvoZaTalkRoomViewModel.savePartnerDurationTimeStatusObserver.removeObservers(this)
        selvoZaTalkRoomViewModel.joinDuetSongObservable.removeObservers(this)
        selvoZaTalkRoomViewModel.partnerInfoLiveData.removeObservers(this)
        viewModel.collaboratorIdObserve.removeObservers(this)
        // Observers held in fields are removed by their own reference and then nulled, so the view
        // models no longer keep this fragment through them.
        observer?.let { firebaseViewModel.roomShowTimeObserve.removeObserver(it) }
        observer = null
        observerUserOnline?.let {
            firebaseViewModel.roomUserItemObserve.removeObserver(it)
        }
        observerUserOnline = null
        observerUpdatePosition?.let {
            selvoZaTalkRoomViewModel.positionLiveStreamObs.removeObserver(it)
        }
        observerUpdatePosition = null
        stopTracking()
        networkSpeedMonitor?.stopMonitoring()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared Firebase data list is emptied when the view goes, so a later view does not
        // start from stale entries.
        firebaseViewModel.cleanDataList()
        System.gc()
    }

    override fun onErrorAudio(statusError: Int) {
        // The audio error may arrive off the main thread, so the task is posted to the UI thread;
        // nothing runs if the fragment has no activity.
        activity?.runOnUiThread(UserOfflineTask(statusError, this))
    }

    override fun onErrorWhenConvertFileWav() {
        // After detach there is no context to cast to an Activity, so the switch is posted only
        // while the fragment is added.
        if (isAdded) {
            (context as Activity).runOnUiThread(SwitchingRunnable(1, this))
        }
    }

    override fun onGift() {
        if (user.isLogin) {
            // The gift dialog is built once and reused; the user, room and current song are
            // captured at that first build, and later taps only call showDialog.
            if (giftRoomDialog == null) {
                giftRoomDialog = ChatRoomGiftDialog(
                    requireActivity(),
                    user,
                    liveRoom,
                    currentSongLiveStream,
                    {
                        showGiftAnimation(it)
                    },
                    {
                        luckyGiftDialog = RoomLuckyGiftDialog(
                            requireActivity(),
                            liveRoom,
                            RequestLuckyGifts(this@ChatRoomFragment2),
                            SendLuckyGift(this@ChatRoomFragment2),
                        )
                    },
                    {
                        // The lucky-gift suggestion is hidden before the gift is sent.
                        hideShowTimeSendSuggestLuckyGift()
                        viewModel.sendGiftInRecording(it)
                    },
                    {
                        giftChoose = it
                    },
                    {
                        viewModel.getAllGifts(it)
                    },
                    {
                        openWallet()
                    }
                )
            } else {
                giftRoomDialog?.showDialog()
            }
        } else {
            openLoginView()
        }
    }

    override fun onJoinChannelSuccess(uId: Int) {
        val index = firebaseViewModel.getIndexUserFromUId(uId)
        // A negative index means the uid is not in the user list, so no user is marked connected
        // or announced.
        if (index >= 0) {
            // The connection toast is shown only for remote users, not for the local uid.
            if (!selvoZaTalkRoomViewModel.isCheckLocalUid(uId)) {
                ToastUtils.toastRoleTester(context!!, "Đã kết nối tới " + firebaseViewModel.arrayUser.get(index).name)
            }
            firebaseViewModel.arrayUser.get(index).isConnectedAnt = true
            updateUserTalk()
        }
        // The local uid completes the chair join even when it is not found in the user list.
        if (selvoZaTalkRoomViewModel.isCheckLocalUid(uId)) {
            handleAddChairSuccess()
        }
    }

    override fun onJoinLive(comment: Comment) {
        // Comments without a Firebase song key do not start a duet join.
        comment.songInfo.firebaseKey?.let {
            selvoZaTalkRoomViewModel.joinDuetSong(
                liveRoom.id.toLong(),
                it
            )
        }
    }

    override fun onLuckyGift(comment: Comment) {
        if (user.isLogin) {
            // The sender is rebuilt from the comment fields; only the id, name and profile image
            // are set.
            val sender = User()
            sender.facebookId = comment.userId
            sender.name = comment.userName
            sender.profileImageLink = comment.userProfile
            // A new dialog is created on every call and replaces the earlier reference.
            userGiveLuckyGiftDialog = LuckyGiftDialog(
                requireContext(),
                user,
                sender,
                object : LuckyGiftDialog.LuckyGiftListener {
                    override fun onSeeHistoryLuckyGift() {
                        viewModel.getLuckyGiftsHistory(comment.luckyGiftGaveId)
                    }

                    override fun onAddFriend() {
                        longToast(R.string.user_following)
                        // Uses the logged-in user's id and password to follow the sender.
                        viewModel.addFriend(user.facebookId, user.password, sender.facebookId)
                    }

                    override fun onTakeLuckyGift() {
                        viewModel.takeLuckyGift(comment.luckyGiftGaveId)
                    }
                },
            )

            if (userGiveLuckyGiftDialog?.isShowing == false) {
                userGiveLuckyGiftDialog?.show()
            }

            // Friend status is only requested for another user's gift; the request takes a list
            // holding just the sender's id.
            if (!user.facebookId.equals(sender.facebookId)) {
                val list = ArrayList<String>()
                list.add(comment.userId)
                viewModel.getFriendsStatusUserGiveLuckyGift(list)
            }
        } else {
            openLoginView()
        }
    }

    override fun onMCRemoveChair(comment: Comment) {
        if (user.isLogin) {
            handleMCRemoveMyChair()
        } else {
            openLoginView()
        }
    }

    override fun onMic() {
        if (user.isLogin) {
            // The mic logic runs inside the permission callback, after RECORD_AUDIO is granted.
            requestMultiplePermission(
                arrayListOf(Manifest.permission.RECORD_AUDIO),
                resources.getString(R.string.setting_permission_audio)
            ) {
                // Plain users must have a headset plugged in, and cannot turn the mic on while an
                // effect plays with audio off. Other roles toggle the mic with no checks.
                if (spUtils.roleUser == UserRoles.USER) {
                    if (!HeadsetUtils.headsetUtils.isHeadsetPlug(requireContext())) {
                        longToast(R.string.prepare_recommnended_headphone_mc)
                    } else if (effectViewModel.getIsPlaying() && !viewModel.isAudioEnable()) {
                        longToast(R.string.msg_error_live_not_mc)
                    } else if (viewModel.isAudioEnable()) {
                        // With audio already enabled the tap turns the mic off; otherwise it
                        // starts it.
                        stopMicMC(false)
                    } else {
                        startMicMC()
                    }
                } else {
                    if (viewModel.isAudioEnable()) {
                        stopMicMC(false)
                    } else {
                        startMicMC()
                    }
                }
            }
        } else {
            openLoginView()
        }
    }


    /**
     * Empty hooks that subclasses override to react to the mic being switched.
     */
    open fun onOffMicMc(isTurnOn: Boolean) {
    }

    open fun onOffMic(isTurnOn: Boolean) {
    }

}
