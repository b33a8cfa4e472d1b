package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import androidx.fragment.app.Fragment
import com.karumi.dexter.listener.DexterError
import kotlin.jvm.internal.Ref
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.PermissionSettingsDialog
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog2
import zalroria.ikara.ikarasdk.ui.dialog.FriendInviteDialog
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.StopBeatDialog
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
import app.model.FriendShare
import app.model.LevelBackground
import app.model.Room
import app.model.Song
import app.vip.PlaybackProgress

// Chat room screen: live room playback progress, the show-time state, and the dialogs
// opened from the room (custom effect, wallet, change room type, downloading beats,
// inviting friends).
class ChatRoomFragment : Fragment(), ButtonView.ButtonViewListener, LuckyGiftView.LuckyGiftListener,
    OtherUserLiveView.Listener, HeaderView.HeaderListener, FooterView.FooterListener,
    ListCommentView.CommentListener, GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentListener, BottomShowTimeView.BottomShowTimeListener,
    LiveStreamViewModel.LiveStreamListener, ChangeTypeRoomView.ChangeTypeListener {

    private var listBgLevel: ArrayList<LevelBackground>? = null

    private var currentSongLiveStream: Song? = null
    private var dateTimeUpdatePosition = 0L
    private val maxSeek: Long = 100
    private var ext: Long = 0
    private var showTimeDialog: LiveCountdownDialog? = null
    internal var giftRoomDialog: ChatRoomGiftDialog? = null
    lateinit var liveRoom: Room
    private var listFriend: List<FriendShare>? = null
    private var lastFirebaseId: String? = null
    var downloadBeatDialog: DownloadingBeatDialog? = null
    private var inviteFriendDialog: FriendInviteDialog? = null
    private var dialogChangeRoom: ConfirmDialog? = null
    private var countSendLuckyGift = 0

    private var effectLiveRoomDialog: EffectDialog2? = null
    private var effectCustomRecordDialog: EffectDialog? = null

    companion object {
        var COUTERTIME = 0
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 0
    }

    private fun onHandlePositionLambda12(
        chatRoom: ChatRoomFragment,
        lastPosition: Ref.LongRef,
        it: PlaybackProgress
    ) {
        val position = it.position
        val duration = it.duration
        val positionFrame = it.positionFrame
        val durationFrame = it.durationFrame
        // Lyrics follow playback only for songs with no videoId.
        if (currentSongLiveStream?.videoId == null) {
            chatRoom.updatePositionLyric(position, duration)
        }
        // Once positionFrame reaches durationFrame, playback counts as finished and the stream is
        // stopped.
        if (positionFrame < durationFrame) {

            // A song with a non-zero duration labels the time with dateTimeUpdatePosition plus its
            // duration, not the playback position. The percentage always comes from
            // position/duration, for example 30000 / 120000 gives 25.
            if (currentSongLiveStream != null && currentSongLiveStream!!.duration != 0) {
                chatRoom.updateCurrentPositionAndProgressBar(
                    CommonUtils.convertMilisecond2StringWithDuration(
                        dateTimeUpdatePosition + currentSongLiveStream?.duration!!
                    ), (position * 100L / duration).toInt()
                )
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.getCurrentPosition(
                    CommonUtils.convertMilisecond2StringWithDuration(
                        dateTimeUpdatePosition + currentSongLiveStream?.duration!!
                    )
                )

            } else {
                chatRoom.updateCurrentPositionAndProgressBar(
                    CommonUtils.convertMilisecond2String(position),
                    (position * 100L / duration).toInt()
                )
                KaraokeSdk.findKaraokeSDKChatRoomListener()
                    ?.getCurrentPosition(CommonUtils.convertMilisecond2String(position))
            }
            // The drift check runs once per new frame position. lastPosition is a Ref.LongRef, so
            // the last frame seen carries over from one progress callback to the next.
            if (positionFrame != lastPosition.element) {
                lastPosition.element = positionFrame
                // Nudge the beat player towards the stream position when it drifts too far
                if (playLinkBeat.currentPosition - position > maxSeek) {
                    if (ext > -maxSeek * 2) {
                        ext -= 10
                    }
                } else if (playLinkBeat.currentPosition - position < -maxSeek) {
                    if (ext < maxSeek * 2) {
                        ext += 10
                    }
                } else {
                    return
                }
                // Adds ext (clamped to ±200 ms) to the stream position and seeks the beat player
                // there. Example: beat at 5150, stream at 5000, so the gap is 150 > 100 and ext
                // goes 0 → -10, giving seekTo(4990).
                playLinkBeat.seekTo(position + ext)
            }

        } else {
            // A zero duration at this point shows the incoming-call message before the stream is
            // stopped.
            if (duration == 0) {
                ToastUtils.displayMessage(
                    requireActivity(),
                    getString(StringResources.msg_error_phone_incomming_live)
                )
            }
            stopLiveStream(false, false)
        }
    }

    internal fun onShowTime(it: Song?) {
        if (it != null) {
            currentSongLiveStream = it
            // Status 4 on the current user's own song resets the beat offset. It also stops a
            // running mic and closes the gift dialog first. Exceptions there are swallowed so the
            // countdown dialog still opens.
            if (it.owner != null && it.owner?.facebookId == user.facebookId
                && it.status == 4
            ) {
                ext = 0
                try {
                    if (effectViewModel.getIsPlaying()) {
                        stopMicMC(false)
                    }
                    giftRoomDialog?.dismissDialog()
                } catch (e: Exception) {
                }

                showTimeDialog()
            }
            if (it.status == 5) {
                val facebookId = user.facebookId
                giftRoomDialog?.setValueXu(currentSongLiveStream)
                getDataUserLive(it)
                setValueOtherUserLive(it, facebookId)
                // The lucky gift suggestion shows only for logged-in users, on someone else's
                // song, and only while countSendLuckyGift is below 2. lastFirebaseId stops it from
                // repeating for the same song.
                if (user.isLogin == true && countSendLuckyGift < 2 && currentSongLiveStream?.owner?.facebookId != user.facebookId && lastFirebaseId != currentSongLiveStream?.firebaseId) {
                    lastFirebaseId = "${currentSongLiveStream?.firebaseId}"
                    handelSuggestSendLuckyGift()
                }
            }
            onCheckBirthdaySinger(it.owner?.facebookId!!)
            setCurrentSong(it)
        } else {
            // Both flags are read before noOneShowTime and setCurrentSong(null) run. stopLive is
            // called only if a song had been live, and the flag says whether it was the user's
            // own.
            val isStopLiveCurrentUser = this.currentSongLiveStream?.owner?.facebookId == user.facebookId
            val isStartLive = this.currentSongLiveStream != null
            noOneShowTime()
            hideDialogSuggestGift()
            setCurrentSong(null)
            if (isStartLive) {
                stopLive(isStopLiveCurrentUser)
            }

        }
    }

    private fun openDialogCustomEffect() {
        // The live room effect dialog is hidden while the custom one is open. Closing the custom
        // one clears its reference and shows the live room dialog again.
        effectLiveRoomDialog?.dismissDialog()
        // Only one custom effect dialog exists at a time. A second call while one is open does
        // nothing.
        if (effectCustomRecordDialog == null) {
            this.effectCustomRecordDialog = EffectDialog(requireActivity(), {
                effectCustomRecordDialog = null
                effectLiveRoomDialog?.showDialog()
            }, { echoLevel ->
                effectViewModel.updateEchoValue(echoLevel)
            }, { verbLevel ->
                effectViewModel.updateDelayValue(verbLevel)
            }, { bassLevel ->
                effectViewModel.updateBassValue(bassLevel)
            }, { trebleLevel ->
                effectViewModel.updateTrebleValue(trebleLevel)
            })
        }
    }

    private fun openWallet() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(true)
        KaraokeSdk.findKaraokeSDKChatRoomListener()
            ?.onHide((context as ChatRoomActivity).liveRoom!!, false)
    }

    private fun requestMultiplePermissionLambda19(
        chatRoom: ChatRoomFragment,
        errorsMessage: String,
        error: DexterError
    ) {
        // Cancelling the settings dialog runs CloseActivityAction.
        PermissionSettingsDialog.showSettingsDialog(
            chatRoom.requireActivity(),
            errorsMessage,
            onCancel = CloseActivityAction(chatRoom)
        )
    }

    private fun showDialogChangeTypeRoom(typeRoom: String) {
        var message = getString(StringResources.msg_change_type_live_2)
        if (typeRoom == "TALK") {
            message = getString(StringResources.msg_change_type_talk_2)
        }
        // The dialog is built once. Later calls reuse it with the new message, and confirming
        // exits the room.
        if (dialogChangeRoom == null) {
            this.dialogChangeRoom = ConfirmDialog(requireContext(), false, message,
                {
                    exitRoom()
                },
                EmptyAction3)
        } else {
            dialogChangeRoom?.setNoti(message)
            dialogChangeRoom?.showDialog()
        }

    }

    private fun showDialogDownloadingBeat(navigateToOtherScreen: () -> Unit) {
        // Logged-out users are sent to login. With no active downloads, navigation happens at
        // once. Otherwise the dialog's continue action dismisses it and then navigates.
        if (user.isLogin == true) {
            if (viewModel.listDownLoad.isEmpty()) {
                navigateToOtherScreen()
            } else {
                if (downloadBeatDialog == null) {
                    downloadBeatDialog = DownloadingBeatDialog(requireActivity(),
                        viewModel.listDownLoad,
                        {
                            StopBeatDialog(requireContext(),
                                it,
                                ChatRoomFragmentDownloadRemovedHandler(this))
                        },
                        {
                            downloadBeatDialog?.dismissDialog()
                            navigateToOtherScreen()
                        })
                } else {
                    // A reused dialog gets the current download list.
                    downloadBeatDialog?.showDialog(viewModel.listDownLoad)
                }
            }

        } else {
            openLoginView()
        }
    }

    internal fun showDialogInviteFriend() {
        // A new dialog is built on every call, and listFriend may still be null here.
        inviteFriendDialog = FriendInviteDialog(requireActivity(),
            listFriend,
            { level ->
                CommonUtils.showLevelVip(requireContext(),
                    level,
                    listBgLevel)
            },
            {
                viewModel.sendMessage(liveRoom, user, it)
            })
    }

}
