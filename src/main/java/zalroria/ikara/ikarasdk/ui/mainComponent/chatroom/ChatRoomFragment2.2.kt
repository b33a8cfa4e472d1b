package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.animation.ObjectAnimator
import android.content.IntentFilter
import android.os.CountDownTimer
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import auth.AuthProvider
import com.google.firebase.auth.FirebaseAuth
import kotlin.math.ceil
import kotlin.math.floor
import app.model.Comment
import app.model.Song
import app.model.User
import app.model.UserProfile
import app.vip.PlaybackProgress
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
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
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.UidUtils
import zalroria.ikara.ikarasdk.utils.longToast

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

    var currentSongLiveStream: Song? = null

    private var countDownTimerSendGift: CountDownTimer? = null
    private var lastInvite: Comment? = null
    private var observerUpdatePosition: Observer<PlaybackProgress>? = null
    private var auth: FirebaseAuth? = null
    private var observerUserOnline: Observer<ChildEvent<User?>>? = null

    private var checkInfoUser = false
    private var isCheckBirthday = false
    private var giftEffect: UserProfile? = null
    private fun firebaseShowTimeResult(result: ApiResult<Boolean>?) {
        result?.handleNetworkResult(
                onSuccess = { shouldEnable ->
                    if (shouldEnable) {
                        // The suggestion timer runs only while a song is live and the room is
                        // open. A false result leaves the state unchanged.
                        if (currentSongLiveStream != null && !liveRoom.isCloseRoom) {
                            handelSuggestSendLuckyGift()
                        } else {
                            hideShowTimeSendSuggestLuckyGift()
                        }
                    }
                },
                onError = {})
    }

    private fun getFirebaseTokenAndRetry(user: User) {
        viewModel.getFirebaseToken(user.facebookId, user.password)

        // If fetching the token fails, the screen closes and the SDK listener is asked to supply a
        // token.
        viewModel.getFirebaseTokenObserver.observe(this, Observer { result ->
            result.handleNetworkResult(
                    onSuccess = {
                        user.firebaseToken = it.firebaseToken
                    },
                    onError = {
                        closeActivity()
                        val listener = KaraokeSdk.findKaraokeSDKChatRoomListener()
                        listener?.getFirebaseToken()
                    })
        })
    }

    private fun getFirebaseTokenAndcloseActivity() {
        // The toast is shown before closeActivity, while requireContext() is still valid.
        longToast(this, requireContext().getString(R.string.msg_error_connect_firebase))
        val listener = KaraokeSdk.findKaraokeSDKChatRoomListener()
        listener?.getFirebaseToken()
        closeActivity()
    }

    private fun getInfoUser(user: User) {
        viewModel.setInfoUserRequest(liveRoom.id.toString(), user.facebookId)
        // The flag records that a user info request is pending.
        checkInfoUser = true
    }

    /**
     * Builds a new filter on each access.
     */
    private val intentFilter: IntentFilter
        get() {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.intent.action.HEADSET_PLUG")
            intentFilter.addAction("UPDATE_TOTAL_ICOIN")
            intentFilter.addAction("DOWNLOAD_BEAT_PERCENT")
            intentFilter.addAction("LOGOUT")
            intentFilter.addAction("STOP_LIVESTREAM")
            intentFilter.addAction("SHOW_TOAST_NATIVE")
            intentFilter.addAction("ON_NOTIFICATION")
            intentFilter.addAction("ACTION_DOWN")
            return intentFilter
        }

    private fun handelSuggestSendLuckyGift() {
        // Runs before countDownTimerSendGift is reassigned, while the earlier timer is still
        // referenced.
        hideShowTimeSendSuggestLuckyGift()
        // A one-shot delay: onTick does nothing and all the work happens in onFinish.
        countDownTimerSendGift = object : CountDownTimer(TIMESHOWDIALOGSUGGESTLUCKYGIFT, COUTERTIME) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // The song may have ended during the countdown, so it is checked again.
                if (currentSongLiveStream != null) {
                    // The counter counts only viewers who are not the singer. The dialog is shown
                    // either way.
                    if (user.facebookId != currentSongLiveStream?.owner?.facebookId) {
                        countSendLuckyGift += 1
                    }
                    showDialogSendSuggestLuckyGift(liveRoom, currentSongLiveStream, user)
                } else {
                    hideShowTimeSendSuggestLuckyGift()
                }
            }
        }
        countDownTimerSendGift!!.start()
    }

    private fun handleCallBack(type: String, comment: Comment) {
        when (type) {
            "firebase_user_type_invite_family" -> {
                // An invite with the same dateTime as the last accepted one is ignored. lastInvite
                // is set only on confirm, so a declined invite can show again.
                if (lastInvite != null) {
                    if (lastInvite!!.dateTime == comment!!.dateTime) {
                        return
                    }
                }
                ConfirmDialog(requireActivity(), comment!!.userNotification,
                        {
                            lastInvite = comment
                            viewModel.inviteJoinFamily(comment!!.fromFacebookId)
                        },
                        {})
            }
            "firebase_user_type_remove_15s_not_start" -> {
                stopLiveStream(true, false)
            }
            "firebase_user_type_block", "firebase_user_type_server_remove_user" -> {
                Toast.makeText(requireContext(), comment.message, Toast.LENGTH_LONG).show()
                deleteAll()
            }
            "BECOMEADMIN" -> {
                setRoomUserAdmin(comment)
            }
            "CANCELADMIN" -> {
                setRoomUserAdmin(comment)
            }
        }
    }

    /**
     * Dispatches a child event to the handler for its kind.
     */
    private fun <T> ChildEvent<T>.handleFirebaseResult(
            onChildAdded: (ChildEvent<T>) -> Unit = {},
            onChildRemoved: (ChildEvent<T>) -> Unit = {},
            onChildChanged: (ChildEvent<T>) -> Unit = {}) {
        // Events of any other kind are ignored.
        if (this is ChildEvent.ChildAdded) {
            onChildAdded.invoke(this)
        } else if (this is ChildEvent.ChildRemoved) {
            onChildRemoved.invoke(this)
        } else if (this is ChildEvent.ChildChanged) {
            onChildChanged.invoke(this)
        }
    }

    private fun initSocket(domain: String, port: Int) {
        // Domain and port are written to liveRoom before initLiveStream reads it.
        liveRoom.domain = domain
        liveRoom.port = port
        selvoZaTalkRoomViewModel.initLiveStream(user, liveRoom)

        selvoZaTalkRoomViewModel.liveStreamUpdatePositionOtherUserObs.observe(this, Observer {
            updateCurrentPositionAndProgressBar(it)
        })
    }

    private fun handleReconnection(isAutoReconnect: Boolean) {
        // Reconnecting requires an earlier auth. Without one, only the network dialog or a full
        // teardown happens.
        if (auth != null) {
            auth = AuthProvider.getAuth()
            if (user.firebaseToken.isNullOrEmpty()) {
                getFirebaseTokenAndcloseActivity()
            } else {
                auth!!.signInWithCustomToken(user.firebaseToken)
                        .addOnCompleteListener(requireActivity()) { task ->
                            if (task.isSuccessful) {
                                // Adds the user to the online list only when absent, so reconnects
                                // don't create duplicate entries.
                                if (firebaseViewModel.arrayUser.firstOrNull() { it.facebookId == user.facebookId } == null) {
                                    viewModel.addUserOnline(user, liveRoom)
                                }
                                // Users without a uid get one derived from facebookId.
                                val uId: Int = if (user.uid == null) {
                                    UidUtils.getUidNotLogin(user.facebookId)
                                } else {
                                    user.uid!!
                                }
                                selvoZaTalkRoomViewModel.getUserInfoByUid(uId)
                            } else {
                                // An automatic reconnect offers a retry dialog. A manual one tears
                                // the room down.
                                if (isAutoReconnect) {
                                    showDialogNetworkError()
                                } else {
                                    deleteAll()
                                }
                            }
                        }
            }
        } else {
            if (isAutoReconnect) {
                showDialogNetworkError()
            } else {
                deleteAll()
            }
        }
    }

    private fun onErrorWhenConvertFileWavResult() {
        ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_handle_beat))
        stopLiveStream(isStop = false, isHasPhone = false)
    }

    private fun onErrorAudioResult(errorCode: Int) {
        when (errorCode) {
            // Code 0 is reported as out of memory and codes 1 and 2 as an incoming call. Only the
            // song owner's stream is stopped; other viewers ignore these errors.
            0 -> {
                if (currentSongLiveStream != null) {
                    if (currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                        ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_out_of_memory))
                        stopLiveStream(isStop = true, isHasPhone = false)
                    }
                }
            }
            1, 2 -> {
                if (currentSongLiveStream != null) {
                    if (currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                        ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_phone_incomming_live))
                        stopLiveStream(isStop = true, isHasPhone = true)
                    }
                }
            }
            else -> {

            }
        }
    }

    private fun isGameRoom(): Boolean {
        // Uid 100000 marks the game room.
        return liveRoom.uid != null && liveRoom.uid == 100000 //ID ROOM FOR GAME
    }

    private fun isKaraRoom(): Boolean {
        return liveRoom.kind == "KARA"
    }

    private fun onCheckBirthdaySinger(facebookId: String) {
        val profile = UserProfile()
        profile.facebookId = facebookId
        // giftEffect holds only the facebookId until the gift effect request completes.
        giftEffect = profile
        viewModel.setGiftEffectRequest(liveRoom.id.toString(), facebookId)
        // The flag records that a gift effect request is pending.
        isCheckBirthday = true
    }

    private fun onHandlePositionLiveStream() {
        var lastPosition: Int = 0
        observerUpdatePosition = Observer {
            if (it.timePercent != lastPosition) {
                lastPosition = ceil(it.timePercent.toDouble()).toInt()
                curLineLyric?.let {
                    tvLyricCurrentAll.text = it.textAll
                    val width = tvLyricCurrentAll.paint.measureText(it.textAll)
                    // The orange overlay covers the measured text width scaled by timePercent,
                    // rounded down to whole pixels.
                    tvLyricOrange.setWidth(floor((width * it.timePercent).toDouble()).toInt())

                    it.textAll?.let {
                        // Animation duration for the lyric scroll: text width times text length,
                        // divided by the rounded-up percent. For example, width 300, length 20 and
                        // lastPosition 50 give 120 ms.
                        val x = (width * it.length) / lastPosition
                        val currentX = withContext(requireContext().resources.displayMetrics, width)
                        val scroll =
                            if (times != 0) {
                                // Scrolling starts only once the text extends past the screen
                                // width. preScrollByX records the x where that happened, so later
                                // offsets are measured from that point.
                                if (currentX >= lyricLyricViewClang.widthScreen) {
                                    if (!scrollByX) {
                                        preScrollByX = currentX
                                        scrollByX = true
                                    }
                                    // Once the text has moved a full screen width past the start
                                    // point, it scrolls to currentX minus the screen width, which
                                    // keeps the end of the text at the right edge.
                                    if ((currentX - preScrollByX) >= lyricLyricViewClang.widthScreen) {
                                        preScrollByX = lyricLyricViewClang.widthScreen + 1
                                        (currentX - lyricLyricViewClang.widthScreen).toInt()
                                    } else {
                                        (currentX - preScrollByX).toInt()
                                    }
                                } else {
                                    0
                                }
                            } else {
                                0
                            }

                        ObjectAnimator.ofInt(lyricHorizontalScroll, "scrollX", scroll).setDuration(x.toLong()).start()
                    }
                    times += 1
                }
            }
            // Resetting at 100 lets the next lyric line fire updates again, even if its first
            // percent matches the previous value.
            if (lastPosition == 100) {
                lastPosition = 0
            }
        }

        // observeForever is not tied to the lifecycle. The observer is kept in a field so it can
        // be removed explicitly.
        selvoZaTalkRoomViewModel.positionLiveStreamObs.observeForever(observerUpdatePosition!!)
    }

    private fun observeUserOnline() {
        observerUserOnline = Observer {
            it?.handleFirebaseResult(
                    onChildAdded = { onlineUser ->
                        checkAddData(onlineUser.snapshot)
                        selvoZaTalkRoomViewModel.initAssetComment(onlineUser.snapshot, liveRoom)
                    },
                    onChildRemoved = { onlineUser ->

                        if (!liveRoom.isCloseRoom && listChairSelvozaTalkView.viewModel.liveStreamUserOnline != null && onlineUser.snapshot.uid != liveRoom.userId) {
                            if (onlineUser.snapshot.id == user?.facebookId) {

                                // The viewer's own removal event exits here and skips everything
                                // below, including the end-song check.
                                return@handleFirebaseResult
                            }

                            // For the new room type, unless myPosition is -556, the seat list is
                            // fetched again instead of edited locally.
                            if (liveRoom.isUseTypeNew == true && listChairSelvozaTalkView.viewModel.myPosition != -556) {
                                ListChairSelvozaTalkView.isFirstRequest = true
                                selvoZaTalkRoomViewModel.getListSeatWaiting(onlineUser.snapshot.id)
                            } else {
                                val iterator = listChairSelvozaTalkView.viewModel.iterator()
                                try {
                                    while (iterator.hasNext()) {
                                        val chair = iterator.next()

                                        if (chair.user?.id == onlineUser.snapshot.id) {

                                            // The index must be read before iterator.remove().
                                            // After removal the chair is no longer found.
                                            if (liveRoom.isKara() == false) selvoZaTalkRoomViewModel.indexRemove = mainSelvoZaTalkView.countItemChair!!.indexOf(chair)

                                            iterator.remove()
                                            // Only the first chair held by this user is removed.
                                            break
                                        }
                                    }

                                    listChairSelvozaTalkView.tvHeaderListChair.text = listChairSelvozaTalkView.context.getString(R.string.txt_list_chair)
                                    changeTypeRoomView.setCountChair(listChairSelvozaTalkView.viewModel.size)

                                    selvoZaTalkRoomViewModel.updateTimezoneRemovechair(onlineUser.snapshot.uid)

                                    // Decremented once per removal event, whether or not a chair
                                    // matched.
                                    mainSelvoZaTalkView.countOnline -= 1
                                } catch (e: ConcurrentModificationException) {
                                    // If the list changed during iteration, observers are dropped
                                    // and Firebase data is requested again to rebuild state.
                                    firebaseViewModel.clearObserve()
                                    requestFirebase()
                                } catch (e: Exception) {

                                }
                            }
                            updateTotalMemberNumberUI(mainSelvoZaTalkView.countOnline)
                        }

                        if ((currentSongLiveStream?.owner?.cardid?.contains(onlineUser.snapshot.id) == true) && onlineUser.snapshot.id != user?.facebookId) {
                            endSong(true)
                        } else {
                            selvoZaTalkRoomViewModel.requestRecieveRemoveComment(FirebaseEvent.FirebaseRemoveCommentEvent(onlineUser.snapshot.uid, onlineUser.snapshot.name))
                        }
                    })
        }

        // Registered with observeForever. The field keeps the observer so it can be unregistered
        // later.
        firebaseViewModel.roomUserItemObserve.observeForever(observerUserOnline!!)
    }
}
