package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.opengl.GLSurfaceView
import android.os.CountDownTimer
import android.view.SurfaceView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.util.Date
import kotlinx.coroutines.launch
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatRoomUserDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ConfirmDialog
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
import app.model.Room
import app.model.Song
import app.model.User

open class ChatRoomFragment : Fragment(),
    ButtonView.ButtonViewListener, LuckyGiftView.LuckyGiftListener, OtherUserLiveView.Listener,
    HeaderView.HeaderListener, FooterView.FooterListener, ListCommentView.CommentListener,
    GiftFullScreenViewNew.GiftListener, CommentBoxView.CommentBoxListener,
    BottomShowTimeView.BottomShowTimeListener, LiveStreamViewModel.LiveStreamListener,
    ChangeTypeRoomView.ChangeTypeListener {

    private var countDownTimer: CountDownTimer? = null
    private var retryCount = 0
    private var isTakeTurns = false
    var showTimeDialog: LiveCountdownDialog? = null
    var currentSongLiveStream: Song? = null
    lateinit var arrayTopUsersGift: MutableList<User>
    var count = 0
    private lateinit var lyricContent: String
    private var typeLyric: Int? = null
    lateinit var liveRoom: Room
    lateinit var spUtils: SdkPreferences
    private var dialogNetworkError: ConfirmDialog? = null

    private fun showDialogNetworkError() {
        // The dialog is built once and then reused on later disconnects.
        dialogNetworkError?.let {
            it.showDialog()
        }?: run {
            dialogNetworkError =
                ConfirmDialog(requireActivity(), "DISCONNECT", true, {
                    deleteAll()
                }) {
                    // Each manual retry starts the retry count again from zero.
                    retryCount = 0
                    // viewLifecycleOwner throws when the view is null, so the reconnect only runs
                    // while the fragment still has its view.
                    if (isAdded && view != null) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            ChatRoomReconnectCoroutine()
                        }
                    }
                }
        }

    }

    private fun startLiveStreamEngine(song: Song) {
        liveStreamViewModel.startLiveStream(song)
    }
    private fun showTimeDialog() {
        isTakeTurns = true
        count = 9
        countDownTimer?.cancel()
        countDownTimer = null
        // An open dialog is reused, but its timer is always restarted below.
        if (showTimeDialog == null) {
            showTimeDialog =
                LiveCountdownDialog(requireActivity(), liveRoom, {

                    showTimeDialog = null
                    countDownTimer?.cancel()
                    isTakeTurns = false
                    if (currentSongLiveStream != null) {
                        if (currentSongLiveStream?.videoId == null) {
                            // With no lyric key chosen yet, the first lyric of the song is used,
                            // when there is one.
                            if (currentSongLiveStream?.selectedLyric?.key == null && currentSongLiveStream?.lyrics?.get(0) != null) {
                                currentSongLiveStream?.selectedLyric =
                                    currentSongLiveStream?.lyrics?.get(0)
                            }
                            // A stored typeLyric overrides the selected lyric's type.
                            if (typeLyric != null) currentSongLiveStream?.selectedLyric?.type =
                                typeLyric?.toLong() ?: 0

                            // An empty lyricContent means no cached text, so the lyric is fetched
                            // by key. Otherwise the cached text is set on the lyric and handled as
                            // a successful load.
                            if (lyricContent.isEmpty()) viewModel.getLyric(currentSongLiveStream?.selectedLyric?.key)
                            else{
                                currentSongLiveStream?.selectedLyric?.apply {
                                this.content = lyricContent
                                }
                                handleGetLyricSuccess()
                            }
                        } else {
                            // Songs with a videoId play an MP4 link looked up by that id in the
                            // map from SdkPreferences.
                            addYoutubeMp4(spUtils.getHashMapMp4Link()!![currentSongLiveStream?.videoId])
                        }
                        currentSongLiveStream?.apply {
                            startLiveStream(this)
                        }

                        setDateTimeUpdatePosition(Date().time)

                        //ẩn SuggestLuckyGift khi bài hát của bạn bắt đầu
                        hideShowTimeSendSuggestLuckyGift()
                    }
                }, {
                    // Declining the turn clears the countdown state, then removes the song and
                    // stops the live, as a timeout does.
                    isTakeTurns = false
                    showTimeDialog = null
                    countDownTimer?.cancel()
                    viewModel.removeSong(liveRoom.id.toString(), currentSongLiveStream)

                    noOneShowTime()
                    stopLive()
                })
        }
        // The timer runs 10 s with 1 s ticks, and onTick fires right away, so the dialog shows 9,
        // 8, … as count goes down. Any earlier timer is cancelled above so that two timers never
        // decrement count together.
        countDownTimer = object : CountDownTimer(
            10000L,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                showTimeDialog?.setTextCountDown(count)
                count--
            }

            override fun onFinish() {
                isTakeTurns = false
                showTimeDialog?.dismiss()
                showTimeDialog = null
                // If the song has not reached status 5 when the countdown ends, the turn counts as
                // missed: the song is removed from the room and the live stops.
                if (currentSongLiveStream?.status != 5) {
                    viewModel.removeSong(liveRoom.id.toString(), currentSongLiveStream)
                    noOneShowTime()
                    stopLive()
                }
            }
        }.start()
    }

    private fun subscribeFirebase() {
        firebaseViewModel.apply {
            // roomId and dataUser are set before the listeners below start, since they subscribe
            // for this room and user.
            roomId = liveRoom.id.toLong()
            dataUser = user
        }
        firebaseComment() // cap nhat realtime chat room
        firebaseUser() //cap nhat realtime user
        firebaseShowTime() // update realtime
    }

    fun cleanData() {
        firebaseViewModel.apply {
            cleanData()
            // Removes only observers that were registered with this fragment as the lifecycle
            // owner.
            roomOnlineUserObserve.removeObservers(this@ChatRoomFragment)
            roomCommentObserve.removeObservers(this@ChatRoomFragment)
            roomCommentUpdateObservable.removeObservers(this@ChatRoomFragment)
            roomCommentObservable.removeObservers(this@ChatRoomFragment)
            giftAnimatedObservable.removeObservers(this@ChatRoomFragment)
            giftComboObservable.removeObservers(this@ChatRoomFragment)
            giftObservable.removeObservers(this@ChatRoomFragment)
            userObservable.removeObservers(this@ChatRoomFragment)
            liveStreamViewModel.positionLiveStreamObs.removeObservers(this@ChatRoomFragment)
            liveStreamViewModel.liveStreamUpdatePositionOtherUserObs.removeObservers(this@ChatRoomFragment)
        }
    }
    open fun addChair() {
        liveStreamViewModel.addChair()
    }

    override fun addSurfaceViewRemote(surfaceView: SurfaceView) {
        addViewRemote(surfaceView)
    }

    override fun addSurfaceViewHot(previewView: GLSurfaceView) {
        addVideoViewHot(previewView)
    }

    override fun addSurfaceView(surfaceView: SurfaceView) {
        addVideoView(surfaceView)
    }


    open fun addVideoView(surfaceView: SurfaceView) {

    }

    open fun addVideoViewHot(previewView: GLSurfaceView) {

    }

    open fun closeActivity() {
        requireActivity().finish()
    }

    companion object {
        var COUTERTIME = 10
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 0
    }
    private fun signInWithRetry(signedInUser: User) {
        // Uses the fragment's own lifecycle, so the sign-in keeps running even while the view is
        // destroyed.
        lifecycleScope.launch {
            SignInRetryCoroutine(signedInUser)
        }
    }


    fun sortTopGift() {
        // Sorts ascending by totalScore, with null counted as 0. For example, scores 30, null and
        // 12 give the order null, 12, 30.
        arrayTopUsersGift.sortWith { first, second ->
            (first.totalScore ?: 0L).compareTo(second.totalScore ?: 0L)
        }

        addAllTopGift(arrayTopUsersGift)
    }

    //region UPDATE LIST USER

    var userRoomDialog: ChatRoomUserDialog? = null

    private fun updateArrayUser(arrayUser: List<User>) {
        // Update room user type qua firebase, khac roomUserType hien tai
        arrayUser.find { it.facebookId == user.facebookId }?.roomUserType?.apply {
            if (this != user.roomUserType) {
                user.roomUserType = this
            }
        }
        updateUserOnline(arrayUser as MutableList<User>)
        userRoomDialog?.setValueUser(arrayUser)
    }

    private fun updateUserTalk() {
        // Update room user type qua firebase, khac roomUserType hien tai
        firebaseViewModel.arrayUser.find { it.facebookId == user.facebookId }?.roomUserType?.apply {
            if (this != user.roomUserType) user.roomUserType = this
        }
        updateUserOnline(firebaseViewModel.arrayUser)
        userRoomDialog?.setValueUser(firebaseViewModel.arrayUser)
    }
    //endregion

    open fun cancelAdmin() {

    }



    open fun addComment(commentString: String) {

    }

    open fun addAllTopGift(arrayTopUsersGift: List<User>) {

    }

    fun sumTotalScore() {
        var total = 0L
        for (i in arrayTopUsersGift) {
            total += i.totalScore ?: 0L
        }
        // Integer division. For example, scores 25 and 17 give 42 / 10 = 4.
        setSumTotalScore(total / 10)
    }

    open fun addViewRemote(surfaceView: SurfaceView) {

    }

    override fun updateMaxVolume(y: Int) {
        // The UI is updated on the main thread. When the fragment is detached, activity is null
        // and the update is skipped.
        activity?.runOnUiThread { updateValueVolume(y) }
    }

}
