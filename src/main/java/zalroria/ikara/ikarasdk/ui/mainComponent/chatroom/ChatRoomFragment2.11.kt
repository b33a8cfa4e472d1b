package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.Fragment
import app.model.GiftItem
import app.model.ProgressTask
import app.model.Room
import app.model.Song
import app.model.User
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog2
import zalroria.ikara.ikarasdk.ui.dialog.RoomActionDialog
import zalroria.ikara.ikarasdk.ui.dialog.UserDialog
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
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.TalkRoomViewModel
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.TaskUtils

open class ChatRoomFragment2 : Fragment(), LuckyGiftTalkView.Listener,
    HeaderSelvoZaTalkView.Listener, FooterSelvozaView.FooterListener,
    ListCommentSelvozaTalkView.CommentListener, GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentListener, TalkRoomViewModel.TalkRoomListener,
    LiveStageSelvoZaTalkView.Listener, ListChairSelvozaTalkView.ChairListListener,
    ChangeTypeRoomView.ChangeTypeListener, LiveStageSelvozaTalkViewTablet.LiveStageTabletListener,
    MainSelvoZaUserLiveView.MainUserLiveListener {
    // region variables
    lateinit var user: User
    lateinit var lyricContent: String
    var userReply: User? = null
    var userByMcKick: User? = null
    var checkVipUser: Boolean = false
    private var dateTimeUpdatePosition: Long = 0
    private var progressTask: ProgressTask? = null
    var userDialog: UserDialog? = null
    var userSingInfo: User? = null
    private var currentSongLiveStream: Song? = null
    private var effectLiveRoomDialog: EffectDialog2? = null
    private var stopSingDialog: ConfirmDialog? = null

    // endregion
    open fun setValue() {
    }

    fun showInfoUser(userInfo: User) {
        // The host activity must be a ChatRoomActivity, or this cast throws ClassCastException.
        val roomGame = (requireActivity() as ChatRoomActivity).isRoomGame()
        viewModel.getFriendsStatusInfoUser(arrayListOf(userInfo.facebookId))
        // The friend and block flags are written into userInfo whenever this result arrives, which
        // can be after the UserDialog below has already been built with the same object.
        viewModel.getFriendsStatusInfoUserObserver.observe(this) { result ->
            handleNetworkResult(result!!, onSuccess = {
                userInfo.isFriend = it.listFriends.contains(userInfo.facebookId)
                userInfo.isBlock = it.listBlock.contains(userInfo.facebookId)
            }, onError = {
            })
        }
        userDialog = UserDialog(requireContext(),
            liveRoom,
            user,
            userInfo,
            roomGame,
            { it ->
                openPersonFlutter(it)
            }, {
                tagComment(it)
            }, { userBlock ->
                RoomActionDialog(requireActivity(),
                    userBlock.name,
                    "BLOCKROOM",
                    { viewModel.blockNick(userBlock.facebookId) })
            }, {
                viewModel.unblockNick(it.facebookId)
            }, {
                viewModel.addFriend(
                    user.facebookId, user.password, it.facebookId
                )
            }, {
                viewModel.removeFriend(
                    user.facebookId, user.password, it.facebookId
                )
            }, { userAdmin ->
                if (userAdmin.roomUserType.equals(RoomRole.ADMIN)) {
                    if (liveRoom.family != null) {
                        RoomActionDialog(requireActivity(),
                            userAdmin.name,
                            "CANCELROOMFAMILY",
                            { degradeUserInFamily(userAdmin) })
                    } else {
                        RoomActionDialog(requireActivity(),
                            userAdmin.name,
                            "CANCELADMIN",
                            { cancelAdmin(userAdmin) })
                    }
                } else {
                    if (liveRoom.family != null) {
                        RoomActionDialog(requireActivity(),
                            userAdmin.name,
                            "SETROOMFAMILY",
                            { promoteUserInFamily(userAdmin) })
                    } else {
                        RoomActionDialog(requireActivity(),
                            userAdmin.name,
                            "SETADMIN",
                            { setAdmin(userAdmin) })
                    }
                }
            }, { userVip ->
                if (userVip.roomUserType.equals(RoomRole.ADMIN) && liveRoom.family != null) {
                    (requireActivity() as ChatRoomActivity).showProgress()
                    // The observer is attached before expelFromFamily is sent so the result is not
                    // missed. Only a value of exactly true counts as success. False or null shows
                    // the failure toast.
                    viewModel.expelFromFamilyRequestObserver.observe(this) { result ->
                        handleNetworkResult(
                            result!!,
                            onSuccess = {
                                if (it == true) {
                                    toastLong(
                                        getString(
                                            StringResources.room_expel_from_family_success,
                                        )
                                    )
                                } else {
                                    toastLong(
                                        getString(
                                            StringResources.room_expel_from_family_failed,
                                        )
                                    )
                                }
                            }, onError = {
                                toastLong(
                                    getString(
                                        StringResources.room_expel_from_family_failed,
                                    )
                                )
                            }, onLoading = {
                            })
                    }
                    viewModel.expelFromFamily(userVip.facebookId)
                } else {
                    // This mirrors the admin branch for VIPs. Family rooms use expel and
                    // invite-to-family, and other rooms use the VIP cancel and set calls.
                    if (userVip.roomUserType.equals(RoomRole.VIP)) {
                        if (liveRoom.family != null) {
                            RoomActionDialog(requireActivity(),
                                userVip.name,
                                "CANCELROOMUSER",
                                { expel(userVip) })
                        } else {
                            RoomActionDialog(requireActivity(),
                                userVip.name,
                                "CANCELVIP",
                                { cancelVip(userVip) })
                        }
                    } else {
                        if (liveRoom.family != null) {
                            RoomActionDialog(requireActivity(),
                                userVip.name,
                                "SETROOMUSER",
                                { inviteMemberToFamily(userVip) })
                        } else {
                            RoomActionDialog(requireActivity(),
                                userVip.name,
                                "SETVIP",
                                { setVip(userVip) })
                        }
                    }
                }
            }, {
                openPersonFlutter {
                    openPersonFlutter(it)
                }
            }, {
                openPersonFlutter {
                    openPersonFlutter(user)
                }
            })
    }

    /**
     * The parameter shadows the fragment's own user field, so the info request here is for the
     * tapped user.
     */
    override fun showRippleUser(user: User) {
        userSingInfo = user
        viewModel.setInfoUserRequest(liveRoom.id.toString(), user.facebookId)
        checkVipUser = true
    }

    open fun startLiveStream(value: Song) {
        // If effects are playing, the MC mic is turned off before the song is announced and the
        // local engine starts.
        if (effectViewModel.getIsPlaying()) {
            stopMicMC(isStopReadDataAudio = false)
        }
        // The room id goes through toLong before becoming a string, so any fractional part is
        // dropped. stopSong and doneSong below use liveRoom.id.toString() directly.
        viewModel.updateSong("" + liveRoom.id.toLong(), value, user)
        this.startLiveStreamEngine(value)
    }

    open fun stopLive(isStopLiveCurrentUser: Boolean = true) {
        playLinkBeat.stop()
        // lyricContent is lateinit, so reaching this before it is assigned throws
        // UninitializedPropertyAccessException.
        if (lyricContent.isNotEmpty()) {
            lyricContent = ""
        }
        // If false is passed, local playback stops but selvoZaTalkRoomViewModel.stopLive is not
        // called and the effect tone is not reset.
        if (effectViewModel.getIsPlaying() && isStopLiveCurrentUser) {
            selvoZaTalkRoomViewModel.stopLive()
            effectLiveRoomDialog?.resetTone()
        }
        hideShowTimeSendSuggestLuckyGift()
        // The clock is cancelled only when the current task's id counts as a singing task. A null
        // task or a null id leaves it running.
        if (progressTask != null && progressTask!!.taskId != null && TaskUtils.isTaskSinging(
                progressTask!!.taskId!!
            )
        ) {
            this.cancelClockProgress()
        }
    }

    open fun showDialogSendSuggestLuckyGift(room: Room?, song: Song?, userLucky: User?) {
    }

    open fun showViewChairWhenMCStopLive() {
    }

    open fun showPartner(numPartner: Int, avatarPartner: String) {

    }

    open fun showNumOfSong(numOfSong: Int) {
    }

    override fun stopLiveSong() {
        // The dialog is built on the first call and reused after that. Confirming stops with
        // isStop = true, so the server gets stopSong rather than doneSong.
        if (stopSingDialog == null) {
            stopSingDialog = ConfirmDialog(requireContext(),
                getString(StringResources.room_stop_sing),
                getString(StringResources.common_yes),
                getString(StringResources.common_no),
                {
                    this.stopLiveStream(isStop = true, isHasPhone = false)
                }, {})
        } else {
            stopSingDialog!!.showDialog()
        }
    }

    open fun startMicMC() {
        viewModel.setValueMicMCAudio(true)
        onOffMic(true)
    }

    open fun stopMicMC(isStopReadDataAudio: Boolean) {
        viewModel.setValueMicMCAudio(false)
        selvoZaTalkRoomViewModel.stopMicMC()
        onOffMic(false)
    }

    open fun startTracking(roomId: Long) {
    }

    open fun stopTracking() {
    }

    override fun showViewHeader(isViewShow: Boolean) {

    }

    open fun setSumTotalScore(totalScoreSum: Long) {
    }

    open fun showGiftAnimation(giftChoose: GiftItem) {

    }

    // region STOP END MUSIC
    fun stopLiveStream(isStop: Boolean, isHasPhone: Boolean) {
        // With no current song nothing is sent to the server, but the local stop below still runs.
        if (currentSongLiveStream != null) {
            // isStop chooses between an interrupted song (stopSong, which carries isHasPhone) and
            // a finished one (doneSong).
            if (isStop) viewModel.stopSong(
                liveRoom.id.toString(),
                currentSongLiveStream,
                isHasPhone
            )
            else viewModel.doneSong(liveRoom.id.toString(), currentSongLiveStream)
        }
        if (viewModel.isAudioEnable().not()) {
            noOneShowTime()
        }
        stopLive()
    }

    override fun subscribeFirebaseConnectSuccess() {
        // This callback can arrive while the fragment is not attached, so setup is skipped in that
        // case.
        if (isAdded) initAfterConnectSocketSuccess()
    }
    // endregion

    // region MAIN LIVE VIEW
    open fun setValueOtherUserLive(song: Song, facebookIdUser: String) {
        // Only songs owned by another user update the stored position and the gift total.
        if (song.owner.facebookId.compareTo(user.facebookId) != 0) {
            dateTimeUpdatePosition = song.dateTimeUpdatePosition
            // If the owner is missing from arrayUser or has no totalScore, updateTotalGift
            // receives null.
            updateTotalGift(firebaseViewModel.arrayUser.find { it.facebookId == song.owner.facebookId }?.totalScore?.let {
                CommonUtils.prettyCount(
                    it.toLong()
                )
            })
        }
    }
    // endregion
}
