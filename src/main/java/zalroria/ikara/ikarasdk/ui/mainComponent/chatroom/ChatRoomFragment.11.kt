package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.model.GiftItem
import app.model.Song
import app.model.User
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog2
import zalroria.ikara.ikarasdk.ui.dialog.RoomActionDialog
import zalroria.ikara.ikarasdk.ui.dialog.UserInfoDialog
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
import zalroria.ikara.ikarasdk.utils.longToast

open class ChatRoomFragment : Fragment(),
    ButtonView.ButtonViewListener,
    LuckyGiftView.LuckyGiftListener,
    OtherUserLiveView.Listener,
    HeaderView.HeaderListener,
    FooterView.FooterListener,
    ListCommentView.CommentListener,
    GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentListener,
    BottomShowTimeView.BottomShowTimeListener,
    LiveStreamViewModel.LiveStreamListener,
    ChangeTypeRoomView.ChangeTypeListener {
    var checkVipUser: Boolean = false
    var userSingInfo: User? = null
    var userDialog: UserInfoDialog? = null
    private var stopSingDialog: ConfirmDialog? = null
    private var effectLiveRoomDialog: EffectDialog2? = null
    private lateinit var lyricContent: String
    private var currentSongLiveStream: Song? = null

    companion object {
        /**
         * Companion fields are shared by every instance of this fragment and all subclasses.
         */
        var COUTERTIME: Int = 0
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 0
    }

    open fun startMicMC() {
        viewModel.valueMicMCAudio = true
        onOffMic(true)
    }

    open fun stopMicMC(isStopReadDataAudio: Boolean) {
        viewModel.valueMicMCAudio = false
        liveStreamViewModel.stopMicMC()
        onOffMic(false)
    }

    open fun startLiveStream(value: Song) {
        // A running MC mic is stopped before the song is sent to the server and the engine starts.
        if (effectViewModel.getIsPlaying()) {
            stopMicMC(false)
        }
        viewModel.updateSong("${liveRoom.id}", value, user)
        startLiveStreamEngine(value)
    }

    fun stopLiveStream(
        isStop: Boolean,
        isHasPhone: Boolean,
    ) {
        playLinkBeat.stop()
        // With no current song the server is not told anything, but the mic, show-time and
        // live-engine reset below still runs.
        currentSongLiveStream?.let { song ->
            if (!isStop) {
                viewModel.doneSong(
                    "${liveRoom.id}",
                    song,
                )
            } else {
                viewModel.stopSong(
                    "${liveRoom.id}",
                    song,
                    isHasPhone,
                )
            }
        }
        showMicMCWhenUserStopLive()
        // The empty-stage views are restored only when room audio is disabled.
        if (!viewModel.isAudioEnable) {
            noOneShowTime()
            showViewMicAndLuckyDice()
        }
        stopLive()
    }

    open fun stopLive(isStopLiveCurrentUser: Boolean = true) {
        // lyricContent is lateinit and must be assigned before stopLive runs, or reading it
        // throws.
        if (lyricContent.isNotEmpty()) {
            lyricContent = ""
        }
        // The engine is stopped and the tone reset only for the current user's own live; the
        // lucky-gift suggestion is hidden either way.
        if (effectViewModel.getIsPlaying() && isStopLiveCurrentUser) {
            liveStreamViewModel.stopLive()
            if (effectLiveRoomDialog != null) {
                effectLiveRoomDialog?.resetTone()
            }
        }
        hideShowTimeSendSuggestLuckyGift()
    }

    override fun stopLiveSong() {
        // On the first call the dialog is only constructed; later calls reuse that instance and
        // call showDialog on it.
        if (stopSingDialog == null) {
            stopSingDialog =
                ConfirmDialog(
                    requireContext(),
                    getString(StringResources.room_stop_sing),
                    getString(StringResources.common_yes),
                    getString(StringResources.common_no),
                    {
                        // Confirming counts as an early stop with no phone flag, so the server
                        // gets stopSong rather than doneSong.
                        stopLiveStream(true, false)
                    },
                    {
                    },
                )
        } else {
            stopSingDialog?.showDialog()
        }
    }

    override fun showRippleUser(user: User) {
        // checkVipUser is set once the info request for this user in the current room has been
        // sent.
        userSingInfo = user
        viewModel.setInfoUserRequest(liveRoom.id.toString(), user.facebookId)
        checkVipUser = true
    }

    fun showInfoUser(userInfo: User) {
        val activity = requireActivity() as ChatRoomActivity

        // Ask for the friendship status between the current user and the shown user
        val list = ArrayList<String>()
        list.add(userInfo.facebookId)
        viewModel.getFriendsStatusInfoUser(list)
        // The value emitted here must not be null; it!! throws otherwise.
        viewModel.getFriendsStatusInfoUserObserver.observe(this) {
            handleNetworkResult(
                it!!,
                onSuccess = FriendsStatusHandler(this, userInfo),
                onError = FriendsStatusErrorHandler,
            )
        }

        // This local shadows the userDialog property, which is only assigned once the dialog has
        // been built.
        val userDialog =
            UserInfoDialog(
                requireContext(),
                liveRoom,
                user,
                userInfo,
                activity.isRoomGame(),
                {
                    openPersonFlutter(it)
                },
                {
                    tagComment(it)
                },
                {
                    // block
                    RoomActionDialog(
                        requireActivity(),
                        it.name,
                        "BLOCKROOM",
                        BlockUserRequester(this, userInfo, it),
                    )
                },
                {
                    viewModel.unblockNick(it.facebookId)
                },
                {
                    // Friend requests are sent with the logged-in user's own id and password, not
                    // the shown user's.
                    viewModel.addFriend(user.facebookId, user.password, it.facebookId)
                },
                {
                    viewModel.removeFriend(user.facebookId, user.password, it.facebookId)
                },
                {
                    // Admins are demoted and everyone else is promoted; a room with a family uses
                    // the family actions instead of the plain admin ones.
                    if (it.roomUserType.equals(RoomRole.ADMIN)) {
                        if (liveRoom.family != null) {
                            RoomActionDialog(
                                requireActivity(),
                                it.name,
                                "CANCELROOMFAMILY",
                                DegradeAction(this, it),
                            )
                        } else {
                            RoomActionDialog(
                                requireActivity(),
                                it.name,
                                "CANCELADMIN",
                                CancelAdminAction(this, it),
                            )
                        }
                    } else {
                        if (liveRoom.family != null) {
                            RoomActionDialog(
                                requireActivity(),
                                it.name,
                                "SETROOMFAMILY",
                                PromoteAction(this, it),
                            )
                        } else {
                            RoomActionDialog(
                                requireActivity(),
                                it.name,
                                "SETADMIN",
                                SetAdminRequester(this, it),
                            )
                        }
                    }
                },
                {
                    // A family admin is expelled at once, with no confirmation dialog; the
                    // observer is attached before the request so its result shows as a toast.
                    if (it.roomUserType.equals(RoomRole.ADMIN) && liveRoom.family != null) {
                        (requireActivity() as ChatRoomActivity).showProgress()
                        viewModel.expelFromFamilyRequestObserver.observe(
                            this,
                            Observer(
                                ResultToastHandler(this),
                            ),
                        )
                        viewModel.expelFromFamily(it.facebookId)
                    } else {
                        // VIPs lose their role and others gain it; family rooms map these to
                        // family membership.
                        if (it.roomUserType.equals(RoomRole.VIP)) {
                            if (liveRoom.family != null) {
                                RoomActionDialog(
                                    requireActivity(),
                                    it.name,
                                    "CANCELROOMUSER",
                                    ExpelFromFamilyRequester(this, it),
                                )
                            } else {
                                RoomActionDialog(
                                    requireActivity(),
                                    it.name,
                                    "CANCELVIP",
                                    CancelVipRequester(this, it),
                                )
                            }
                        } else {
                            if (liveRoom.family != null) {
                                RoomActionDialog(
                                    requireActivity(),
                                    it.name,
                                    "SETROOMUSER",
                                    InviteMemberRequester(this, it),
                                )
                            } else {
                                RoomActionDialog(
                                    requireActivity(),
                                    it.name,
                                    "SETVIP",
                                    SetVipRequester(this, it),
                                )
                            }
                        }
                    }
                },
                {
                    // The waiting-beat page opens only while nothing is live, and the room is
                    // hidden behind it.
                    if (!effectViewModel.getIsPlaying()) {
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWaitingBeatForUser(it, liveRoom)
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                    } else {
                        longToast(StringResources.msg_error_live_not_open_page)
                    }
                },
                {
                    openListRankingUser(user)
                },
            )
        this.userDialog = userDialog
    }

    override fun showInfoUserFromTop(userInfo: User) {
        // Guests are sent to login instead of seeing profile details.
        if (user.isLogin) {
            onShowUserInfo(userInfo)
        } else {
            openLoginView()
        }
    }

    /**
     * Base hooks do nothing; subclasses override them to update their own layouts.
     */
    open fun showViewChairWhenMCStopLive() {
    }

    open fun showViewMicAndLuckyDice() {
    }

    open fun showNumOfSong(numOfSong: Int) {
    }

    open fun showGiftAnimation(giftChoose: GiftItem) {
    }

    open fun showMicMCWhenUserStopLive() {
    }

    open fun stopViewUserLive(ownerLive: Boolean) {
    }

    override fun subscribeFirebaseConnectSuccess() {
        // Setup that needs the socket runs only after the Firebase connection reports success.
        initAfterConnectSocketSuccess()
    }
}
