package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.unity3d.player.UnityPlayerActivity
import app.di.AppContainer as AppComponentHolder
import app.model.FriendShare
import app.model.LevelBackground
import app.model.SongNotification
import app.model.User
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectLiveRoomDialog
import zalroria.ikara.ikarasdk.ui.dialog.StopBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.InputDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.EffectViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.FirebaseViewModel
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
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.ikarasdk.LiveRoomCallbacks
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import android.content.IntentFilter
import android.os.CountDownTimer
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuth
import app.model.Comment
import app.model.Song
import app.model.LiveSongInfo
import app.model.UserProfile
import app.vip.PlaybackProgress
import app.model2.FirebaseTokenResponse
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.core.data.ChildEvent.ChildAdded
import zalroria.ikara.ikarasdk.core.data.ChildEvent.ChildChanged
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.core.data.ChildEvent.ChildRemoved
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.video.MixVideoPlayer
import zalroria.ikara.ikarasdk.video.MixVideoListener
import com.karumi.dexter.listener.DexterError
import kotlin.jvm.internal.Ref
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.PermissionSettingsDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectCustomRecordDialog
import zalroria.ikara.ikarasdk.ui.dialog.FriendInviteDialog
import app.model.Room
import android.opengl.GLSurfaceView
import android.view.SurfaceView
import androidx.lifecycle.lifecycleScope
import java.util.Date
import kotlinx.coroutines.launch
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatRoomUserDialog
import androidx.lifecycle.ViewModelProvider
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog
import zalroria.ikara.ikarasdk.constant.ResultCodes
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.utils.NetworkSpeedMonitor
import android.Manifest
import app.model.GiftItem
import zalroria.ikara.ikarasdk.constant.UserRoles
import zalroria.ikara.ikarasdk.ui.dialog.LuckyGiftDialog as UserGiveLuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ConfirmDialog as NetworkErrorDialog
import zalroria.ikara.ikarasdk.utils.HeadsetUtils
import zalroria.ikara.ikarasdk.ui.dialog.GiftRankDialog
import zalroria.ikara.ikarasdk.ui.dialog.InviteFriendDialog
import zalroria.ikara.ikarasdk.ui.dialog.MoreActionDialog
import app.request2.SendGiftInLiveRoomRequest
import android.view.View
import com.karumi.dexter.Dexter
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.RoomBulletinDialog
import zalroria.ikara.ikarasdk.ui.dialog.RoomActionDialog
import zalroria.ikara.ikarasdk.ui.dialog.UserInfoDialog
import android.app.Activity
import app.model.FrameStyle
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import zalroria.ikara.ikarasdk.ui.dialog.InviteFriendDialog as InviteFriendShareDialog
import zalroria.ikara.ikarasdk.ui.dialog.UserInfoDialog as UserDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.RoomBulletinDialog as RoomNoticeDialog
import android.os.SystemClock
import android.view.MotionEvent
import java.util.Base64
import kotlin.math.abs
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.signInWithRetry as signInWithRetryLoop

open class ChatRoomFragment : Fragment(), ButtonView.ButtonViewListener, LuckyGiftView.LuckyGiftListener,
    OtherUserLiveView.Listener, HeaderView.HeaderListener, FooterView.FooterListener,
    ListCommentView.CommentListener, GiftFullScreenViewNew.GiftListener, CommentBoxView.CommentListener,
    BottomShowTimeView.BottomShowTimeListener, LiveStreamViewModel.LiveStreamListener, ChangeTypeRoomView.ChangeTypeListener {

    /**
     * Lyric type reported by a finished beat download; the countdown confirm copies it onto the
     * selected lyric before the lyric loads. Download entries with a null type or -1 leave it
     * unchanged.
     */
    private var typeLyric: Int? = null
    /**
     * Passed as is to openRoomInfo and MoreActionDialog; no code in this class assigns it another
     * value.
     */
    private var backgroundId: String = "BACKGROUND5"

    /**
     * All four view models read the lateinit factory lazily on first access, so the host must
     * assign factory before onCreate touches liveStreamViewModel, or the access throws.
     */
    val viewModel: ChatRoomViewModel by viewModels { factory }

    val firebaseViewModel: FirebaseViewModel by viewModels { factory }

    val liveStreamViewModel: LiveStreamViewModel by viewModels { factory }

    val effectViewModel: EffectViewModel by viewModels { factory }

    /**
     * Start countdown shown to the singer; created in showTimeDialog() and set back to null when
     * the user confirms, cancels or the timer runs out, so a non-null value means a countdown is
     * on screen.
     */
    var showTimeDialog: LiveCountdownDialog? = null

    /**
     * Created the first time a logged-in user opens song selection while downloads are listed,
     * then reused and reshown with the current download list.
     */
    var downloadBeatDialog: DownloadingBeatDialog? = null

    /**
     * Dismissed per song id by the download broadcast when that song reports an error or reaches
     * 100 percent.
     */
    var dialogDownloadingBeatDialogConfirm: StopBeatDialog? = null

    /**
     * Read from AppComponentHolder when the fragment is constructed, so the app component must
     * exist before this fragment is created.
     */
    var spUtils: SdkPreferences = AppComponentHolder.appComponent.spUtils

    /**
     * Built on the first onGift call and reused after that; the receiver pushes coin totals into
     * it and onShowTime and noOneShowTime set or clear its current song.
     */
    var giftRoomDialog: ChatRoomGiftDialog? = null

    /**
     * Summed by sumTotalScore and sorted by sortTopGift, which hands it to addAllTopGift
     * afterwards.
     */
    var arrayTopUsersGift: MutableList<User> = ArrayList()
    private var effectLiveRoomDialog: EffectLiveRoomDialog? = null

    /**
     * Level backgrounds passed to CommonUtils.showLevelVip by the gift rank, invite and user list
     * dialogs.
     */
    private var listBgLevel: ArrayList<LevelBackground> = LevelBackground().arrList

    /**
     * Friends offered in both invite dialogs; addFriend2List appends one FriendShare per followed
     * user.
     */
    private var listFriend: MutableList<FriendShare> = ArrayList()
    /**
     * Handles the actions listed in getIntentFilter; initViews registers it once and onDestroy
     * unregisters it, both guarded by isRegisterBroadcastReceiver.
     */
    private val chatRoomReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored before the action is read.
            if (intent == null) return
            when (intent.action) {

                "STOP_LIVESTREAM" -> {
                    // The isAdded check keeps deleteAll from running on a detached fragment, since
                    // deleteAll ends in requireActivity through closeActivity.
                    if (isAdded)
                        deleteAll()
                }
                "LOGOUT" -> {
                    if (isAdded) {
                        deleteAll()
                    }

                }
                "DOWNLOAD_BEAT_PERCENT" -> {
                    // The extra holds a JSON array of SongNotification, one entry per beat
                    // download being tracked.
                    val result = Gson().fromJson(
                        intent.getStringExtra("DOWNLOAD_BEAT_PERCENT"),
                        Array<SongNotification>::class.java
                    )

                    var resultToList = result.asList().toMutableList()
                    // The song id to mp4 link map is read once, updated inside the loop and
                    // written back afterwards; the countdown later reads it by the song's videoId
                    // in addYoutubeMp4.
                    val mp4Link = spUtils.hashMapMp4Link
                    for (song in resultToList) {
                        if (mp4Link != null && song.songId != null && song.mp4Link != null) {
                            // An entry is stored only when the map, its songId and its mp4Link are
                            // all non-null.
                            mp4Link[song.songId!!] = song.mp4Link!!
                        }
                        // A non-null message marks a failed download: that song's stop dialog
                        // closes and a toast shows the song name followed by the message.
                        if (song.message != null) {
                            dialogDownloadingBeatDialogConfirm?.dismissDialog(song.id)
                            // Long song names are cut to 12 characters in the toast
                            val songNamePrefix = (song.songName ?: "").trim().let {
                                if (it.length > 12) (song.songName ?: "").substring(0, 12) + "..." else song.songName
                            }
                            val msgError = "$songNamePrefix - ${song.message}"
                            Toast.makeText(context, msgError, Toast.LENGTH_SHORT).show()
                        } else if (song.percent == 100) {
                            downloadBeatDialog?.dismissDialog()
                            dialogDownloadingBeatDialogConfirm?.dismissDialog(song.id)
                            if (song.typeLyric != null && song.typeLyric != -1) {
                                typeLyric = song.typeLyric
                            }
                        }
                    }
                    spUtils.hashMapMp4Link = mp4Link
                    // The progress bar follows the first entry only; an empty array gives null.
                    val percent = resultToList.firstOrNull()?.percent
                    // The view model list is replaced before downloadBeatDialog.updateList reads
                    // it, so the dialog shows this broadcast's entries.
                    viewModel.setListDownload(resultToList)
                    updateDownloadBeatProgressBar(percent)
                    downloadBeatDialog?.updateList(viewModel.listDownloadBeat)
                }
                "OPEN_DIALOG_REPORT_BUG" -> {
                    // The flag keeps a second report dialog from opening while one is shown; both
                    // dialog callbacks clear it.
                    if (isShowNotiShakeDialog) return
                    isShowNotiShakeDialog = true
                    InputDialog(
                        requireActivity(),
                        { isShowNotiShakeDialog = false },
                        { isShowNotiShakeDialog = false }
                    )
                }
                "ON_NOTIFICATION" -> {
                    // With a payload, the room is hidden through onHide(liveRoom, false) before
                    // the host listener gets onNotification; without one nothing happens.
                    val payload = intent.getStringExtra("PAYLOAD")
                    if (payload != null) {
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onNotification(payload)
                    }
                }
                // A missing state extra defaults to -1, which falls to the empty else branch.
                android.content.Intent.ACTION_HEADSET_PLUG -> {
                    // state 0: headset unplugged, 1: headset plugged in
                    when (intent.getIntExtra("state", -1)) {
                        0 -> {
                            effectLiveRoomDialog?.dismissDialog()
                            // Unplugging turns off an active mic and ends a playing stream as a
                            // user stop without the phone flag, the same call the plug-in branch
                            // makes.
                            if (viewModel.isAudioEnable) {
                                stopMicMC(false)
                            }
                            if (effectViewModel.getIsPlaying()) {
                                ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_headset_unplug))
                                stopLiveStream(true, false)
                            }
                            showTimeDialog?.hideTexHeadset(false)
                        }

                        1 -> {
                            // Plugging in takes the same steps as unplugging: the effect dialog
                            // closes, the mic stops and any playing stream stops. Only the toast
                            // and the flag passed to hideTexHeadset differ.
                            effectLiveRoomDialog?.dismissDialog()
                            if (viewModel.isAudioEnable) {
                                stopMicMC(false)
                            }
                            if (effectViewModel.getIsPlaying()) {
                                ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_headset_plug))
                                stopLiveStream(true, false)
                            }
                            showTimeDialog?.hideTexHeadset(true)
                        }
                        else -> {
                        }
                    }
                }
                "UPDATE_TOTAL_ICOIN" -> {
                    // A missing extra gives 0, which then overwrites the user's coin total and the
                    // gift dialog's display.
                    val totalIcoin = intent.getIntExtra("TOTALICOIN", 0)
                    user.totalIcoin = totalIcoin.toLong()
                    giftRoomDialog?.updateIcon(user.totalIcoin)
                }
                "SHOW_TOAST_NATIVE" -> {
                    val message = intent.getStringExtra("TOAST_MESSAGE")
                    // The toast is skipped when the extra is absent.
                    message?.let { text -> this@ChatRoomFragment.longToast(text) }
                }
            }
        }
    }

    /**
     * Guard for the report dialog opened by the OPEN_DIALOG_REPORT_BUG action.
     */
    var isShowNotiShakeDialog = false

    /**
     * Drift limit between the beat player and the stream position in onHandlePositionLambda12; ext
     * is also kept within twice this value, from -200 to 200.
     */
    private val maxSeek = 100L

    /**
     * Counts suggestion timers that finished while another user sang; onShowTime starts a new
     * suggestion only while this is below 2.
     */
    var countSendLuckyGift = 0

    /**
     * firebaseId of the last song that started a suggestion timer, so repeated READY updates of
     * one song do not restart it.
     */
    private var lastFirebaseId: String = ""

    /**
     * Item count taken from the last gift request sent through sendGiftInRecording.
     */
    private var noItem = 1L
    /**
     * Preloaded lyric text; when non-empty the countdown confirm uses it instead of requesting the
     * lyric, and stopLive empties it.
     */
    private var lyricContent: String = ""
    /**
     * Number shown by the start countdown: set to 9 in showTimeDialog() and lowered after each
     * tick is displayed.
     */
    var count = 0

    companion object {
        /**
         * 75000 ms before a lucky-gift suggestion, ticking every 1000 ms; both are mutable
         * companion fields, so changing them affects every instance.
         */
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT = 75000
        var COUTERTIME = 1000
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. The returned result is ignored; coming back only clears
     * isPlayGame.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            liveStreamViewModel.isPlayGame = false
        }

    /**
     * isPlayGame stays true from the launch until the launcher callback runs when the Unity
     * activity returns.
     */
    override fun onShowLuckyDice() {
        if (user.isLogin) {
            liveStreamViewModel.isPlayGame = true
            val intent = Intent(requireActivity(), UnityPlayerActivity::class.java)
            // The user is sent as a JSON string and the screen width as a float; a null size from
            // CommonUtils throws before launch.
            intent.putExtra("user", GsonUtils.serialize(user))
            // The non-null assertion throws if CommonUtils cannot report a size.
            val size = CommonUtils.getSize(requireActivity())!!
            intent.putExtra("width", size.x.toFloat())
            resultLauncher.launch(intent)
            requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        } else {
            openLoginView()
        }

    }

    /**
     * Wraps each followed user as FriendShare(true, following, false) and appends it to
     * listFriend.
     */
    fun addFriend2List(allFollowings: List<User>) {
        for (following in allFollowings) {
            val friend = FriendShare(true, following, false)
            listFriend.add(friend)
        }
    }

    /**
     * Starts a video song's beat: the player listener forwards only onPlay to
     * handleYoutubeMp4Play, and the link goes to the handleYoutubeMp4Link hook. A null link shows
     * an error and ends the song as a user stop without the phone flag.
     */
    private fun addYoutubeMp4(mp4link: String?) {
        playLinkBeat.setMixVideoListener(object :
            MixVideoListener {

            override fun updatePosition(position: Int, duration: Int) {

            }

            override fun onComplete() {


            }


            override fun onPlay() {
                handleYoutubeMp4Play()
            }

            override fun onError() {

            }

            override fun updateRealVolume(volume: Float) {
            }
        })
        mp4link?.let { link -> handleYoutubeMp4Link(link) } ?: let {
            ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_handle_mp4))
            stopLiveStream(true, false)
        }
    }

    private lateinit var auth: FirebaseAuth

    var currentSongLiveStream: Song? = null

    /**
     * Compared with deleteAll it does not remove the user online, release the MC seat or call
     * removeCombo; it drops observers, finishes the player and closes once the finish succeeds.
     */
    private fun destroyLiveRoomWhenError() {
        cleanData()
        liveStreamViewModel.finishLiveSteamPlayer(onFinishSuccess = {
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
            closeActivity()
        })
        // playLinkBeat is lateinit, so the check avoids an exception when this runs before
        // onCreate assigned it.
        if (::playLinkBeat.isInitialized) {
            playLinkBeat.mixVideoListener = null
        }

    }

    /**
     * Leaves through deleteAll and asks the host listener to open the same room again; the
     * room-type change dialog confirms into this.
     */
    private fun exitRoom() {
        deleteAll()
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openNewLiveRoom(liveRoom)
    }

    /**
     * Requests a fresh custom token: success stores it on the user and retries with
     * handleReconnection(true), failure closes the room. Each call adds another lifecycle-bound
     * observer to getFirebaseTokenObserver.
     */
    fun getFirebaseTokenAndRetry(user: User) {
        viewModel.getFirebaseToken(user.facebookId, user.password)
        viewModel.getFirebaseTokenObserver.observe(this, androidx.lifecycle.Observer {
            it!!.handleNetworkResult<FirebaseTokenResponse>(
                    success = {
                        user.firebaseToken = it.firebaseToken
                        handleReconnection(true)
                    }, error = {
                getFirebaseTokenAndcloseActivity()
            }
            )
        })
    }

    /**
     * Toasts the Firebase error, asks the host listener for a new token and finishes the activity.
     */
    fun getFirebaseTokenAndcloseActivity() {
        this@ChatRoomFragment.longToast(requireContext().getString(StringResources.msg_error_connect_firebase))
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.getFirebaseToken()
        closeActivity()
    }


    /**
     * Must list every action chatRoomReceiver handles; an action missing here never reaches
     * onReceive.
     */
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

    /**
     * Last family invite the user accepted; a later callback with the same dateTime is not shown
     * again.
     */
    var lastInvite: Comment? = null
    /**
     * Created in onCreate; deleteAll and destroyLiveRoomWhenError check isInitialized before
     * touching it.
     */
    lateinit var playLinkBeat: MixVideoPlayer

    /**
     * Set by onCheckBirthdaySinger right after it requests the singer's gift effect.
     */
    var isCheckBirthday = false
    var giftEffect: UserProfile? = null
    private var countDownTimerSendGift: CountDownTimer? = null
    /**
     * Cancels any running suggestion timer and starts a fresh 75-second one. When it finishes with
     * a song still live, countSendLuckyGift grows if someone else is singing and the suggestion
     * hook runs; with no song it just cancels.
     */
    private fun handelSuggestSendLuckyGift() {
        hideShowTimeSendSuggestLuckyGift()
        countDownTimerSendGift = object : CountDownTimer(TIMESHOWDIALOGSUGGESTLUCKYGIFT.toLong(), COUTERTIME.toLong()) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                currentSongLiveStream?.let {
                    if (user.facebookId != it.owner?.facebookId) {
                        countSendLuckyGift += 1
                    }
                    showDialogSendSuggestLuckyGift(liveRoom, currentSongLiveStream, user)
                } ?: hideShowTimeSendSuggestLuckyGift()
            }
        }
        countDownTimerSendGift?.start()
    }

    /**
     * Kept so onDestroy can remove them by reference: observers added with observeForever are not
     * tied to a lifecycle and would stay attached.
     */
    private var observerUserOnline: Observer<ChildEvent<User>>? = null
    private var observerUpdatePosition: Observer<PlaybackProgress>? = null
    /**
     * Acts on Firebase user events by type string; an unknown type does nothing.
     */
    fun handleCallBack(type: String, value: Comment) {
        when (type) {
            "firebase_user_type_server_remove_user" -> {
                deleteAll()
            }
            "firebase_user_type_block" -> {
                Toast.makeText(requireContext(), value.message, Toast.LENGTH_LONG).show()
                deleteAll()
            }
            "firebase_user_type_remove_15s_not_start" -> {
                // This type ends the current song as a user stop without the phone flag.
                stopLiveStream(true, false)
            }
            "firebase_user_type_invite_family" -> {
                // Bỏ qua lời mời đã xử lý
                if(lastInvite?.dateTime!=value.dateTime) {
                    // lastInvite is only set when the invite is accepted, so a declined invite
                    // with the same dateTime can appear again.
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

    /**
     * Routes a child event to the handler for its kind; every handler defaults to a no-op, so
     * callers pass only the ones they need.
     */
    private fun <T> handleFirebaseResult(
            childEvent: ChildEvent<out T>,
            addObserver: (ChildAdded<out T>) -> Unit = {},
            removeObserve: (ChildRemoved<out T>) -> Unit = {},
            changeObserver: (ChildChanged<out T>) -> Unit = {}) {
        when (childEvent) {
            is ChildAdded -> addObserver.invoke(childEvent)
            is ChildRemoved -> removeObserve.invoke(childEvent)
            is ChildChanged -> changeObserver.invoke(childEvent)
        }
    }

    /**
     * Tái kết nối
     */
    fun handleReconnection(isAutoReconnect: Boolean) {
        // auth is only set in initViews, so a reconnect before that leaves the room, or shows the
        // network dialog when automatic. On sign-in success the user is added online if Firebase
        // does not list them yet and the socket reopens; on failure an automatic call shows the
        // network dialog and a manual one leaves.
        if (::auth.isInitialized) {
            // auth is replaced with the default instance before signing in again.
            auth = FirebaseAuth.getInstance()
            if (user.firebaseToken.isNullOrEmpty()) {
                getFirebaseTokenAndcloseActivity()
                return
            }
            if (isAdded && activity != null) {
                auth.signInWithCustomToken(user.firebaseToken).addOnCompleteListener(requireActivity()) { task ->
                    if (task.isSuccessful) {
                        // Checking arrayUser stops the user from being added online twice when
                        // Firebase still lists them.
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
        // Reached when auth is set but the fragment is detached or without an activity, or when
        // auth is unset on a manual call.
        deleteAll()
    }

    /**
     * Stores the server address on liveRoom and starts the stream with the activity's
     * currentLiveRoomPlayId, so the host must be a ChatRoomActivity. Every call also adds a
     * lifecycle-bound observer for other users' position updates.
     */
    private fun initSocket(domain: String, port: Int) {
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

    /**
     * True for exactly the uid values 100000 and 110000; the result is passed to CoverDialog in
     * onCreate.
     */
    private fun isGameRoom():Boolean{
        return liveRoom.uid == 100000 || liveRoom.uid == 110000
    }

    /**
     * Compared against the exact upper-case kind string; the result is passed to CoverDialog.
     */
    private fun isKaraRoom(): Boolean {
        return liveRoom.kind == "KARA"
    }

    /**
     * Uses observeForever so joins and leaves still arrive while the fragment is stopped; the
     * observer is kept in observerUserOnline for removal in onDestroy. Added events go to
     * UserAddObserver and removed ones to ChatRoomFragmentRemovedUserHandler, while changes are
     * ignored.
     */
    private fun observeUserOnline() {
        val observer = Observer<ChildEvent<User>> { childEvent ->
            if (childEvent != null) {
                handleFirebaseResult(childEvent,
                    addObserver = UserAddObserver(this),
                    removeObserve = ChatRoomFragmentRemovedUserHandler(this))
            }
        }
        observerUserOnline = observer
        firebaseViewModel.roomUserItemObserve.observeForever(observer)
    }

    /**
     * Requests the singer's gift effect; until the result comes, giftEffect holds a profile
     * carrying only the facebookId.
     */
    private fun onCheckBirthdaySinger(facebookId: String) {
        giftEffect = UserProfile().apply { this.facebookId = facebookId }
        viewModel.setGiftEffectRequest(liveRoom.id.toString(), facebookId)
        isCheckBirthday = true
    }

    /**
     * Only the current user's own song is stopped: codes 1 and 2 stop it with the phone flag, code
     * 0 without; other codes and other singers change nothing.
     */
    private fun onErrorAudioResult(code: Int) {
        when (code) {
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
        // Each progress update moves the lyric, the progress bar and the beat sync; the last frame
        // seen carries over from one update to the next.
        val lastPosition = Ref.LongRef()
        val observer = Observer<PlaybackProgress> { position ->
            onHandlePositionLambda12(this, lastPosition, position)
        }
        // Registered with observeForever, so lyric and beat sync keep running while stopped;
        // onDestroy removes it through observerUpdatePosition. The LongRef is created per call, so
        // each registration tracks its own last frame.
        observerUpdatePosition = observer
        liveStreamViewModel.positionLiveStreamObs.observeForever(observer)
    }
    /**
     * Time base in milliseconds for the displayed time: set to the current time when the own
     * countdown is confirmed, or taken from the song in setValueOtherUserLive for another singer.
     */
    var dateTimeUpdatePosition: Long = 0L

    /**
     * Offset added to the stream position when the beat player is re-synced; reset to 0 when a new
     * own song is prepared in onShowTime.
     */
    var ext = 0L
    lateinit var liveRoom: Room
    private var inviteFriendDialog: FriendInviteDialog? = null
    private var dialogChangeRoom: ConfirmDialog? = null
    private var effectCustomRecordDialog: EffectCustomRecordDialog? = null

    /**
     * Runs for each PlaybackProgress: moves the lyric for songs without a videoId, updates the
     * time label and percent, corrects beat drift, and ends the song once positionFrame reaches
     * durationFrame.
     */
    private fun onHandlePositionLambda12(
        chatRoom: ChatRoomFragment,
        lastPosition: Ref.LongRef,
        it: PlaybackProgress
    ) {
        val position = it.position
        val duration = it.duration
        val positionFrame = it.positionFrame
        val durationFrame = it.durationFrame
        // Songs with a videoId play their own video, so only lyric-based songs move the lyric.
        if (currentSongLiveStream?.videoId == null) {
            chatRoom.updatePositionLyric(position, duration)
        }
        if (positionFrame < durationFrame) {

            // A song with a non-zero duration labels the time with dateTimeUpdatePosition plus its
            // duration, not the playback position. The percentage comes from position/duration,
            // for example 30000 / 120000 gives 25, and is 0 when duration is 0.
            if (currentSongLiveStream != null && currentSongLiveStream!!.duration != 0) {
                chatRoom.updateCurrentPositionAndProgressBar(
                    CommonUtils.convertMilisecond2StringWithDuration(
                        dateTimeUpdatePosition + currentSongLiveStream?.duration!!
                    ), (if (duration != 0) position * 100L / duration else 0L).toInt()
                )
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.getCurrentPosition(
                    CommonUtils.convertMilisecond2StringWithDuration(
                        dateTimeUpdatePosition + currentSongLiveStream?.duration!!
                    )
                )

            } else {
                chatRoom.updateCurrentPositionAndProgressBar(
                    CommonUtils.convertMilisecond2String(position),
                    (if (duration != 0) position * 100L / duration else 0L).toInt()
                )
                KaraokeSdk.findKaraokeSDKChatRoomListener()
                    ?.getCurrentPosition(CommonUtils.convertMilisecond2String(position))
            }
            // The drift check runs once per new frame, so repeated updates for the same frame
            // never seek twice.
            if (positionFrame != lastPosition.element) {
                lastPosition.element = positionFrame
                // Nudge the beat player towards the stream position when it drifts too far
                if (playLinkBeat.currentPosition - position > maxSeek) {
                    // Example: position 5000 with the beat at 5150 is 150 ahead, above 100, so ext
                    // goes from 0 to -10 and the beat seeks to 4990. Each further drifted frame
                    // moves ext by 10 until it reaches -200 or 200; within 100 either way the
                    // method returns without seeking.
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
                playLinkBeat.seekTo(position + ext)
            }

        } else {
            // Reaching the last frame with zero duration also shows
            // msg_error_phone_incomming_live; in every case the song ends as done, not stopped,
            // through stopLiveStream(false, false).
            if (duration == 0) {
                ToastUtils.displayMessage(
                    requireActivity(),
                    getString(StringResources.msg_error_phone_incomming_live)
                )
            }
            stopLiveStream(false, false)
        }
    }

    /**
     * Applies the show-time song from Firebase. For the user's own song in PREPARE it resets ext,
     * stops a playing mic, closes the gift dialog and opens the start countdown; for READY it
     * loads the singer's gift total and other-singer timing and may start a lucky-gift suggestion.
     * A null song ends the show.
     */
    internal fun onShowTime(it: Song?) {
        if (it != null) {
            currentSongLiveStream = it
            if (it.owner != null && it.owner?.facebookId == user.facebookId
                && it.status == LiveSongInfo.PREPARE
            ) {
                ext = 0
                // Failures while stopping the mic or closing the gift dialog are swallowed so the
                // countdown still opens.
                try {
                    if (effectViewModel.getIsPlaying()) {
                        stopMicMC(false)
                    }
                    giftRoomDialog?.dismissDialog()
                } catch (e: Exception) {
                }

                showTimeDialog()
            }
            if (it.status == LiveSongInfo.READY) {
                val facebookId = user.facebookId
                giftRoomDialog?.setValueXu(currentSongLiveStream)
                getDataUserLive(it)
                setValueOtherUserLive(it, facebookId)
                // A suggestion needs a logged-in user, fewer than 2 earlier suggestions, another
                // user singing, and a song not already suggested.
                if (user.isLogin == true && countSendLuckyGift < 2 && currentSongLiveStream?.owner?.facebookId != user.facebookId && lastFirebaseId != currentSongLiveStream?.firebaseId) {
                    lastFirebaseId = "${currentSongLiveStream?.firebaseId}"
                    handelSuggestSendLuckyGift()
                }
            }
            // owner is asserted non-null here, so a song without an owner throws before
            // setCurrentSong runs.
            onCheckBirthdaySinger(it.owner?.facebookId!!)
            setCurrentSong(it)
        } else {
            // Both values are read before noOneShowTime sets currentSongLiveStream to null; read
            // afterwards they would no longer reflect the song that just ended.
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

    /**
     * Replaces the effect dialog with the custom one; only one custom dialog exists at a time, and
     * closing it clears the field and shows the effect dialog again. Each slider change goes
     * straight to EffectViewModel.
     */
    private fun openDialogCustomEffect() {
        effectLiveRoomDialog?.dismissDialog()
        if (effectCustomRecordDialog == null) {
            this.effectCustomRecordDialog = EffectCustomRecordDialog(requireActivity(), {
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

    /**
     * Needs the context to be a ChatRoomActivity whose liveRoom is non-null; the cast or the
     * assertion throws otherwise.
     */
    private fun openWallet() {
        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(true)
        KaraokeSdk.findKaraokeSDKChatRoomListener()
            ?.onHide((context as ChatRoomActivity).liveRoom!!, false)
    }

    /**
     * Shows the permission settings dialog with the given message and passes CloseActivityAction
     * as its cancel action; the DexterError argument is not read.
     */
    private fun requestMultiplePermissionLambda19(
        chatRoom: ChatRoomFragment,
        errorsMessage: String,
        error: DexterError
    ) {
        PermissionSettingsDialog.showSettingsDialog(
            chatRoom.requireActivity(),
            errorsMessage,
            onCancel = CloseActivityAction(chatRoom)
        )
    }

    /**
     * The first call builds the dialog; later calls replace its text and show it again. Confirming
     * leaves through exitRoom.
     */
    private fun showDialogChangeTypeRoom(typeRoom: String) {
        var message = getString(StringResources.msg_change_type_live_2)
        if (typeRoom == "TALK") {
            message = getString(StringResources.msg_change_type_talk_2)
        }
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

    /**
     * With no beats downloading it navigates at once; otherwise the downloading dialog lists them,
     * a song's action opens a StopBeatDialog and the proceed action dismisses the dialog before
     * navigating. Guests get the login prompt.
     */
    private fun showDialogDownloadingBeat(navigateToOtherScreen: () -> Unit) {
        if (user.isLogin == true) {
            if (viewModel.listDownloadBeat.isEmpty()) {
                navigateToOtherScreen()
            } else {
                if (downloadBeatDialog == null) {
                    downloadBeatDialog = DownloadingBeatDialog(requireActivity(),
                        viewModel.listDownloadBeat,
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
                    downloadBeatDialog?.showDialog(viewModel.listDownloadBeat)
                }
            }

        } else {
            openLoginView()
        }
    }

    /**
     * Builds a new dialog on each call over listFriend; an invite chosen there is sent as a room
     * message for this user.
     */
    internal fun showDialogInviteFriend() {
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

    /**
     * Ten-second start countdown; isTakeTurns stays true while it runs, which keeps
     * openExitRoomDialog from opening and makes onDestroy cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Failed connectivity checks in checkNetworkWithRetries; reset to 0 by the network dialog's
     * retry action and when the speed monitor reports 0.
     */
    private var retryCount = 0
    private var isTakeTurns = false
    /**
     * Created once in showDialogNetworkError and reshown on later calls; onDestroy dismisses it
     * and clears the field.
     */
    private var dialogNetworkError: NetworkErrorDialog? = null

    /**
     * Its first action leaves the room; the second resets retryCount and launches
     * ChatRoomReconnectCoroutine on the view lifecycle scope, skipped when the view no longer
     * exists.
     */
    private fun showDialogNetworkError() {
        dialogNetworkError?.let {
            it.showDialog()
        }?: run {
            dialogNetworkError =
                NetworkErrorDialog(requireActivity(), "DISCONNECT", true, {
                    deleteAll()
                }) {
                    retryCount = 0
                    if (isAdded && view != null) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            ChatRoomReconnectCoroutine(this@ChatRoomFragment)(this)
                        }
                    }
                }
        }

    }

    private fun startLiveStreamEngine(song: Song) {
        liveStreamViewModel.startLiveStream(song)
    }
    /**
     * Starts the countdown for the user's own song. Confirming loads the lyric or mp4 and starts
     * the stream; cancelling removes the song and resets the room; running out removes it too
     * unless it has become READY.
     */
    private fun showTimeDialog() {
        isTakeTurns = true
        count = 9
        // The previous timer is cancelled first so two timers never tick on the same dialog.
        countDownTimer?.cancel()
        countDownTimer = null
        if (showTimeDialog == null) {
            showTimeDialog =
                LiveCountdownDialog(requireActivity(), liveRoom, {

                    showTimeDialog = null
                    countDownTimer?.cancel()
                    isTakeTurns = false
                    if (currentSongLiveStream != null) {
                        if (currentSongLiveStream?.videoId == null) {
                            // Falls back to the first lyric when none is selected yet.
                            if (currentSongLiveStream?.selectedLyric?.key == null && currentSongLiveStream?.lyrics?.get(0) != null) {
                                currentSongLiveStream?.selectedLyric =
                                    currentSongLiveStream?.lyrics?.get(0)
                            }
                            // A lyric type from a finished download overrides the selected lyric's
                            // type.
                            if (typeLyric != null) currentSongLiveStream?.selectedLyric?.type =
                                typeLyric?.toLong() ?: 0

                            // Without preloaded text the lyric is requested from the server; with
                            // it, the text is set and handleGetLyricSuccess runs at once.
                            if (lyricContent.isEmpty()) viewModel.getLyric(currentSongLiveStream?.selectedLyric?.key)
                            else{
                                currentSongLiveStream?.selectedLyric?.apply {
                                this.content = lyricContent
                                }
                                handleGetLyricSuccess()
                            }
                        } else {
                            // Video songs read their link from the map the download broadcast
                            // fills; the map must be non-null here.
                            addYoutubeMp4(spUtils.hashMapMp4Link!![currentSongLiveStream?.videoId])
                        }
                        currentSongLiveStream?.apply {
                            startLiveStream(this)
                        }

                        // Time base for the position label in onHandlePositionLambda12, taken once
                        // the stream starts.
                        dateTimeUpdatePosition = Date().time

                        //ẩn SuggestLuckyGift khi bài hát của bạn bắt đầu
                        hideShowTimeSendSuggestLuckyGift()
                    }
                }, {
                    isTakeTurns = false
                    showTimeDialog = null
                    countDownTimer?.cancel()
                    // Cancelling removes the song from the room and clears the show, as running
                    // out without READY does.
                    viewModel.removeSong(liveRoom.id.toString(), currentSongLiveStream)

                    noOneShowTime()
                    stopLive()
                })
        }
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
                // Running out removes the song only if it never reached READY.
                if (currentSongLiveStream?.status != LiveSongInfo.READY) {
                    viewModel.removeSong(liveRoom.id.toString(), currentSongLiveStream)
                    noOneShowTime()
                    stopLive()
                }
            }
        }.start()
    }

    /**
     * Sets the room id and user on FirebaseViewModel, then starts the comment, user and show-time
     * subscriptions.
     */
    private fun subscribeFirebase() {
        firebaseViewModel.apply {
            setRoomId(liveRoom.id.toLong())
            setDataUser(this@ChatRoomFragment.user)
        }
        firebaseComment() // cap nhat realtime chat room
        firebaseUser() //cap nhat realtime user
        firebaseShowTime() // update realtime
    }

    /**
     * Clears Firebase data and removes the observers bound to this fragment, including both stream
     * position LiveData. Observers added with observeForever are removed only in onDestroy.
     */
    fun cleanData() {
        firebaseViewModel.apply {
            cleanData()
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

    /**
     * The three surface callbacks forward to open hooks that subclasses override to attach the
     * views.
     */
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

    /**
     * Open so subclasses can change how the room closes; the base version finishes the host
     * activity.
     */
    open fun closeActivity() {
        requireActivity().finish()
    }
    /**
     * Runs the sign-in loop on the fragment's lifecycleScope, which is cancelled when the fragment
     * is destroyed.
     */
    private fun signInWithRetry(signedInUser: User) {
        lifecycleScope.launch {
            this@ChatRoomFragment.signInWithRetryLoop(signedInUser)
        }
    }


    /**
     * Sorts in ascending order of totalScore with null counted as 0, then passes the list to
     * addAllTopGift. Scores 50, null and 20 end up ordered null, 20, 50.
     */
    fun sortTopGift() {
        arrayTopUsersGift.sortWith { first, second ->
            (first.totalScore ?: 0L).compareTo(second.totalScore ?: 0L)
        }

        addAllTopGift(arrayTopUsersGift)
    }

    //region UPDATE LIST USER

    var userRoomDialog: ChatRoomUserDialog? = null

    /**
     * Copies this user's roomUserType from the Firebase list when it differs, then sends the list
     * to the updateUserOnline hook and the open user dialog.
     */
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

    /**
     * Same sync as updateArrayUser, but over FirebaseViewModel's own user list after a user's
     * connection flag changed.
     */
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

    /**
     * Adds every totalScore with null as 0 and divides by 10 in long arithmetic: 25 and 17 give
     * 42, shown as 4.
     */
    fun sumTotalScore() {
        var total = 0L
        for (i in arrayTopUsersGift) {
            total += i.totalScore ?: 0L
        }
        setSumTotalScore(total / 10)
    }

    open fun addViewRemote(surfaceView: SurfaceView) {

    }

    /**
     * Posts the value to the UI thread; nothing happens when the fragment has no activity.
     */
    override fun updateMaxVolume(y: Int) {
        activity?.runOnUiThread { updateValueVolume(y) }
    }
    var checkInfoUser = false
    lateinit var user: User
    var userReply: User? = null
    var coverRoomDialog: CoverDialog? = null
    /**
     * Show-time observer registered with observeForever in firebaseShowTime; onDestroy removes it
     * and sets this to null.
     */
    private var observer: Observer<ApiResult<Song>>? = null
    var userByMcKick: User? = null
    var userGiveLuckyGiftDialog: UserGiveLuckyGiftDialog? = null

    /**
     * Current MC of the room; deleteAll releases the MC seat when it is this user, and onMCClick
     * and onOpenWaitingSong branch on it.
     */
    var mcInfo: User? = null
    var lastMcInfo: User? = null
    var checkMcUser = false

    /**
     * Must be assigned by the host before any of the view models is first used, which onCreate
     * does through liveStreamViewModel.
     */
    lateinit var factory: ViewModelProvider.Factory

    override val playing: Boolean
        get() = effectViewModel.getIsPlaying()

    open fun handleShowComment() {

    }

    /**
     * A closed socket starts the connectivity check on the view lifecycle scope;
     * viewLifecycleOwner is only available while the view exists.
     */
    override fun closeSocket() {
        viewLifecycleOwner.lifecycleScope.launch {
            checkNetworkWithRetries()
        }
    }

    override fun connectSocketSuccess() {
        coverRoomDialog?.dismissDialog()
    }

    override fun connectSocketFail() {
        activity?.runOnUiThread({
        })
    }

    open fun handleRemoveChairSuccess() {

    }

    open fun handleAddChairSuccess() {

    }

    open fun handleMCRemoveMyChair() {

    }

    open fun handleSendComment(newComment: Comment) {

    }

    open fun handleGiftEffect(data: UserProfile) {

    }

    /**
     * Drops lifecycle-bound observers, then finishes the player; once that reports done, the user
     * is removed online unless adding had failed, the MC seat is released if this user holds it,
     * the host gets onFinish and the activity closes. removeCombo and detaching the beat listener
     * run right after the finish request.
     */
    fun deleteAll() {
        cleanData()
        liveStreamViewModel.finishLiveSteamPlayer {
            if (!viewModel.isNotAddUserOnline)
                viewModel.removeUser(liveRoom.id.toString())

            // The facebookId match is exact, case included.
            if (mcInfo != null && mcInfo?.facebookId.equals(user.facebookId, ignoreCase = false))
                viewModel.removeMC(liveRoom.id.toString())

            KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
            closeActivity()
        }

        removeCombo()
        if (this::playLinkBeat.isInitialized)
            playLinkBeat.setMixVideoListener(null)
    }

    /**
     * Each stream is turned into JSON before reaching its hook, since the comment and gift hooks
     * take strings.
     */
    fun firebaseComment() {
        firebaseViewModel.roomCommentObserve.observe(this) {
            // Only ChildAdded is handled; the trailing empty lambda fills changeObserver and
            // removals use the default no-op.
            handleFirebaseResult(it, ChatRoomFragmentArrayCommentHandler(this)) {}
        }

        firebaseViewModel.roomCommentObservable.observe(this) {
            addComment(GsonUtils.serialize(it))
        }

        firebaseViewModel.roomCommentUpdateObservable.observe(this) {
            updateComment(GsonUtils.serialize(it.comment), it.value)
        }

        firebaseViewModel.giftAnimatedObservable.observe(this) {
            showGiftAnimation(it)
        }

        firebaseViewModel.giftObservable.observe(this) {
            updateArrayGift(GsonUtils.serialize(it))
        }

        firebaseViewModel.giftComboObservable.observe(this) {
            updateCommentComboGift(it)
        }
    }

    /**
     * Uses observeForever so show-time changes arrive even while stopped; the observer is kept in
     * observer for onDestroy. Success results go to ChatRoomSongLiveUpdater.
     */
    fun firebaseShowTime() {
        observer = Observer<ApiResult<Song>> {
            handleNetworkResult(it, ChatRoomSongLiveUpdater(this))
        }.apply {
            firebaseViewModel.roomShowTimeObserve.observeForever(this)
        }
    }

    /**
     * Online-user results go to ChatRoomOnlineUserAdder with failures ignored, and each full user
     * list goes to updateArrayUser.
     */
    fun firebaseUser() {
        firebaseViewModel.roomOnlineUserObserve.observe(this, Observer {
            handleNetworkResult(it, ChatRoomOnlineUserAdder(this), fail = {})
        })

        firebaseViewModel.userObservable.observe(this, Observer {
            updateArrayUser(it)
        })

        observeUserOnline()
    }

    /**
     * Each call adds another lifecycle-bound observer to totalGiftScoreUser; a success passes the
     * data as text to updateTotalGift.
     */
    fun getDataUserLive(song: Song) {
        viewModel.setTotalScoreRequest(liveRoom.id.toString(), song.owner.facebookId)
        viewModel.totalGiftScoreUser.observe(this, Observer {
            handleNetworkResult(it, { updateTotalGift(it.data.toString()) }, fail = {})
        })
    }

    /**
     * Dispatches on the ApiResult subclass, checking Loading, Success, SuccessEmpty and Failure in
     * that order; any other subclass triggers nothing.
     */
    fun <T> handleNetworkResult(
        result: ApiResult<out T>,
        success: (ApiResult.Success<out T>) -> Unit,
        successEmptyBody: () -> Unit = {},
        fail: (ApiResult.Failure<out T>) -> Unit = {},
        loading: (ApiResult.Loading<out T>) -> Unit = {}
    ) {
        if (result is ApiResult.Loading) {
            loading(result)
        } else if (result is ApiResult.Success) {
            success(result)
        } else if (result is ApiResult.SuccessEmpty) {
            successEmptyBody()
        } else if (result is ApiResult.Failure) {
            fail(result)
        }
    }

    /**
     * checkInfoUser is set after the request, alongside the same request showRippleUser sends with
     * checkVipUser instead.
     */
    fun getInfoUser(userInfo: User) {
        viewModel.setInfoUserRequest(
            liveRoom.id.toString(),
            userInfo.facebookId
        )
        checkInfoUser = true
    }

    open fun handleYoutubeMp4Link(mp4link: String?) {

    }

    open fun handleYoutubeMp4Play() {

    }

    open fun handleStreamAntRemoved() {

    }

    open fun handleIntoRoom(data: UserProfile) {

    }

    open fun handleGetLyricSuccess() {

    }

    open fun getVipUser(vipLevel: User) {

    }

    // luckygift
    fun hideShowTimeSendSuggestLuckyGift() {
        // Cancelling keeps the timer object; handelSuggestSendLuckyGift replaces it on its next
        // call.
        if (countDownTimerSendGift != null)
            countDownTimerSendGift?.cancel()
    }

    open fun handleCheckChairNetworkError(facebookId: String?) {

    }

    override fun handleStopLiveViewVideo(ownerLive: Boolean) {
        stopViewUserLive(ownerLive)
    }

    open fun hideDialogSuggestGift() {

    }

    // Registers the room's observers and starts its initial requests once the socket is connected.
    fun initAfterConnectSocketSuccess() {
        // With no room id, setRoomId is skipped and the subscriptions below still run.
        if (liveRoom.id != null) {
            viewModel.setRoomId(liveRoom.id.toLong())
        }
        subscribeFirebase()
        // Each request LiveData below is observed with the fragment as owner; most are removed
        // again in onDestroy.
        viewModel.getAndroidLatencyRequestObserver.observe(
            this
        ) {
            handleNetworkResult(it!!, AudioConfigObserver(this), onError = AudioConfigIgnoreObserver)
        }
        // The latency request is sent after its observer is attached.
        viewModel.getAndroidLatency(requireActivity())
        viewModel.inviteJoinFamilyRequestObserver.observe(
            this
        ) {
            handleNetworkResult(it!!, ChatRoomErrorMessageDisplayer(this), onError = ChatRoomErrorMessageIgnorer)
        }
        viewModel.addFriendRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, ShowFailureMessageHandler(
                    this
                ), onError = NoOpFailureHandler
            )

        }
        viewModel.removeFriendRequestObserver.observe(
            this
        ) {
            handleNetworkResult(it!!, NoOpResultHandler, onError = IgnoreFailureHandler)
        }
        viewModel.unblockNickRequestObserver.observe(
            this
        ) {
            handleNetworkResult(it!!, IgnoreEventAction, onError = IgnoreDataResultAction)
        }

        viewModel.topUserInLiveRoomDayRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, TopUserDayHandler(
                    this
                ), onError = IgnoreTopUserResultAction
            )
        }
        viewModel.topUserInLiveRoomWeekRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, WeekTopUserHandler(
                    this
                ), onError = WeekTopUserErrorIgnorer
            )
        }
        viewModel.topUserInLiveRoomMonthRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, MonthTopUserHandler(
                    this
                ), onError = MonthTopUserErrorIgnorer
            )
        }

        viewModel.getFriendsStatusRequestLuckyGiftObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, FriendStatusHandler(
                    this
                ), onError = FriendStatusErrorIgnorer
            )
        }
        viewModel.getLuckyGiftsHistoryRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, LuckyGiftListObserver(
                    this
                ), onError = LuckyGiftIgnoreObserver
            )
        }
        viewModel.takeLuckyGiftRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, LuckyGiftTakenObserver(
                    this
                ), onError = ChatRoomFragmentNoOpDataCallback
            )
        }
        viewModel.allLuckyGiftsGaveRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, ChatRoomFragmentLuckyGiftOpenHandler(
                    this
                ), onError = LuckyGiftsHistoryIgnorer
            )
        }
        // Only a failed status gives feedback, a long toast of the message.
        viewModel.addMCObservable.observe(this) {
            if (it.status.equals(ResultCodes.FAILED)) longToast(it.message)
        }
        viewModel.renewLiveRoomRequestObserver.observe(
            this
        ) {
            handleNetworkResult(
                it!!, ChatRoomFragmentRenewRoomHandler(
                    this
                ), onError = ChatRoomFragmentNoOpRenewCallback
            )
        }

        viewModel.roomBulletinObserve.observe(this) {
            handleNetworkResult(
                it!!, ChatRoomFragmentBulletinHandler(
                    this
                ), onError = ChatRoomFragmentNoOpBulletinCallback
            )
        }
        viewModel.roomNameObserve.observe(this) {
            handleNetworkResult(
                it!!, ChatRoomRoomNameUpdater(
                    this
                ), onError = ChatRoomRoomNameErrorHandler
            )
        }
        viewModel.roomIsLuckyGiftObserve.observe(this) {
            handleNetworkResult(
                it!!, ChatRoomLuckyGiftUpdater(
                    this
                ), onError = ChatRoomLuckyGiftErrorHandler
            )
        }
        viewModel.roomMCInfoObserve.observe(this) {
            handleNetworkResult(
                it!!, ChatRoomMcInfoUpdater(
                    this
                ), onError = ChatRoomMcInfoErrorHandler
            )
        }
        viewModel.roomIsMCObserve.observe(this) {
            handleNetworkResult(
                it!!, ChatRoomMicStatusUpdater(
                    this
                ), onError = ChatRoomMicStatusErrorHandler
            )
        }
        viewModel.topUsersGiftLiveObserve.observe(this) {
            handleNetworkResult(
                it!!, TopGiftListObserver(
                    this
                ), onError = IgnoreTopGiftFailureHandler
            )
        }
        viewModel.roomEntryEffectObserve.observe(this) {
            handleNetworkResult(
                it!!, EntryEffectHandler(
                    this
                ), onError = CommentEntryEffectErrorHandler
            )
        }
        // The request is sent before its observer is attached; LiveData still hands the latest
        // value to a new active observer.
        viewModel.getAllFollowingUserStatus()
        viewModel.getAllFollowingUserStatusObserver.observe(this) {
            handleNetworkResult(
                it!!, FollowListSuccessHandler(
                    this
                ), onError = FollowListErrorHandler(
                    this
                )
            )
        }
        // Position handling starts here, so each call adds another observeForever observer and
        // overwrites observerUpdatePosition.
        onHandlePosition()
        viewModel.roomKindObserve.observe(this) {
            handleNetworkResult(it!!, IgnoreSuccessString, onError = IgnoreStringResultHandler)
        }

        viewModel.privacyLevelObserve.observe(this) {
            handleNetworkResult(it!!, PrivacyLevelHandler(this), onError = NoOpStringFailureHandler)
        }
    }
    /**
     * Entry comment saved by onAddUserIntoRoom while its entry effect is requested.
     */
    var commentEntryEffect: Comment? = null

    private var stopSingDialog: ConfirmDialog? = null
    /**
     * Copied from the host activity in onCreate.
     */
    private var isHaveGame: Boolean = false

    var isKeyboardShown = false
    /**
     * Set at the end of onCreate and cleared in onDestroy; in onCreate's missing-id branch it is
     * still false, so that branch closes directly instead of through deleteAll.
     */
    private var isInitFragment = false
    /**
     * Keeps the receiver from being registered or unregistered twice.
     */
    var isRegisterBroadcastReceiver = false



    var isOpenLucky = false
    var isIntoRoom: Boolean = false
    /**
     * Created in onCreate only when the room has an id; started in onStart and stopped in onStop.
     */
    private var networkSpeedMonitor: NetworkSpeedMonitor? = null

    @SuppressLint("SetTextI18n", "NewApi", "WrongConstant", "UnspecifiedRegisterReceiverFlag")
    fun initViews() {
        // The receiver is registered as not exported; RECEIVER_NOT_EXPORTED exists from API 33,
        // which the NewApi suppression covers.
        if (!isRegisterBroadcastReceiver) {
            activity?.let {
                it.registerReceiver(
                    chatRoomReceiver,
                    getIntentFilter(),
                    Context.RECEIVER_NOT_EXPORTED
                )
            }
            isRegisterBroadcastReceiver = true
        }

        // Back presses go to onBackClick, an empty hook here; the callback is removed with this
        // fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackClick()
                }
            })
        // Sign-in starts only on the first call, when auth is set; without a token the room closes
        // instead.
        if (!::auth.isInitialized) {
            auth = Firebase.auth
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

    /**
     * Stores the entry comment, asks for the user's entry effect and sets isIntoRoom.
     */
    override fun onAddUserIntoRoom(comment: Comment) {
        commentEntryEffect = comment
        viewModel.setRoomEntryEffectRequest(liveRoom.id.toString(), comment.userId.toString())
        isIntoRoom = true
    }

    /**
     * Marks the user VIP in the local Firebase list; when the user is not found the list is still
     * pushed to updateUserOnline.
     */
    override fun onAddUserFamilyRoom(comment: Comment) {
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

    /**
     * Builds state from the host, which must be a ChatRoomActivity. Without a room id it toasts
     * and closes; with one it copies device info into preferences, prepares the cover dialog,
     * wires the stream view model and watches network speed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playLinkBeat = MixVideoPlayer(requireActivity(), spUtils.packageName)
        liveRoom = Room()
        user = User()
        if ((requireActivity() as ChatRoomActivity).liveRoom != null) {
            liveRoom = (requireActivity() as ChatRoomActivity).liveRoom!!
            // Marks the room taken from the host as joined.
            liveRoom.isJoinRoom = true
        }
        if ((requireActivity() as ChatRoomActivity).user != null) {
            user = (requireActivity() as ChatRoomActivity).user!!
        }
        if (liveRoom.id == null) {
            Toast.makeText(
                context,
                resources.getString(StringResources.error_happen),
                Toast.LENGTH_SHORT
            ).show()
            if (isInitFragment) {
                deleteAll()
            } else {
                KaraokeSdk.findKaraokeSDKChatRoomListener()
                    ?.onFinish()
                closeActivity()
            }
        } else {
            isHaveGame = (requireActivity() as ChatRoomActivity).isHaveGame
            spUtils.deviceId = ((requireActivity() as ChatRoomActivity).deviceInfo?.userId ?: "")
            spUtils.platform = ((requireActivity() as ChatRoomActivity).deviceInfo?.platform ?: "")
            spUtils.packageName = ((requireActivity() as ChatRoomActivity).deviceInfo?.packageName ?: "")
            spUtils.language = ((requireActivity() as ChatRoomActivity).deviceInfo?.language ?: "")
            spUtils.isLiveRoomServiceDestroy = false
            coverRoomDialog =
                CoverDialog(
                    requireActivity(), isKaraRoom(), isGameRoom()
                ) {
                    // isCancelConnect stops attemptSignInWithCustomToken from adding the user
                    // online after the cover dialog is cancelled.
                    viewModel.isCancelConnect = true
                    deleteAll()
                }


            liveStreamViewModel.setDataContext(
                requireContext()
            )
            liveStreamViewModel.setDataLiveRoom(liveRoom)
            liveStreamViewModel.setListener(this)

            networkSpeedMonitor = NetworkSpeedMonitor(requireContext())
            // Speed changes reach updateNetworkStatusIcon while the fragment is active; a null
            // value throws on the assertion.
            networkSpeedMonitor?.networkSpeed?.observe(this){
                updateNetworkStatusIcon(it!!)
            }
        }
        isInitFragment = true

    }

    /**
     * Observes the view model's request results for the karaoke room, with the fragment as owner.
     * Each request LiveData must not emit null. Joining the room ends here: once the user is added
     * online, the socket is opened.
     */
    fun subscribeUI() {
        viewModel.getLyricRequestObserver.observe(this) {
            handleNetworkResult(it!!, LyricSuccessHandler(this))
        }
        viewModel.getAllLuckyGiftsRequestObserver.observe(this) {
            handleNetworkResult(it!!, LuckyGiftsHandler(this))
        }
        viewModel.sendLuckyGiftRequestObserver.observe(this) {
            handleNetworkResult(it!!, StatusErrorHandler(this), onError = FailureToastHandler(this))
        }
        viewModel.allGiftsRequestObserver.observe(this) {
            handleNetworkResult(it!!, GiftsLoadedHandler(this))
        }
        viewModel.sendGiftInLiveRoomRequestObserver.observe(this) {
            handleNetworkResult(it!!, SendGiftResultHandler(this), onError = SendGiftErrorHandler(this))
        }
        viewModel.addUserOnlineObservable.observe(this) {
            // A failed status ends the visit unless the user is a guest, who still joins.
            if (it.status != ResultCodes.OK && user.isLogin) {
                viewModel.isNotAddUserOnline = true
                ToastUtils.displayMessage(requireActivity(), it.message.toString())
                deleteAll()
            } else {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onStart()
                // An expired room shows a confirm dialog: the owner may renew through
                // RenewRoomAction, while other users are told the room expired.
                if (it.roomIsExpired) {
                    val isOwner = it.roomUserType == RoomRole.OWNER
                    val message =
                        if (isOwner) getString(R.string.msg_info_room_renew_expired)
                        else String.format(
                            getString(R.string.msg_info_room_renew_expired_other),
                            liveRoom.name, liveRoom.owner.name
                        )
                    expiredDialog = ConfirmDialog(requireActivity(), message, isOwner, RenewRoomAction(it, this)) {
                        // Only the owner may stay in an expired room.
                        if (!isOwner) {
                            KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
                            closeActivity()
                        }
                    }
                }
                // The socket session starts with the role and the server address from this response.
                user.roomUserType = it.roomUserType
                initSocket(it.domain, it.port)
            }
        }
        viewModel.infoUserObserve.observe(this) {
            handleNetworkResult(it!!, UserInfoObserver(this))
        }
        viewModel.getListSongsObserve.observe(this) {
            handleNetworkResult(it!!, SongListObserver(this))
        }
        viewModel.giftEffectObserve.observe(this) {
            handleNetworkResult(it!!, GiftEffectObserver(this))
        }
    }

    open fun loadMCData(
        user: User?,
        gift: String?
    ) {}

    /**
     * Reports whether onCreate has finished and onDestroy has not yet run.
     */
    fun isInitFragment(): Boolean {
        return isInitFragment
    }

    /**
     * isOpenLucky marks that the lucky-gift list was asked for from this button.
     */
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

    /**
     * The callback passes the current host listener to each block, so the room is hidden before
     * the song choice opens.
     */
    override fun onClickChoiceSong() {


        if (this.user.isLogin) {

            val callback: (((LiveRoomCallbacks?) -> Unit) -> Unit) =
                {
                    it(KaraokeSdk.findKaraokeSDKChatRoomListener())
                }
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

    /**
     * Built once from the saved preset and volumes, then reshown. Picking preset 4 also opens the
     * custom effect dialog before the preset applies.
     */
    override fun onClickEffect() {
        if (user.isLogin) {
            if (effectLiveRoomDialog == null) {

                effectLiveRoomDialog = EffectLiveRoomDialog(
                    requireActivity(),
                    spUtils.presetSelected,
                    spUtils.beatVolume,
                    spUtils.vocalVolume,
                    0,
                    false,
                    {},
                    { effectViewModel.updateTone(it) },
                    { effectViewModel.updateEarBack(it) },
                    { effectViewModel.updateVocalVolume(it) },
                    { effectViewModel.updateBeatVolume(it) },
                    {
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
     * Resets the room to no singer: closes the stop-sing dialog, calls the setNoOneShowTime hook,
     * clears currentSongLiveStream and the gift dialog's song, then calls friendOffLive and
     * cleanGift.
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

    private var loginDialog: ConfirmDialog? = null
    private var exitRoomDialog: ExitDialog? = null
    internal var luckyGiftDialog: LuckyGiftDialog? = null
    private var giftChoose: GiftItem? = null

    /**
     * Unregisters the receiver, cancels timers, dismisses owned dialogs and removes request
     * observers; the observeForever observers are removed by reference at the end, since the
     * lifecycle does not clear them.
     */
    override fun onDestroy() {
        super.onDestroy()
        isInitFragment = false
        hideShowTimeSendSuggestLuckyGift()
        if (isRegisterBroadcastReceiver) {
            isRegisterBroadcastReceiver = false
            activity?.unregisterReceiver(chatRoomReceiver)
        }
        coverRoomDialog?.let {
            it.dismissDialog()
            this.coverRoomDialog = null
        }
        exitRoomDialog = null
        // Countdown cleanup runs only while a countdown is active.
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
        // Each forever observer is removed and its field cleared, so a second onDestroy finds
        // nothing to remove.
        observerUserOnline?.let { firebaseViewModel.roomUserItemObserve.removeObserver(it) }
        observerUserOnline = null
        observerUpdatePosition?.let { liveStreamViewModel.positionLiveStreamObs.removeObserver(it) }
        observerUpdatePosition = null
        //endregion
    }

    /**
     * Marks the service as destroyed in preferences; onCreate sets the flag back to false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        spUtils.isLiveRoomServiceDestroy = true
        firebaseViewModel.cleanDataList()
        System.gc()
    }

    /**
     * Errors are handled only while the mic is off, and isSendMessageToDevTool is set before the
     * code is acted on.
     */
    override fun onErrorAudio(statusError: Int) {
        if (isAdded) {
            // audio callbacks arrive off the main thread
            activity?.runOnUiThread {
                if (!viewModel.isAudioEnable) {
                    viewModel.isSendMessageToDevTool = true
                    onErrorAudioResult(statusError)
                }
            }
        }
    }

    /**
     * A socket that does not connect in time shows an error toast and leaves the room.
     */
    override fun onFiveSecondSocketConnect() {
        val result = requireActivity()
        ToastUtils.displayMessage(result, getString(R.string.msg_error_socket_eror))
        deleteAll()
    }

    /**
     * Built once and reshown later; its callbacks show gift animations, open the lucky-gift
     * dialog, send a gift after cancelling the suggestion timer, remember the chosen gift, load
     * the gift list and open the wallet.
     */
    override fun onGift() {
        if (user.isLogin) {
            if (giftRoomDialog == null) giftRoomDialog = ChatRoomGiftDialog(requireActivity(),
                user,
                liveRoom,
                currentSongLiveStream,
                { showGiftAnimation(it) },
                {
                    luckyGiftDialog = LuckyGiftDialog(requireActivity(),
                        liveRoom,
                        AllLuckyGiftsRequester(this@ChatRoomFragment),
                        LuckyGiftSender(this@ChatRoomFragment))
                },
                {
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

    /**
     * Marks the joined user as connected and refreshes the user list; a tester toast names remote
     * users only, and the local uid also triggers handleAddChairSuccess.
     */
    override fun onJoinChannelSuccess(uId: Int) {
        val intUserIndex = firebaseViewModel.getIndexUserFromUId(uId)
        if (intUserIndex >= 0) {
            if (!liveStreamViewModel.isCheckLocalUid(uId)) ToastUtils.toastRoleTester(
                context!!,
                "Đã kết nối tới ${firebaseViewModel.arrayUser[intUserIndex].name}"
            )
            firebaseViewModel.arrayUser[intUserIndex].isConnectedAnt = true
            updateUserTalk()
        }
        if (liveStreamViewModel.isCheckLocalUid(uId)) handleAddChairSuccess()
    }

    /**
     * Builds the giver from the comment's id, name and picture; friendship status is only
     * requested when the giver is someone else.
     */
    override fun onLuckyGift(comment: Comment) {
        if (user.isLogin) {
            val userInUse = User().apply {
                facebookId = comment.userId
                name = comment.userName
                profileImageLink = comment.userProfile
            }
            userGiveLuckyGiftDialog =
                UserGiveLuckyGiftDialog(requireContext(), user, userInUse, object : UserGiveLuckyGiftDialog.LuckyGiftListener {
                    override fun onSeeHistoryLuckyGift() {
                        viewModel.getLuckyGiftsHistory(comment.luckyGiftGaveId)
                    }

                    override fun onAddFriend() {
                        this@ChatRoomFragment.longToast(R.string.user_following)
                        viewModel.addFriend(user.facebookId, user.password, userInUse.facebookId)
                    }

                    override fun onTakeLuckyGift() {
                        viewModel.takeLuckyGift(comment.luckyGiftGaveId)
                    }
                })
            // The dialog is shown only if it is not already on screen.
            userGiveLuckyGiftDialog?.let { if (!it.isShowing) it.show() }
            if (user.facebookId != userInUse.facebookId) viewModel.getFriendsStatusUserGiveLuckyGift(
                arrayListOf(comment.userId)
            )
        } else openLoginView()
    }

    /**
     * The MC removed this user's chair: the beat stops and the room resets before the subclass
     * hook runs.
     */
    override fun onMCRemoveChair(comment: Comment) {
        playLinkBeat.stop()
        noOneShowTime()
        stopLive()
        handleMCRemoveMyChair()
    }

    /**
     * Needs RECORD_AUDIO first; the toggle logic runs only once the permission is granted.
     */
    override fun onMic() {
        val permissions = arrayListOf(Manifest.permission.RECORD_AUDIO)
        val errorMessage = resources.getString(R.string.setting_permission_audio)
        requestMultiplePermission(permissions, errorMessage) {
            // Plain users need a headset, and cannot turn the mic on while someone's song plays;
            // other roles skip both checks and just toggle.
            if (spUtils.roleUser == UserRoles.USER) {
                if (!HeadsetUtils.getHeadsetUtils().isHeadsetPlug(requireContext())) {
                    longToast(R.string.prepare_recommnended_headphone_mc)
                    return@requestMultiplePermission
                }
                if (effectViewModel.getIsPlaying() && !viewModel.isAudioEnable) {
                    longToast(R.string.msg_error_live_not_mc)
                } else {
                    if (viewModel.isAudioEnable) {
                        stopMicMC(isStopReadDataAudio = false)
                    } else {
                        startMicMC()
                    }
                }
            } else {
                if (viewModel.isAudioEnable) {
                    stopMicMC(isStopReadDataAudio = false)
                } else {
                    startMicMC()
                }
            }
        }
    }

    open fun onOffMic(isTurnOn: Boolean) {
    }

    open fun onOffMicMc(isTurnOn: Boolean) {
    }

    /**
     * The current singer cannot open room info and gets a toast instead.
     */
    override fun onOpenRoomInfo() {
        if (user.isLogin) {
            if (user.facebookId != currentSongLiveStream?.owner?.facebookId) {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openRoomInfo(user, liveRoom, backgroundId)
            } else {
                longToast(R.string.msg_error_live_not_open_page)
            }
        } else openLoginView()
    }

    override fun onOpenDialogChangeTypeRoom() {
    }
    /**
     * Built once; its tabs request the day, week and month tops for this room with a first
     * argument of 0, and picking a user opens their profile.
     */
    override fun onOpenTotalGift() {
        if (user.isLogin) {
            if (topUserInRoomDialog == null) {
                topUserInRoomDialog = GiftRankDialog(requireContext(),
                    {
                        viewModel.getTopUsersInLiveRoomDay(
                            0, liveRoom.id.toLong())
                    },
                    {
                        viewModel.getTopUsersInLiveRoomWeek(
                            0, liveRoom.id.toLong())
                    },
                    {
                        viewModel.getTopUsersInLiveRoomMonth(
                            0, liveRoom.id.toLong())
                    },
                    {
                        if(it!=null){
                            openPersonFlutter(it)
                        }
                    },{
                        CommonUtils.showLevelVip(requireContext(), it, listBgLevel)
                    }
                )
            } else {
                topUserInRoomDialog?.showDialog()
            }
        } else {
            openLoginView()
        }
    }

    /**
     * Runs after the download check; the room is hidden before the song choice opens.
     */
    override fun onOpenSelectSong() {
        if (user.isLogin) {
            showDialogDownloadingBeat(navigateToOtherScreen = {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openChoiceSong(user, liveRoom)
            })
        } else {
            openLoginView()
        }
    }

    override fun onOpenWaitingSong() {
        if (user.isLogin) {
            if (effectViewModel.getIsPlaying()) {
                // The room is hidden before the MC checks, so a refused user has still triggered
                // onHide.
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                // While a song plays, only the MC may open the list, and not while the MC is the singer
                if (mcInfo?.facebookId != user.facebookId) {
                    longToast(
                        StringResources.msg_error_live_not_open_page)
                    return
                }
                if (mcInfo?.facebookId == currentSongLiveStream?.owner?.facebookId) {
                    longToast(
                        StringResources.msg_error_live_not_open_page)
                    return
                }
                KaraokeSdk.findKaraokeSDKChatRoomListener()
                    ?.openWaitingSong(user, liveRoom)
            } else {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWaitingSong(user, liveRoom)
            }
        } else {
            openLoginView()
        }
    }
    /**
     * Marks the user offline and the stream as backgrounded, and removes the gift and lucky-gift
     * dialogs if they are showing.
     */
    override fun onPause() {
        super.onPause()
        viewModel.setOnlineStatus(false)
        liveStreamViewModel.setIsRunOnBackGround(true)
        val giftDialogShowing = giftRoomDialog?.isShowDialog() ?: false
        val isLuckyShowing = luckyGiftDialog?.isShowDialog() ?: false
        if (giftDialogShowing) {
            giftRoomDialog?.removeFragment()
            giftRoomDialog?.dismissDialog()
        }
        if (isLuckyShowing) {
            luckyGiftDialog?.removeFragment()
            luckyGiftDialog?.dismissDialog()
        }
    }

    /**
     * Restores online status and foreground mode for the stream.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setOnlineStatus(true)
        liveStreamViewModel.setIsRunOnBackGround(false)

    }

    /**
     * Same download check as onOpenSelectSong, but the waiting list opens before the room is
     * hidden.
     */
    override fun onSelectSongClick() {
        if (user.isLogin) {
            showDialogDownloadingBeat(navigateToOtherScreen = {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWaitingSong(user, liveRoom)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
            })
        } else {
            openLoginView()
        }
    }

    /**
     * Suggested gifts need a live song; isDefaultGift is set before the send.
     */
    override fun onSendGiftSuggest(sendGift: SendGiftInLiveRoomRequest) {
        if (user.isLogin) {
            if (currentSongLiveStream != null) {
                isDefaultGift = true
                viewModel.sendGiftInRecording(sendGift)
            } else {
                Toast.makeText(requireActivity(),
                    requireActivity().getString(StringResources.room_no_one),
                    Toast.LENGTH_LONG).show()
            }
        } else {
            openLoginView()
        }
    }

    override fun onShowComment() {
        if (user.isLogin) {
            handleShowComment()
        } else {
            openLoginView()
        }
    }

    override fun onShowInfoUser2(user: User?) {
        if (this.user.isLogin) {
            if (user != null) {
                onShowUserInfo(user)
            }
        } else {
            openLoginView()
        }
    }

    /**
     * Built once; the invite entry waits for isLoadedFollowList and otherwise toasts that the
     * follow list is still loading.
     */
    override fun onShowMore() {
        if (user.isLogin) {
            val isRoomGame = (requireActivity() as ChatRoomActivity).isRoomGame
            if (moreActionDialog == null) {
                moreActionDialog = MoreActionDialog(requireContext(),
                    user,
                    liveRoom,
                    backgroundId,
                    isRoomGame,
                    {
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openRoomFamilyDetail(liveRoom.family.id.toLong())
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                    },
                    {
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                    },
                    {
                        if (isLoadedFollowList) {
                            inviteFriendShareDialog = InviteFriendDialog(requireActivity(),
                                listFriend,
                                liveRoom,
                                ChatRoomMessageSender(this),
                                ChatRoomInviteDialogRefresher(this))
                        } else {
                            longToast(
                                StringResources.toast_loading_follow)
                        }
                    }, { onOpenRoomInfo() })
            } else {
                moreActionDialog?.showDialog()
            }
        } else {
            openLoginView()
        }
    }
    internal var topUserInRoomDialog: GiftRankDialog? = null
    internal var inviteFriendShareDialog: InviteFriendDialog? = null
    internal var isLoadedFollowList: Boolean = false
    internal var isDefaultGift: Boolean = false
    private  var moreActionDialog : MoreActionDialog? = null

    override fun onShowUserInfo(user: User) {
        if (this@ChatRoomFragment.user.isLogin) {
            checkInfoUser = true
            getInfoUser(user)
        } else {
            openLoginView()
        }
    }

    /**
     * The tagged user becomes the reply target for the next onSendComment.
     */
    override fun onTagUser(user: User) {
        if (this@ChatRoomFragment.user.isLogin) {
            userReply = user
        } else {
            openLoginView()
        }
    }

    override fun removeTagUser() {
        userReply = null
    }

    /**
     * A new bulletin dialog is built on each call.
     */
    override fun onShowNotice() {
        if (this@ChatRoomFragment.user.isLogin) {
            RoomBulletinDialog(requireActivity(), liveRoom)
        } else {
            openLoginView()
        }
    }

    /**
     * Built once over the Firebase user list and later reshown with the current list.
     */
    override fun onShowMoreUser() {
        if (this@ChatRoomFragment.user.isLogin) {
            if (userRoomDialog == null) {
                userRoomDialog = ChatRoomUserDialog(
                    requireActivity(),
                    user,
                    liveRoom,
                    firebaseViewModel.arrayUser,
                    { onShowUserInfo(it) }) { CommonUtils.showLevelVip(requireContext(), it, listBgLevel) }
            } else {
                userRoomDialog?.showDialog(firebaseViewModel.arrayUser)
            }
        } else {
            openLoginView()
        }
    }


    /**
     * Asks for RECORD_AUDIO with an empty success callback.
     */
    open fun requestPermission() {
        requestMultiplePermission(
            arrayListOf(
                Manifest.permission.RECORD_AUDIO,
            ),
            resources.getString(StringResources.setting_permission_audio)
        ) {
        }
    }

    /**
     * Cancels the suggestion timer, records the default-gift flag and item count, then sends the
     * gift.
     */
    override fun sendGiftInRecording(
        sendGiftInLiveRoomRequest: SendGiftInLiveRoomRequest,
        isDefaultGift: Boolean,
    ) {
        hideShowTimeSendSuggestLuckyGift()
        this.isDefaultGift = isDefaultGift
        this.noItem = sendGiftInLiveRoomRequest.noItem.toLong()
        viewModel.sendGiftInRecording(sendGiftInLiveRoomRequest)
    }

    open fun setSumTotalScore(totalScoreSum: Long) {
    }

    /**
     * Ranking opens only when nothing is playing; otherwise a toast explains why.
     */
    open fun openListRankingUser(user: User) {
        if (!effectViewModel.getIsPlaying()) {
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.openListRankUsers(user)
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
        } else {
            longToast(StringResources.msg_error_live_not_open_page)
        }
    }

    /**
     * Does nothing during the start countdown. The first action hides the room, the second leaves
     * through deleteAll and then reports onFinish and closes, the third only dismisses.
     */
    open fun openExitRoomDialog() {
        if (!isTakeTurns) {
            exitRoomDialog = ExitDialog(requireActivity(),
                {
                    exitRoomDialog?.dismissDialog()
                    exitRoomDialog = null
                    KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                },
                {
                    deleteAll()
                    KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
                    closeActivity()
                },
                {
                    exitRoomDialog?.dismissDialog()
                    exitRoomDialog = null
                })
        }
    }

    open fun showDialogSendSuggestLuckyGift(
        liveRoom: Room?,
        currentSong: Song?,
        user: User?,
    ) {
    }

    open fun openPersonFlutter(userFlutter: User) {
    }

    override fun onStopLiveWhenRunOnBackground() {
        stopLiveStream(false, false)
    }

    /**
     * Built once; confirming leaves the room through deleteAll before the host opens its login
     * view.
     */
    fun openLoginView() {
        if (loginDialog == null) {
            loginDialog = ConfirmDialog(requireActivity(),
                getString(StringResources.msg_noti_login, CommonUtils.getNameApp()),
                getString(StringResources.common_login),
                getString(StringResources.common_cancel),
                {
                    deleteAll()
                    KaraokeSdk.findKaraokeSDKChatRoomListener()?.openLoginView(liveRoom)
                },
                {})
        } else {
            loginDialog?.showDialog()
        }
    }

    open fun removeCombo() {
    }

    /**
     * After leaving the chair, the user's own playing song ends as a user stop, while someone
     * else's stream is just stopped locally.
     */
    open fun removeChair() {
        liveStreamViewModel.removeChair()
        if (effectViewModel.getIsPlaying()) {
            if (currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                stopLiveStream(true, false)
            } else {
                liveStreamViewModel.stopLive()
            }
        }
    }

    open fun removeComment(commentString: String) {
    }

    open fun setCurrentSong(currentSong: Song?) {
    }

    open fun setNoOneShowTime(liveRoom: Room) {
    }

    open fun setOwner2Visible(isVisible: Boolean) {
    }

    open fun setRippleMc(user: User) {
    }

    open fun setValue() {
    }

    /**
     * Only applies when another user sings: takes the song's time base and shows that singer's
     * totalScore from the Firebase list, formatted by prettyCount, or null when the singer is not
     * listed.
     */
    open fun setValueOtherUserLive(song: Song, facebookIdUser: String) {
        if (song.owner.facebookId.compareTo(user.facebookId) != 0) {
            dateTimeUpdatePosition = song.dateTimeUpdatePosition
            val totalGift =
                firebaseViewModel.arrayUser.firstOrNull { it.facebookId == song.owner.facebookId }
                    ?.totalScore?.let {
                        CommonUtils.prettyCount(
                            it.toLong()
                        )
                    }
            updateTotalGift(totalGift)
        }
    }

    override fun onStart() {
        super.onStart()
        networkSpeedMonitor?.startMonitoring()
    }

    override fun onStop() {
        super.onStop()
        networkSpeedMonitor?.stopMonitoring()
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skip setup when there is no host activity or it is already finishing
        val isActivityGone = if (activity != null) activity?.isFinishing ?: false else true
        if (isActivityGone) {
            return
        }
        initViews()
        subscribeUI()
    }

    /**
     * ********************************************************************************************************
     * MULTIPLE PERMISSION
     * ********************************************************************************************************
     */
    fun requestMultiplePermission(
        permissions: List<String>,
        errorsMessage: String,
        callbackSuccess: () -> Unit,
    ) {
        // Returns quietly when detached. PermissionsCheckListener gets the success callback and
        // the message, a Dexter error only toasts the message, and onSameThread delivers results
        // on the calling thread.
        if (!isAdded || activity == null) {
            return
        }
        Dexter.withContext(requireActivity())
            .withPermissions(permissions)
            .withListener(PermissionsCheckListener(callbackSuccess, this, errorsMessage))
            .withErrorListener {
                Toast.makeText(requireContext(), errorsMessage, Toast.LENGTH_SHORT).show()
            }
            .onSameThread()
            .check()
    }

    /**
     * Resumes the beat through play(); no explicit seek is made here.
     */
    override fun seekVideoBeatToZero() {
        playLinkBeat.play()
    }
    var checkVipUser: Boolean = false
    var userSingInfo: User? = null
    var userDialog: UserInfoDialog? = null

    /**
     * Sets the mic state in the view model before the onOffMic hook.
     */
    open fun startMicMC() {
        viewModel.setValueMicMCAudio(true)
        onOffMic(true)
    }

    /**
     * Clears the mic state, stops the mic stream, then calls onOffMic(false).
     */
    open fun stopMicMC(isStopReadDataAudio: Boolean) {
        viewModel.setValueMicMCAudio(false)
        liveStreamViewModel.stopMicMC()
        onOffMic(false)
    }

    /**
     * Stops an active mic, records the song for the room with this user, then starts the stream
     * engine.
     */
    open fun startLiveStream(value: Song) {
        if (effectViewModel.getIsPlaying()) {
            stopMicMC(false)
        }
        viewModel.updateSong("${liveRoom.id}", value, user)
        startLiveStreamEngine(value)
    }

    /**
     * isStop picks stopSong (true) or doneSong (false), and isHasPhone reaches stopSong only. When
     * the mic is off the room resets through noOneShowTime; stopLive runs last in every case.
     */
    fun stopLiveStream(
        isStop: Boolean,
        isHasPhone: Boolean,
    ) {
        playLinkBeat.stop()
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
        if (!viewModel.isAudioEnable) {
            noOneShowTime()
            showViewMicAndLuckyDice()
        }
        stopLive()
    }

    /**
     * Clears the preloaded lyric; the stream stops only when playing and the stop concerns the
     * current user, which also resets the effect dialog's tone.
     */
    open fun stopLive(isStopLiveCurrentUser: Boolean = true) {
        if (lyricContent.isNotEmpty()) {
            lyricContent = ""
        }
        if (effectViewModel.getIsPlaying() && isStopLiveCurrentUser) {
            liveStreamViewModel.stopLive()
            if (effectLiveRoomDialog != null) {
                effectLiveRoomDialog?.resetTone()
            }
        }
        hideShowTimeSendSuggestLuckyGift()
    }

    /**
     * Built once; confirming ends the song as a user stop without the phone flag.
     */
    override fun stopLiveSong() {
        if (stopSingDialog == null) {
            stopSingDialog =
                ConfirmDialog(
                    requireContext(),
                    getString(StringResources.room_stop_sing),
                    getString(StringResources.common_yes),
                    getString(StringResources.common_no),
                    {
                        stopLiveStream(true, false)
                    },
                    {
                    },
                )
        } else {
            stopSingDialog?.showDialog()
        }
    }

    /**
     * Shares the user info request with getInfoUser but sets checkVipUser and keeps the user in
     * userSingInfo.
     */
    override fun showRippleUser(user: User) {
        userSingInfo = user
        viewModel.setInfoUserRequest(liveRoom.id.toString(), user.facebookId)
        checkVipUser = true
    }

    /**
     * Requests friendship status and opens the user dialog; its actions cover block, unblock,
     * friend changes, role changes and opening the user's waiting beats or ranking.
     */
    fun showInfoUser(userInfo: User) {
        val activity = requireActivity() as ChatRoomActivity

        // Ask for the friendship status between the current user and the shown user
        val list = ArrayList<String>()
        list.add(userInfo.facebookId)
        viewModel.getFriendsStatusInfoUser(list)
        viewModel.getFriendsStatusInfoUserObserver.observe(this) {
            handleNetworkResult(
                it!!,
                onSuccess = ChatRoomFriendStatusUpdater(this, userInfo),
                onError = ChatRoomFriendStatusErrorHandler,
            )
        }

        val userDialog =
            UserInfoDialog(
                requireContext(),
                liveRoom,
                user,
                userInfo,
                activity.isRoomGame,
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
                    viewModel.addFriend(user.facebookId, user.password, it.facebookId)
                },
                {
                    viewModel.removeFriend(user.facebookId, user.password, it.facebookId)
                },
                {
                    // Admins are demoted and others promoted; rooms with a family use the family
                    // action types, others the plain admin ones.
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
                    if (it.roomUserType.equals(RoomRole.ADMIN) && liveRoom.family != null) {
                        (requireActivity() as ChatRoomActivity).showProgress()
                        // Old observers are removed and the current value captured so only a new
                        // result triggers the toast, not the value LiveData replays to a fresh
                        // observer.
                        viewModel.expelFromFamilyRequestObserver.removeObservers(this)
                        val previous = viewModel.expelFromFamilyRequestObserver.value
                        val handler = ResultToastHandler(this)
                        viewModel.expelFromFamilyRequestObserver.observe(
                            this,
                            Observer { result -> if (result !== previous) handler(result) },
                        )
                        viewModel.expelFromFamily(it.facebookId)
                    } else {
                        // VIPs lose the role and others gain it; family rooms use the family
                        // member actions instead of the VIP ones.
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
                    // A user's waiting beats open only when nothing is playing.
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
        if (user.isLogin) {
            onShowUserInfo(userInfo)
        } else {
            openLoginView()
        }
    }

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
        initAfterConnectSocketSuccess()
    }

    private var newComment: Comment? = null
    private var dialogNotiRoom: RoomNoticeDialog? = null
    private var isCheckingNetwork = false
    var expiredDialog: ConfirmDialog? = null

    // Resumes with true once Firebase sign-in with the user's custom token succeeds.
    suspend fun attemptSignInWithCustomToken(user: User): Boolean = suspendCoroutine { continuation ->
        if (user.firebaseToken.isNullOrEmpty()) {
            getFirebaseTokenAndcloseActivity()
        } else {
            // On success the cover's cancel button is hidden and the user is added online unless
            // the connect was cancelled; the coroutine resumes with true, or false on failure.
            auth.signInWithCustomToken(user.firebaseToken)
                .addOnCompleteListener(requireActivity()) { task: Task<AuthResult> ->
                    if (task.isSuccessful) {
                        coverRoomDialog?.hideBtnCancel()
                        if (!viewModel.isCancelConnect) {
                            viewModel.addUserOnline(user, liveRoom)
                        }
                        continuation.resume(true)
                    } else {
                        continuation.resume(false)
                    }
                }
        }
    }

    /**
     * Only one check runs at a time. It waits 2 s, then checks every 2 s; after 5 failed checks
     * (about 10 s with retryCount starting at 0) it shows the network dialog. Once connected, the
     * user's own song is stopped and handleReconnection(true) runs.
     */
    private suspend fun checkNetworkWithRetries() {
        if (isCheckingNetwork) return

        isCheckingNetwork = true
        try {
            if (retryCount >= 5) {
                // Hiển thị dialog thông báo
                showDialogNetworkError()
                return
            }

            delay(2000)

            while (true) {
                if (networkSpeedMonitor?.isConnected() == true) {
                    val facebookId = currentSongLiveStream?.owner?.facebookId

                    if (facebookId == user.facebookId) {
                        stopLiveStream(true, false)
                    }
                    handleReconnection(true)
                    return
                }
                retryCount++

                // Nếu đã retry 5 lần, hiển thị thông báo
                if (retryCount >= 5) {
                    showDialogNetworkError()
                    return
                }

                delay(2000) // Đợi 2 giây trước khi thử lại
            }
        } finally {
            // The guard is cleared even when the coroutine is cancelled during a delay.
            isCheckingNetwork = false
        }
    }

    /**
     * The user's own playing song is stopped as a user stop; otherwise only the mic is turned off.
     */
    private fun stopLiveBeforeExitRoom() {
        if (effectViewModel.getIsPlaying()) {
            val currentSongLiveStream = currentSongLiveStream
            if (currentSongLiveStream != null && currentSongLiveStream.owner?.facebookId == user.facebookId) {
                stopLiveStream(true, false)
            } else {
                stopMicMC(false)
            }
        }
    }



    /**
     * The MC may leave the seat, ending their mic or freeing their chair view first; the room
     * owner may remove another MC; other users get a toast; an empty seat offers to add this user.
     */
    override fun onMCClick() {
        if (!user.isLogin) {
            openLoginView()
            return
        }

        val mcInfo = mcInfo
        if (mcInfo != null) {
            if (mcInfo.facebookId == user.facebookId) {
                // Nếu là người dùng hiện tại
                ConfirmDialog(
                    requireActivity(),
                    getString(StringResources.room_remove_mc),
                    getString(StringResources.common_yes),
                    getString(StringResources.common_no),
                    {
                        if (effectViewModel.getIsPlaying()) {
                            val facebookId = currentSongLiveStream?.owner?.facebookId
                            if (facebookId != user.facebookId) {
                                stopMicMC(true)
                            } else {showViewChairWhenMCStopLive()}
                        }
                        viewModel.removeMC(liveRoom.id.toString())
                    },
                    {}
                )
            } else {
                // Nếu là người khác đang giữ ghế MC
                val isRoomOwner = liveRoom.owner.facebookId.equals(user.facebookId)
                if (isRoomOwner) {
                    // Nếu người dùng là chủ phòng
                    ConfirmDialog(
                        requireActivity(),
                        String.format(getString(StringResources.room_owner_remove_mc), mcInfo.name),
                        true,
                        { viewModel.removeMC(liveRoom.id.toString()) },
                        {}
                    )
                } else {
                    // Nếu người dùng không phải chủ phòng
                    val message = String.format(getString(StringResources.room_mc_exist), mcInfo.name)
                    longToast(message)
                }
            }
        } else {
            // Nếu chưa có MC ngồi vị trí đó
            ConfirmDialog(
                requireActivity(),
                getString(StringResources.room_add_mc),
                getString(StringResources.onto_chair),
                getString(StringResources.common_cancel),
                { viewModel.addMC(liveRoom.id.toString()) },
                {}
            )
        }
    }

    /**
     * The reply target is kept only if its name appears in the text. Empty text sends nothing, but
     * the reply target is cleared either way.
     */
    override fun onSendComment(newCommentString: String) {
        var targetId: String? = null
        if (userReply != null && newCommentString.contains(userReply!!.name)) {
            targetId = userReply!!.facebookId
        }
        if (newCommentString.isNotEmpty()) {
            val idFirebase = viewModel.getKeyComment(liveRoom.id.toLong())
            val newCommentTemp = Comment()
            newCommentTemp.dateTime = Date().time
            newCommentTemp.message = newCommentString.toString()
            newCommentTemp.idFirebase = idFirebase
            newCommentTemp.userId = user.facebookId
            newCommentTemp.userName = user.name
            newCommentTemp.userLevel = user.level.toInt()
            newCommentTemp.userProfile = user.profileImageLink
            newCommentTemp.userType = user.roomUserType
            newCommentTemp.vipInfo = user.vipInfo
            newCommentTemp.roomType = "COMMENT"
            newCommentTemp.targetId = targetId
            // When several equipped frames are comment frames, the last one sets the color and
            // resource.
            user.shopEquips.forEach { frame: FrameStyle ->
                if ((frame.type == "CommentFrame")) {
                    newCommentTemp.colorCode = frame.colorCode
                    newCommentTemp.resourceUrl = frame.resourceUrl
                }
            }
            if (userReply != null) {
                newCommentTemp.targetName = userReply!!.name
            }
            newComment = newCommentTemp
            viewModel.addComment(newCommentString, idFirebase, targetId, liveRoom.id.toString())
        }
        userReply = null
    }

    open fun updateValueVolume(byteValueVolume: Int) {}

    /**
     * A value of 1 toasts a connection error; 0 resets retryCount and starts the connectivity
     * check on the view lifecycle scope.
     */
    open fun updateNetworkStatusIcon(networkSpeed: Int) {
        if (networkSpeed == 1) {
            longToast(requireActivity().getString(StringResources.msg_toast_connect_error))
        }

        if (networkSpeed == 0) {
            retryCount = 0
            viewLifecycleOwner.lifecycleScope.launch {
                checkNetworkWithRetries()
            }
        }
    }

    open fun updateLuckyGift(isLuckyGift: Boolean) {}

    open fun updateComment(commentString: String, indexArray: String) {}

    open fun tagComment(user: User) {}

    open fun updateArrayComment(arrayString: String) {}

    open fun updateArrayGift(arrayString: String) {}

    open fun updateRoomName(roomName: String?) {}

    open fun updateCommentComboGift(comment: Comment) {}

    open fun updateUserOnline(arrayUser: List<User>) {}

    open fun updateTotalGift(totalGift: String?) {}

    open fun updatePositionLyric(position: Int?, duration: Int?) {}

    /**
     * process defaults to null, which callers use when only the time label changes.
     */
    open fun updateCurrentPositionAndProgressBar(
        position: String?,
        process: Int? = null
    ) {}

    open fun updateDownloadBeatProgressBar(process: Int?) {}
    open fun updateDownloadBeatFail() {}
}
