package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.Intent
import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.model.FriendShare
import app.model.LevelBackground
import app.model.ProgressTask
import app.model.Room
import app.model.Song
import app.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.FriendInviteDialog
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ConfirmDialog as RoomConfirmDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatRoomUserDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.UserDuetDialog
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
import zalroria.ikara.ikarasdk.utils.TaskUtils

open class ChatRoomFragment : Fragment(),
    GiftFullScreenViewNew.GiftListener, LuckyGiftTalkView.Listener,
    HeaderSelvoZaTalkView.Listener, FooterSelvozaView.FooterListener,
    ListCommentSelvozaTalkView.CommentListener, CommentBoxView.CommentListener,
    TalkRoomViewModel.TalkRoomListener, LiveStageSelvoZaTalkView.Listener,
    ListChairSelvozaTalkView.ChairListListener, ChangeTypeRoomView.ChangeTypeListener,
    LiveStageSelvozaTalkViewTablet.Listener, MainSelvoZaUserLiveView.Listener {

    companion object {
        private const val FULL_SCREEN_GAME = "FULL_SCREEN_GAME"
    }

    private var isTakeTurns = false
    var userRoomDialog: ChatRoomUserDialog? = null

    private var retryCount = 0
    private var userLiveDuetDialog: UserDuetDialog? = null
    private var dialogNetworkError: RoomConfirmDialog? = null
    private var inviteFriendDialog: FriendInviteDialog? = null
    private var stopGameDialog: ConfirmDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private var countdownTimer: ProgressTaskTimer? = null
    private var dateTimeUpdatePosition = 0L
    lateinit var liveRoom: Room
    var arrayTopUsersGift: MutableList<User> = ArrayList()
    private var listFriend: List<FriendShare> = ArrayList()
    private var listBgLevel = ArrayList<LevelBackground>()

    internal fun showDialogInviteFriend() {
        inviteFriendDialog = FriendInviteDialog(
            requireActivity(),
            listFriend,
            { vip ->
                CommonUtils.showLevelVip(requireContext(), vip, listBgLevel)
            },
            { friend ->
                viewModel.sendMessage(liveRoom, user, friend)
            })
    }


    private fun showDialogNetworkError() {
        val dialog = dialogNetworkError
        // The dialog is built once and shown again on later errors.
        if (dialog == null) {
            dialogNetworkError = RoomConfirmDialog(requireActivity(),
                "DISCONNECT",
                isCancelVisible = true,
                action = {
                    deleteAll()
                },
                actionOpposite = {
                    retryCount = 0
                    if (isAdded && view != null) {
                        // Bound to the view lifecycle, so the setup is dropped if the view is
                        // destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            try {
                                while (!isAdded || view == null) {
                                    delay(100L)
                                }
                                doSetupAll()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                sendError(e)
                            }
                        }
                    }
                })
        } else {
            dialog.showDialog()
        }
    }

    private var lyricContent = ""
    private var typeLyric: Int? = null


    private fun showDialogStopGameDialog(openGame: () -> Unit) {
        // Skip if a stop-game dialog is already showing, so a second one does not stack on it.
        if (stopGameDialog != null && stopGameDialog?.isShowDialog == true) {
            return
        }
        stopGameDialog = ConfirmDialog(requireContext(),
            getString(StringResources.msg_exit_fish_hunter),
            getString(StringResources.btn_agree),
            getString(
                StringResources.btn_cancel
            ),
            successListener = {
                sendBroadcastToUnity()
                openGame()
            },
            cancelListener = {
            })

    }

    private fun showFullScreenGame() {
        val intent = Intent(FULL_SCREEN_GAME)
        requireContext().sendBroadcast(intent)
    }

    var showTimeDialog: LiveCountdownDialog? = null
    var currentSongLiveStream: Song? = null
    var count = 9
    private var progressTask: ProgressTask? = null

    private fun showTimeDialog() {
        // isTakeTurns stays true while the turn is pending and is cleared on accept, decline and
        // timeout alike.
        isTakeTurns = true
        count = 9
        // Cancel any earlier countdown first so two timers never both reach onFinish and remove
        // the song twice.
        countDownTimer?.cancel()
        countDownTimer = null
        // An existing dialog is reused; only the countdown restarts.
        if (showTimeDialog == null) {
            showTimeDialog = LiveCountdownDialog(
                requireActivity(),
                liveRoom,
                action = {
                    showTimeDialog = null
                    countDownTimer?.cancel()
                    isTakeTurns = false

                    if (currentSongLiveStream != null) {
                        // Songs without a videoId play with lyrics; songs with one play from the
                        // mp4 link stored under that id.
                        if (currentSongLiveStream?.videoId == null) {
                            // Fall back to the first lyric when none with a key is selected
                            if (currentSongLiveStream?.selectedLyric?.key == null) {
                                if (currentSongLiveStream?.lyrics?.get(0) != null) {
                                    currentSongLiveStream?.selectedLyric =
                                        currentSongLiveStream?.lyrics?.get(0)
                                }
                            }
                            // A set typeLyric overrides the type of whichever lyric was selected
                            // above.
                            typeLyric?.let {
                                currentSongLiveStream?.selectedLyric?.apply {
                                    type = it.toLong()
                                }
                            }
                            // With no cached lyric text the lyric is fetched by key; otherwise the
                            // cached text is applied and the success path runs at once.
                            if (lyricContent.isEmpty()) {
                                viewModel.getLyric(currentSongLiveStream?.selectedLyric?.key)
                            } else {
                                currentSongLiveStream?.selectedLyric?.apply {
                                    content = lyricContent
                                }
                                handleGetLyricSuccess()
                            }
                        } else {
                            addYoutubeMp4(spUtils.hashMapMp4Link!![currentSongLiveStream?.videoId])
                        }
                        // Streaming starts only after the lyric or video source has been chosen
                        // above.
                        currentSongLiveStream?.apply {
                            startLiveStream(this)
                        }
                        // Marks when this live stream began.
                        dateTimeUpdatePosition = Date().time
                        hideShowTimeSendSuggestLuckyGift()
                    }
                },
                action1 = {
                    isTakeTurns = false
                    showTimeDialog = null
                    countDownTimer?.cancel()
                    viewModel.removeSong(
                        liveRoom.id.toString(),
                        currentSongLiveStream
                    )
                    noOneShowTime()

                    stopLive()
                })
        }
        // Ticks once a second for ten seconds. Count is shown before it is decremented, so
        // starting from 9 the dialog reads 9, 8, … down toward 0.
        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                showTimeDialog?.setTextCountDown(count)
                count--
            }

            override fun onFinish() {
                isTakeTurns = false
                showTimeDialog?.dismiss()
                showTimeDialog = null
                // Nobody took the turn unless the song reached status 5
                if (currentSongLiveStream?.status != 5) {
                    viewModel.removeSong(
                        liveRoom.id.toString(),
                        currentSongLiveStream
                    )
                    noOneShowTime()
                    stopLive()
                }
            }
        }.apply {
            start()
        }
    }


    private fun signInWithRetry(dataUser: User) {
        lifecycleScope.launch {
            try {
                delay(1000)
                // Polls every 100 ms until the fragment is attached and has a view, since the
                // retry can outlive the view.
                while (!isAdded || view == null) {
                    delay(100L)
                }
                withContext(Dispatchers.Main) {
                    selvoZaTalkRoomViewModel.signInRocket(dataUser) { isSuccess ->
                        if (!isSuccess) {
                            // Up to 3 retries after the first attempt, so 4 sign-ins in all, each
                            // after a 1 s delay. Then the counter resets and the network error
                            // dialog is shown.
                            if (retryCount < 3) {
                                retryCount++
                                signInWithRetry(dataUser)
                            } else {
                                retryCount = 0
                                showDialogNetworkError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                sendError(e)
            }
        }
    }

    internal fun sortTopGift() {
        // Descending by totalScore, with a null score counted as 0. Scores 30, null and 50 sort as
        // 50, 30, null.
        arrayTopUsersGift.sortWith(
            Comparator<User> { user1, user2 ->
                (user2.totalScore ?: 0L) compareTo (user1.totalScore ?: 0L)
            }
        )
        addAllTopGift(arrayTopUsersGift)

    }

    private fun startLiveStreamEngine(song: Song) {
        selvoZaTalkRoomViewModel.startLiveStream(song, false)
    }

    internal fun startTrackingProgress(progressTask: ProgressTask) {
        // The countdown length comes from the daily task. Each tick reports progress against that
        // total.
        val requireTime = TaskUtils.checkRequireTimeTaskDaily(progressTask)
        countdownTimer?.startCountdownTimer(
            requireTime, tick = { timerProgress ->
                updateClockProgress(requireTime.toLong(), timerProgress.toLong())
            },
            finish = {
                cancelClockProgress()
                progressTask.fromAPI?.let {
                    // Only tasks that carry fromAPI are submitted when the timer ends.
                    viewModel.submitDailyTaskTimer(it)
                }
                viewModel.submitDailyTaskObservable.observe(this,
                    Observer {
                    })
            })
    }

    private fun subscribeFirebase() {
        // Room id and user are set before the subscriptions below are started.
        firebaseViewModel.setRoomId(liveRoom.id.toLong())
        firebaseViewModel.setDataUser(user)
        addCommentBulletin()
        firebaseComment()
        firebaseUser()
        firebaseShowTime()
    }

    internal fun sumTotalScore() {
        var sumTotal = 0L
        arrayTopUsersGift.forEach {
            sumTotal += (it.totalScore ?: 0L)
        }
        // Integer division drops the remainder. Scores 25 and 17 sum to 42 and give 4.
        setSumTotalScore(sumTotal / 10)
    }

    private fun updateArrayUser(arrayUser: List<User>) {
        // The current user is matched by facebookId. A role reported by the server that differs
        // from the local one replaces it.
        val roomTypeSocket =
            arrayUser.find { it.facebookId == user.facebookId }?.roomUserType

        if (roomTypeSocket != null && roomTypeSocket != user.roomUserType) {
            user.roomUserType = roomTypeSocket
        }
        updateUserOnline(arrayUser as MutableList<User>)
        userRoomDialog?.setValueUser(arrayUser)
        userLiveDuetDialog?.setValueUser(arrayUser)
    }

    internal fun updateCommentBulletin() {
        val bulletin = createCommentBulletin()
        // comboId is passed as the key for this bulletin.
        firebaseViewModel.updateComment(bulletin, bulletin.comboId)
    }

}
