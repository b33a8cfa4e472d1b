package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuth
import firebase.FirebaseAuthProvider
import app.model.Comment
import app.model.Song
import app.model.User
import app.model.UserProfile
import app.vip.PlaybackProgress
import app.model2.FirebaseTokenResponse
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.core.data.ChildAdded
import zalroria.ikara.ikarasdk.core.data.ChildChanged
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.core.data.ChildRemoved
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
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
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.ikarasdk.video.MixVideoPlayer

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

    private lateinit var auth: FirebaseAuth

    var currentSongLiveStream: Song? = null

    private fun destroyLiveRoomWhenError() {
        cleanData()
        liveStreamViewModel.finishLiveSteamPlayer(fnc = {
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
            closeActivity()
        })
        // playLinkBeat is lateinit and reading it before assignment throws, so the listener is
        // cleared only once it exists.
        if (::playLinkBeat.isInitialized) {
            playLinkBeat.mixVideoListener = null
        }

    }

    private fun exitRoom() {
        deleteAll()
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openNewLiveRoom(liveRoom)
    }

    private fun getFirebaseTokenAndRetry(user: User) {
        viewModel.getFirebaseToken(user.facebookId, user.password)
        viewModel.getFirebaseTokenObserver.observe(this, androidx.lifecycle.Observer {
            // A null network result throws here.
            it!!.handleNetworkResult<FirebaseTokenResponse>(
                    success = {
                        val listener = KaraokeSdk.findKaraokeSDKNewTokenListener()
                        listener?.saveFirebaseToken(it.firebaseToken)
                        user.firebaseToken = it.firebaseToken
                        handleReconnection(true)
                    }, error = {
                getFirebaseTokenAndcloseActivity()
            }
            )
        })
    }

    private fun getFirebaseTokenAndcloseActivity() {
        longToast(this@ChatRoomFragment, requireContext().getString(StringResources.msg_error_connect_firebase))
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.getFirebaseToken()
        closeActivity()
    }


    private fun getIntentFilter(): IntentFilter {
        val iF = IntentFilter()
        iF.addAction(Intent.ACTION_HEADSET_PLUG)
        iF.addAction("UPDATE_TOTAL_ICOIN")
        iF.addAction("DOWNLOAD_BEAT_PERCENT")
        iF.addAction("LOGOUT")
        iF.addAction("STOP_LIVESTREAM")
        iF.addAction("OPEN_DIALOG_REPORT_BUG")
        iF.addAction("SHOW_TOAST_NATIVE")
        iF.addAction("ON_NOTIFICATION")
        return iF
    }

    var lastInvite: Comment? = null
    lateinit var playLinkBeat: MixVideoPlayer

    private var isCheckBirthday = false
    lateinit var giftEffect: UserProfile
    private var countDownTimerSendGift: CountDownTimer? = null
    private fun handelSuggestSendLuckyGift() {
        hideShowTimeSendSuggestLuckyGift()
        countDownTimerSendGift = object : CountDownTimer(TIMESHOWDIALOGSUGGESTLUCKYGIFT.toLong(), COUTERTIME.toLong()) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                currentSongLiveStream?.let {
                    // Only viewers who do not own the current song raise the count. The owner
                    // still gets the suggestion dialog.
                    if (user.facebookId != it.owner?.facebookId) {
                        countSendLuckyGift += 1
                    }
                    showDialogSendSuggestLuckyGift(liveRoom, currentSongLiveStream, user)
                } ?: hideShowTimeSendSuggestLuckyGift()
            }
        }
        countDownTimerSendGift?.start()
    }

    private var observerUserOnline: Observer<ChildEvent<User>>? = null
    private var observerUpdatePosition: Observer<PlaybackProgress>? = null
    private fun handleCallBack(type: String, value: Comment) {
        when (type) {
            "firebase_user_type_server_remove_user" -> {
                deleteAll()
            }
            "firebase_user_type_block" -> {
                Toast.makeText(requireContext(), value.message, Toast.LENGTH_LONG).show()
                deleteAll()
            }
            "firebase_user_type_remove_15s_not_start" -> {
                stopLiveStream(true, false)
            }
            "firebase_user_type_invite_family" -> {
                // Bỏ qua lời mời đã xử lý
                if(lastInvite?.dateTime!=value.dateTime) {
                    ConfirmDialog(requireActivity(), value.userNotification, {
                        lastInvite = value
                        viewModel.inviteJoinFamily(value.fromFacebookId)
                    }, {})
                }
            }
            "CANCELADMIN" -> {
                cancelAdmin()
            }
        }
    }

    private fun <T> handleFirebaseResult(
            childEvent: ChildEvent<out T>,
            addObserver: (ChildAdded<out T>) -> Unit = {},
            removeObserve: (ChildRemoved<out T>) -> Unit = {},
            changeObserver: (ChildChanged<out T>) -> Unit = {}) {
        // Dispatches on the event subtype. Handlers left at their empty defaults make that kind of
        // event a no-op.
        when (childEvent) {
            is ChildAdded -> addObserver.invoke(childEvent)
            is ChildRemoved -> removeObserve.invoke(childEvent)
            is ChildChanged -> changeObserver.invoke(childEvent)
        }
    }

    /**
     * Tái kết nối
     */
    private fun handleReconnection(isAutoReconnect: Boolean) {
        // Firebase auth is refreshed only when it was set up before. Otherwise an automatic
        // reconnect shows the network dialog and a manual one leaves the room through deleteAll.
        if (::auth.isInitialized) {
            auth = FirebaseAuthProvider.get()
            // Without a custom token there is nothing to sign in with, so the room is closed and a
            // new token is requested from the host.
            if (user.firebaseToken.isNullOrEmpty()) {
                getFirebaseTokenAndcloseActivity()
                return
            }
            // If the fragment is detached, this branch is skipped and the code falls through to
            // deleteAll. The completion listener is tied to the activity, so it is dropped when
            // that activity stops.
            if (isAdded && activity != null) {
                auth.signInWithCustomToken(user.firebaseToken).addOnCompleteListener(requireActivity()) { task ->
                    if (task.isSuccessful) {
                        // Adds the user to the online list only if not already present, so a
                        // reconnect does not create a duplicate entry.
                        if (!firebaseViewModel.arrayUser.any { it.facebookId == user.facebookId }) {
                            viewModel.addUserOnline(user, liveRoom)
                        }
                        initSocket(liveRoom.domain, liveRoom.port)
                    } else {
                        if (isAutoReconnect)
                            showDialogNetworkError()
                        else
                            deleteAll()
                    }
                }
                return
            }
        } else if (isAutoReconnect) {
            showDialogNetworkError()
            return
        }
        deleteAll()
    }

    private fun initSocket(domain: String, port: Int) {
        // Domain and port are stored on liveRoom before initLiveStream, which receives liveRoom.
        liveRoom.domain = domain
        liveRoom.port = port
        liveStreamViewModel.initLiveStream(
            user,
            liveRoom,
            (requireActivity() as ChatRoomActivity).currentLiveRoomPlayId
        )
        liveStreamViewModel.liveStreamUpdatePositionOtherUserObs.observe(
            this,
            Observer { updateCurrentPositionAndProgressBar(it) }
        )
    }

    private fun isGameRoom():Boolean{
        // Only these two uids count as game rooms.
        return liveRoom.uid == 100000 || liveRoom.uid == 110000
    }

    private fun isKaraRoom(): Boolean {
        return liveRoom.kind == "KARA"
    }

    private fun observeUserOnline() {
        val observer = Observer<ChildEvent<User>> { childEvent ->
            if (childEvent != null) {
                handleFirebaseResult(childEvent,
                    addObserver = { onUserOnlineAdded(it) },
                    removeObserve = { onUserOnlineRemoved(it) })
            }
        }
        // observeForever is not tied to the fragment lifecycle. The observer is kept here so it
        // can be removed explicitly.
        observerUserOnline = observer
        firebaseViewModel.roomUserItemObserve.observeForever(observer)
    }

    private fun onCheckBirthdaySinger(facebookId: String) {
        // giftEffect and isCheckBirthday are set alongside the request for this facebookId.
        giftEffect = UserProfile().apply { this.facebookId = facebookId }
        viewModel.setGiftEffectRequest(liveRoom.id.toString(), facebookId)
        isCheckBirthday = true
    }

    private fun onErrorAudioResult(code: Int) {
        when (code) {
            // For codes 1 and 2, the stream is stopped with a second argument of true. For code 0,
            // it is false. Both apply only when this user owns the song.
            1, 2 -> {
                if (currentSongLiveStream != null && currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                    ToastUtils.displayMessage(requireActivity(), getString(StringResources.msg_error_phone_incomming_live))
                    stopLiveStream(true, true)
                }
            }
            0 -> {
                if (currentSongLiveStream != null && currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                    ToastUtils.displayMessage(requireActivity(), getString(StringResources.msg_error_out_of_memory))
                    stopLiveStream(true, false)
                }
            }
        }
    }

    private fun onHandlePosition() {
        // Only the latest progress is held. Each emission overwrites the previous one.
        var lastPosition: PlaybackProgress? = null
        val observer = Observer<PlaybackProgress> { position ->
            lastPosition = position
        }
        // Kept for explicit removal, like observerUserOnline, since observeForever never detaches
        // on its own.
        observerUpdatePosition = observer
        liveStreamViewModel.positionLiveStreamObs.observeForever(observer)
    }
}
