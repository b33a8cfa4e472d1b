/*
 * Runs the chat room screen: it reads the room and user from the hosting ChatRoomActivity, joins
 * the room, keeps its state in step with the room's live data, and draws nothing itself. onCreate
 * fills liveRoom, user, preferences and the talk-room view model. onViewCreated then calls
 * initViews, which registers the broadcast receiver and signs in to Firebase with the user's
 * custom token, and subscribeUI, whose addUserOnline result starts the socket. When the talk room
 * reports that Firebase is connected, initAfterConnectSocketSuccess attaches the request observers
 * and subscribeFirebase starts the comment, user and show-time streams; show-time songs reach
 * onShowTime, which runs the countdown, the beat player and the lyric path. Drawing is left to the
 * many open methods with empty bodies, and teardown goes through deleteAll and onDestroy, which
 * remove the observers and dismiss the dialogs.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.BroadcastReceiver
import android.util.Log
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import app.di.AppContainer
import app.model.Comment
import app.model.FriendShare
import app.model.LevelBackground
import app.model.SongNotification
import app.model.User
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectLiveRoomDialog
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.StopBeatDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.ChatRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.EffectViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.FirebaseViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.TalkRoomViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.TalkRoomViewModel.TalkRoomListener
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
import zalroria.ikara.ikarasdk.utils.NetworkSpeedMonitor
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.ikarasdk.video.MixVideoListener
import zalroria.ikara.ikarasdk.video.MixVideoPlayer
import android.animation.ObjectAnimator
import android.content.IntentFilter
import android.os.CountDownTimer
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuth
import kotlin.math.ceil
import kotlin.math.floor
import app.model.Song
import app.model.UserProfile
import app.vip.PlaybackProgress
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.DexterError
import kotlin.jvm.internal.Ref
import app.model.Room
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.EffectCustomRecordDialog
import zalroria.ikara.ikarasdk.ui.dialog.SoundForMcDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatWebDialog
import zalroria.ikara.ikarasdk.utils.PermissionSettingsDialog
import zalroria.ikara.ikarasdk.utils.CommonUtils
import androidx.lifecycle.lifecycleScope
import app.model.ProgressTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import zalroria.ikara.ikarasdk.ui.dialog.FriendInviteDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ConfirmDialog as RoomConfirmDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatRoomUserDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.UserDuetDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.progressTask.ProgressTaskTimer
import zalroria.ikara.ikarasdk.utils.TaskUtils
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.ViewModelProvider
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.ikarasdk.constant.ResultCodes
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.VirtualBackgroundDialog
import android.Manifest
import android.app.Activity
import java.util.ArrayList
import zalroria.ikara.ikarasdk.constant.UserRoles
import zalroria.ikara.ikarasdk.ui.dialog.LuckyGiftDialog
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.GameLobbyDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog
import zalroria.ikara.ikarasdk.utils.HeadsetUtils
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftDialog as RoomLuckyGiftDialog
import app.model.GiftItem
import app.model.LiveSongInfo
import app.request2.SendGiftInLiveRoomRequest
import zalroria.ikara.ikarasdk.ui.dialog.GiftRankDialog
import app.model.SeatState
import zalroria.ikara.ikarasdk.ui.dialog.InviteFriendDialog
import zalroria.ikara.ikarasdk.ui.dialog.MoreActionDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.RoomBulletinDialog
import zalroria.ikara.ikarasdk.ui.dialog.RoomActionDialog
import zalroria.ikara.ikarasdk.ui.dialog.UserInfoDialog as UserDialog
import androidx.fragment.app.activityViewModels
import com.unity3d.player.UnityPlayerActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import zalroria.ikara.ikarasdk.AnimRes
import app.model.SoundForMCModel

/**
 * Open base fragment that takes callbacks from the room widgets and from TalkRoomViewModel through
 * the listed interfaces. The open methods with empty bodies (updateUserOnline, showGiftAnimation,
 * setCurrentSong and the like) do nothing in this class, so the room stays blank until a subclass
 * overrides them. Members that start requests, timers or dialogs keep their state in the fields
 * around them, so this class owns that state and shares it with its subclasses.
 */
open class ChatRoomFragment2 : Fragment(), LuckyGiftTalkView.Listener, HeaderSelvoZaTalkView.Listener,
    FooterSelvozaView.FooterListener, ListCommentSelvozaTalkView.CommentListener, GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentListener, TalkRoomListener,
    LiveStageSelvoZaTalkView.Listener, ListChairSelvozaTalkView.ChairListListener, ChangeTypeRoomView.ChangeTypeListener,
    LiveStageSelvozaTalkViewTablet.Listener, MainSelvoZaUserLiveView.Listener {

    /**
     * Created on the first onClickEffect and reused after that. A headset plug or unplug and
     * opening the custom effect dialog dismiss it, and onClickEffect shows it again.
     */
    private var effectLiveRoomDialog: EffectLiveRoomDialog? = null
    /**
     * Created in checkNetwork from onCreate. Its speed values drive updateNetworkStatusIcon,
     * checkNetworkWithRetries polls its isConnected result, and onDestroy stops it.
     */
    private var networkSpeedMonitor: NetworkSpeedMonitor? = null
    /**
     * Built on the first onGift when the user is logged in. The receiver pushes coin totals to it,
     * onShowTime and noOneShowTime set its song price, and onPause dismisses it while it is shown.
     */
    var giftRoomDialog: ChatRoomGiftDialog? = null

    /**
     * All four view models are built lazily from factory, so factory must be assigned before the
     * first read of any of them. onCreate reads selvoZaTalkRoomViewModel, so an unset factory at
     * that point throws UninitializedPropertyAccessException.
     */
    val viewModel: ChatRoomViewModel by viewModels { factory }
    val firebaseViewModel: FirebaseViewModel by viewModels { factory }
    val selvoZaTalkRoomViewModel: TalkRoomViewModel by viewModels { factory }
    val effectViewModel: EffectViewModel by viewModels { factory }
	/**
	 * Built by showDialogDownloadingBeat when downloads are pending. DOWNLOAD_BEAT_PERCENT
	 * broadcasts refresh its list, and it is dismissed when a download reaches 100 percent.
	 */
	var downloadBeatDialog: DownloadingBeatDialog? = null
	/**
	 * Dismissed by notification id when a download reports a message or reaches 100 percent; the
	 * receiver does nothing with it while it is null.
	 */
	var dialogDownloadingBeatDialogConfirm: StopBeatDialog? = null

    /**
     * Lyric type taken from the last finished download whose typeLyric was neither null nor -1.
     * onStartLive copies it onto the selected lyric before the lyric is fetched.
     */
    private var typeLyric: Int? = null
    /**
     * Beat player for songs that have a videoId. It is created in onCreate, so any member that
     * touches it before onCreate runs throws because the property is still unset.
     */
    lateinit var playLinkBeat: MixVideoPlayer

    /**
     * Non-null only while the show-time countdown dialog exists. onStartLive, onRemoveSong, the
     * timer's onFinish and onDestroy set it back to null so the next showTimeDialog call builds a
     * fresh one.
     */
    var showTimeDialog: LiveCountdownDialog? = null

    /**
     * Gift ranking for the room. sortTopGift orders it by totalScore from high to low and
     * sumTotalScore adds it up, with a null score counted as 0 in both.
     */
    var arrayTopUsersGift: MutableList<User> = ArrayList()
    /**
     * Followed users wrapped as FriendShare(true, user, false) by addFriend2List, which clears it
     * first. The invite dialogs receive this same list object.
     */
    private var listFriend: MutableList<FriendShare> = mutableListOf()
    private var listBgLevel = LevelBackground().arrList
	var spUtils: SdkPreferences = AppContainer.appComponent.spUtils

    /**
     * Drift the beat player may have against the stream position before handlePositionLiveStream
     * shifts it. With ext moving in steps of 10, ext stays between -200 and 200, which is two
     * times this value.
     */
    private val maxSeek: Long = 100
	/**
	 * Counts suggestion timers that finished while someone else was singing. onShowTime schedules
	 * a new suggestion only while it is below 2, so one room visit gets at most two suggestions
	 * from that path.
	 */
	var countSendLuckyGift = 0
    /**
     * Number shown on the countdown dialog. showTimeDialog resets it to 9, and each timer tick
     * shows it and then lowers it by one.
     */
    var count = 9

    /**
     * Background id passed to the room info screen and the more-action dialog; nothing in this
     * file assigns it again.
     */
    private var backgroundId = "BACKGROUND5"
    /**
     * Lyric text known before a live song starts. If it is empty, onStartLive asks the view model
     * for the lyric by key; otherwise it copies the text onto the selected lyric and calls
     * handleGetLyricSuccess at once. stopLive clears it.
     */
    var lyricContent: String = ""

    /**
     * Firebase id of the last song for which a suggestion timer was scheduled. A READY update for
     * the same song does not schedule a second timer.
     */
    private var lastFirebaseId = ""

    /**
     * One receiver per fragment. initViews registers it at most once, and onDestroy unregisters
     * it, both guarded by isReceiverRegistered.
     */
    private val chatRoomReceiver = ChatRoomReceiver()

    /**
     * Inner class, so it can read and change the fragment's fields and call its methods directly.
     * Each action it handles is one of the eight added by intentFilter.
     */
    private inner class ChatRoomReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "LOGOUT", "STOP_LIVESTREAM" -> {
                    // deleteAll reaches the view models and the activity, so the logout or stop
                    // broadcast is dropped when the fragment is not attached.
                    if (!isAdded) return
                    deleteAll()
                }

                "SHOW_TOAST_NATIVE" -> {
                    intent.getStringExtra("TOAST_MESSAGE")?.let {
                        this@ChatRoomFragment2.longToast(it)
                    }
                }

                "DOWNLOAD_BEAT_PERCENT" -> {
                    // The extra holds a JSON array of SongNotification, read with Gson into an
                    // ArrayList so it can be handed to the view model and the dialog.
                    val arrNotification =
                        intent.getStringExtra("DOWNLOAD_BEAT_PERCENT").let { json ->
                            val convert = Gson().fromJson(json, Array<SongNotification>::class.java)
                            convert.toCollection(ArrayList())
                        }
                    // The stored song-to-mp4 map gets new entries in the loop and is written back
                    // to preferences after the loop, so a later onStartLive can find the link by
                    // videoId. A notification missing songId or mp4Link adds nothing.
                    val hashMapMp4Link = spUtils.hashMapMp4Link

                    arrNotification.forEach {
                        if (hashMapMp4Link != null && it.songId != null && it.mp4Link != null) {
                            hashMapMp4Link[it.songId!!] = it.mp4Link!!
                        }

                        // A notification with a message is a download failure or notice: its
                        // confirm dialog is closed and a short toast shows the song name and the
                        // message.
                        if (it.message != null) {
                            dialogDownloadingBeatDialogConfirm?.dismissDialog(it.id)
                            // The name is cut to its first 12 characters plus "..." when longer.
                            // For "Twinkle Twinkle Little Star" with message "done", the toast
                            // reads "Twinkle Twin... - done"; a name of 12 characters or fewer is
                            // shown whole.
                            Toast.makeText(
                                context,
                                "${if (it.songName?.trimStart().toString().length > 12) (it.songName?.substring(0,12)
                                    ?:"") + "..." else it.songName} - ${it.message}",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (it.percent == 100) {
                            // A finished download closes both the list dialog and the confirm
                            // dialog for that notification id.
                            downloadBeatDialog?.dismissDialog()
                            dialogDownloadingBeatDialogConfirm?.dismissDialog(it.id)
                            // typeLyric is kept only when the notification carries one other than
                            // -1; otherwise the earlier value stays.
                            if (it.typeLyric != null && (it.typeLyric == null || it.typeLyric != -1)) {
                                typeLyric = it.typeLyric
                            }
                        }
                    }
                    spUtils.hashMapMp4Link = hashMapMp4Link

                    // The first notification's percent drives the progress bar, while the whole
                    // list replaces the view model's download list and refreshes the dialog. An
                    // empty array gives a null percent to updateDownloadBeatProgressBar.
                    arrNotification.firstOrNull()?.percent.let { per ->
                        viewModel.setListDownload(arrNotification)

                        updateDownloadBeatProgressBar(per)
                        downloadBeatDialog?.updateList(
                            viewModel.listDownloadBeat
                        )
                    }
                }

                "UPDATE_TOTAL_ICOIN" -> {
                    // A missing TOTALICOIN extra reads as 0 and sets the user's coin total to 0.
                    // The gift dialog shows the new total.
                    val totalIcoin = intent.getIntExtra("TOTALICOIN", 0)
                    user.totalIcoin = totalIcoin.toLong()
                    giftRoomDialog?.updateIcon(user.totalIcoin)
                }

                "ACTION_DOWN" -> {
                    // A missing IS_TOUCH extra is read as false.
                    selvoZaTalkRoomViewModel.setIsTouch(
                        intent.getBooleanExtra("IS_TOUCH", false)
                    )
                }

                "ON_NOTIFICATION" -> {
                    // onOpenToFlutter sets isOpenToFlutter before PayloadNotifier runs, so the
                    // onPause that follows keeps the user marked online.
                    intent.getStringExtra("PAYLOAD")?.let {
                        onOpenToFlutter(PayloadNotifier(this@ChatRoomFragment2, it))
                    }
                }

                // The platform sends state 0 for an unplugged headset and 1 for a plugged one.
                // Both branches close the effect dialog, turn off the MC mic and end the user's
                // own live song with a toast; they differ in the message and in the flag passed to
                // hideTexHeadset. A missing state reads as -1 and matches neither branch.
                Intent.ACTION_HEADSET_PLUG -> {
                    when (intent.getIntExtra("state", -1)) {
                        0 -> {
                            effectLiveRoomDialog?.dismissDialog()
                            // The MC mic is stopped whenever it is on, whether or not a song is
                            // playing.
                            if (viewModel.isAudioEnable) {
                                stopMicMC(false)
                            }

                            // Only a song that is playing is stopped; stopLiveStream with isStop
                            // true ends it through stopSong rather than doneSong.
                            if (effectViewModel.getIsPlaying()) {
                                ToastUtils.displayMessage(
                                    requireActivity(),
                                    getString(R.string.msg_error_headset_unplug)
                                )
                                stopLiveStream(
                                    isStop = true,
                                    isHasPhone = false
                                )
                            }
                            // The countdown dialog, if open, updates its headset notice: false
                            // after an unplug.
                            showTimeDialog?.hideTexHeadset(false)
                        }

                        1 -> {
                            effectLiveRoomDialog?.dismissDialog()

                            if (viewModel.isAudioEnable) {
                                stopMicMC(false)
                            }

                            if (effectViewModel.getIsPlaying()) {
                                ToastUtils.displayMessage(
                                    requireActivity(),
                                    getString(R.string.msg_error_headset_plug)
                                )
                                stopLiveStream(
                                    isStop = true,
                                    isHasPhone = false
                                )
                            }
                            // true after a plug, the opposite of the unplug branch.
                            showTimeDialog?.hideTexHeadset(true)
                        }
                    }
                }
            }
        }
    }
    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment reaches STARTED. The game screens start through it, and their result is
     * ignored.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Puts the room bulletin into the comment stream. Every type string the view model hands back
     * goes to handleCallBack with this bulletin as its comment.
     */
    private fun addCommentBulletin() {
        val bulletin = createCommentBulletin()
        firebaseViewModel.handleArrayComment(bulletin) {
            handleCallBack(it, bulletin)
        }
    }

    /**
     * Rebuilds listFriend from scratch, so calling it twice with the same followings leaves one
     * entry per user, not two.
     */
    internal fun addFriend2List(allFollowings: List<User>) {
        listFriend.clear()
        allFollowings.forEach {
            listFriend.add(FriendShare(true, it, false))
        }
    }

    /**
     * Only onPlay is forwarded, to handleYoutubeMp4Play; errors, completion, position and volume
     * callbacks are ignored. The listener is set before the link is handed over so the first play
     * callback is not missed.
     */
    private fun addYoutubeMp4(mp4link: String?) {
        playLinkBeat.setMixVideoListener(object : MixVideoListener {
            override fun onPlay() {
                handleYoutubeMp4Play()
            }

            override fun onError() {
            }

            override fun onComplete() {
            }

            override fun updatePosition(current: Int, position: Int) {

            }

            override fun updateRealVolume(realVolume: Float) {

            }
        })

        // A null link means no mp4 was stored for the song's videoId. The user is told and the
        // song is ended with stopSong.
        if (mp4link != null) {
            handleYoutubeMp4Link(mp4link)
        } else {
            ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_handle_mp4))
            stopLiveStream(
                isStop = true,
                isHasPhone = false
            )
        }
    }

    /**
     * Called from onCreate before a view exists, so it observes with the fragment as owner. A
     * speed of 1 shows a toast and 0 starts the reconnect loop in updateNetworkStatusIcon.
     */
    private fun checkNetwork(mContext: Context) {

        networkSpeedMonitor = NetworkSpeedMonitor(mContext)

        networkSpeedMonitor?.networkSpeed?.observe(this) { speed ->
            updateNetworkStatusIcon(speed)
        }

        networkSpeedMonitor?.startMonitoring()

    }

    /**
     * Builds the bulletin comment. comboId is set to the room id so updateCommentBulletin can find
     * and update the same entry later.
     */
    private fun createCommentBulletin(): Comment {
        return Comment().apply {
            // A null or empty bulletin, or the literal text "null", is replaced by the default
            // bulletin string.
            message =
                if (liveRoom.bulletin.isNullOrEmpty() || liveRoom.bulletin == "null") resources.getString(
                    R.string.room_bulletin_default
                ) else liveRoom.bulletin
            roomType = "BULLETIN"
            idFirebase = ""
            comboId = liveRoom.id.toString()
            userName = "${resources.getString(R.string.common_notice)}: "
        }
    }

    /**
     * Song now on stage. onShowTime sets it and noOneShowTime clears it, and most live checks in
     * this class test it for null first.
     */
    var currentSongLiveStream: Song? = null

    /**
     * One-shot timer for the lucky gift suggestion. hideShowTimeSendSuggestLuckyGift cancels it,
     * and handelSuggestSendLuckyGift replaces it.
     */
    private var countDownTimerSendGift: CountDownTimer? = null
    /**
     * Last family invite the user accepted. A callback with the same dateTime is ignored, so one
     * invite does not open a second dialog.
     */
    private var lastInvite: Comment? = null
    /**
     * These observers are added with observeForever, which has no lifecycle owner, so their
     * references are kept and onDestroy removes each one by hand.
     */
    private var observerUpdatePosition: Observer<PlaybackProgress>? = null
    private var auth: FirebaseAuth? = null
    private var observerUserOnline: Observer<ChildEvent<User>>? = null

	/**
	 * Set true when a user-info request is sent; nothing in this file sets it back to false.
	 */
	internal var checkInfoUser = false
    /**
     * Set true by onCheckBirthdaySinger together with giftEffect when the gift effect request is
     * sent.
     */
    var isCheckBirthday = false
    /**
     * Holds a profile with only facebookId filled, for the singer whose gift effect was requested
     * last.
     */
    var giftEffect: UserProfile? = null
    /**
     * A true result restarts the suggestion timer while a song is on stage and the room is open,
     * and cancels it otherwise. A false result and an error change nothing.
     */
    private fun firebaseShowTimeResult(result: ApiResult<Boolean>?) {
        result?.handleNetworkResult(
                onSuccess = { shouldEnable ->
                    if (shouldEnable) {
                        if (currentSongLiveStream != null && !liveRoom.isCloseRoom) {
                            handelSuggestSendLuckyGift()
                        } else {
                            hideShowTimeSendSuggestLuckyGift()
                        }
                    }
                },
                onError = {})
    }

    /**
     * On success the token is stored on the passed user. On failure the activity is finished first
     * and the SDK listener is then asked for a new token. Each call adds another observer to
     * getFirebaseTokenObserver.
     */
    fun getFirebaseTokenAndRetry(user: User) {
        viewModel.getFirebaseToken(user.facebookId, user.password)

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

    /**
     * Used when no token is available: the user sees an error, the host is asked for a new token,
     * and the activity is finished.
     */
    fun getFirebaseTokenAndcloseActivity() {
        longToast(requireContext().getString(R.string.msg_error_connect_firebase))
        val listener = KaraokeSdk.findKaraokeSDKChatRoomListener()
        listener?.getFirebaseToken()
        closeActivity()
    }

    /**
     * Sends the user-info request for this room and marks checkInfoUser so the reply can be told
     * apart.
     */
    private fun getInfoUser(user: User) {
        viewModel.setInfoUserRequest(liveRoom.id.toString(), user.facebookId)
        checkInfoUser = true
    }

    /**
     * A getter, so each read builds a new IntentFilter. The eight actions match the branches of
     * ChatRoomReceiver; the headset action string is the same as Intent.ACTION_HEADSET_PLUG.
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

    /**
     * Any running timer is cancelled first, so at most one suggestion timer exists. With 75000 and
     * 1000 the timer runs 75 seconds, and its ticks do nothing.
     */
    private fun handelSuggestSendLuckyGift() {
        hideShowTimeSendSuggestLuckyGift()
        countDownTimerSendGift = object : CountDownTimer(TIMESHOWDIALOGSUGGESTLUCKYGIFT.toLong(), COUTERTIME.toLong()) {
            override fun onTick(millisUntilFinished: Long) {}

            // When the timer ends the song is checked again, because it may have finished during
            // the 75 seconds.
            override fun onFinish() {
                if (currentSongLiveStream != null) {
                    // Only a listener's suggestion counts toward countSendLuckyGift; the singer
                    // gets the suggestion without counting.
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

    /**
     * Acts on type strings from the comment stream; types not listed are ignored.
     */
    fun handleCallBack(type: String, comment: Comment) {
        when (type) {
            "firebase_user_type_invite_family" -> {
                // An invite with the same dateTime as the last accepted one has already been
                // answered.
                if (lastInvite != null) {
                    if (lastInvite!!.dateTime == comment!!.dateTime) {
                        return
                    }
                }
                // Accepting remembers the invite and asks the view model to join the family of the
                // sender; declining does nothing.
                ConfirmDialog(requireActivity(), comment!!.userNotification,
                        {
                            lastInvite = comment
                            viewModel.inviteJoinFamily(comment!!.fromFacebookId)
                        },
                        {})
            }
            "firebase_user_type_remove_15s_not_start" -> {
                // Ends the user's song with stopSong and without the phone flag.
                stopLiveStream(true, false)
            }
            "firebase_user_type_block", "firebase_user_type_server_remove_user" -> {
                // A blocked or server-removed user sees the message and leaves the room through
                // deleteAll.
                Toast.makeText(requireContext(), comment.message, Toast.LENGTH_LONG).show()
                deleteAll()
            }
            "BECOMEADMIN" -> {
                // Both becoming and losing admin go to setRoomUserAdmin, which is empty in this
                // class.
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
        // An event that is none of the three kinds reaches no callback, and a callback left out of
        // the call defaults to doing nothing.
        if (this is ChildEvent.ChildAdded) {
            onChildAdded.invoke(this)
        } else if (this is ChildEvent.ChildRemoved) {
            onChildRemoved.invoke(this)
        } else if (this is ChildEvent.ChildChanged) {
            onChildChanged.invoke(this)
        }
    }

    /**
     * Domain and port are stored on the room before initLiveStream so the view model starts with
     * them.
     */
    private fun initSocket(domain: String, port: Int) {
        liveRoom.domain = domain
        liveRoom.port = port
        selvoZaTalkRoomViewModel.initLiveStream(user, liveRoom)

        // Position updates from another user's stream feed the progress label through
        // updateCurrentPositionAndProgressBar.
        selvoZaTalkRoomViewModel.liveStreamUpdatePositionOtherUserObs.observe(this, Observer {
            updateCurrentPositionAndProgressBar(it)
        })
    }

    /**
     * Signs in again with the stored token. When auth has not been set up, or sign-in fails, an
     * automatic reconnect shows the network dialog and a manual one leaves the room.
     */
    fun handleReconnection(isAutoReconnect: Boolean) {
        // auth is set in initViews, so this branch is taken only after the first sign-in was
        // tried.
        if (auth != null) {
            auth = FirebaseAuth.getInstance()
            if (user.firebaseToken.isNullOrEmpty()) {
                getFirebaseTokenAndcloseActivity()
            } else {
                auth!!.signInWithCustomToken(user.firebaseToken)
                        .addOnCompleteListener(requireActivity()) { task ->
                            if (task.isSuccessful) {
                                // The user is added to the online list again only if Firebase's
                                // user list does not already hold their facebookId, so a reconnect
                                // does not add them twice.
                                if (firebaseViewModel.arrayUser.firstOrNull() { it.facebookId == user.facebookId } == null) {
                                    viewModel.addUserOnline(user, liveRoom)
                                }
                                // A user without a uid gets one from CommonUtils.getUidNotLogin,
                                // built from their facebookId.
                                val uId: Int = if (user.uid == null) {
                                    CommonUtils.getUidNotLogin(user.facebookId)
                                } else {
                                    user.uid!!
                                }
                                selvoZaTalkRoomViewModel.getUserInfoByUid(uId)
                            } else {
                                // handleReconnection(true) comes from checkNetworkWithRetries, and
                                // false from the dialog's reconnect button, so a failed manual
                                // retry leaves instead of looping back to the dialog.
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

    /**
     * Ends the song with doneSong, since isStop is false.
     */
    fun onErrorWhenConvertFileWavResult() {
        ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_handle_beat))
        stopLiveStream(isStop = false, isHasPhone = false)
    }

    /**
     * Acts only when the current user owns the song on stage; codes other than 0, 1 and 2 are
     * ignored.
     */
    private fun onErrorAudioResult(errorCode: Int) {
        when (errorCode) {
            // Code 0 shows the out-of-memory message and ends the song with stopSong.
            0 -> {
                if (currentSongLiveStream != null) {
                    if (currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                        ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_out_of_memory))
                        stopLiveStream(isStop = true, isHasPhone = false)
                    }
                }
            }
            // Codes 1 and 2 show the incoming-call message and end the song with isHasPhone true.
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

    /**
     * A null uid counts as not a game room. CoverDialog is built with this result in onCreate.
     */
    private fun isGameRoom(): Boolean {
        return liveRoom.uid != null && liveRoom.uid == 100000 //ID ROOM FOR GAME
    }

    /**
     * A null kind gives false.
     */
    fun isKaraRoom(): Boolean {
        return liveRoom.kind == "KARA"
    }

    /**
     * giftEffect holds only the singer's facebookId until the gift effect reply arrives.
     */
    private fun onCheckBirthdaySinger(facebookId: String) {
        val profile = UserProfile()
        profile.facebookId = facebookId
        giftEffect = profile
        viewModel.setGiftEffectRequest(liveRoom.id.toString(), facebookId)
        isCheckBirthday = true
    }

    /**
     * Registered with observeForever, so it keeps working without a lifecycle owner until
     * onDestroy removes observerUpdatePosition.
     */
    private fun onHandlePositionLiveStream() {
        var lastPosition: Int = 0
        // The talk room follows the live song's position on its lyric view.
        observerUpdatePosition = Observer {
            updatePositionLyric(it.position, it.duration)
        }

        selvoZaTalkRoomViewModel.positionLiveStreamObs.observeForever(observerUpdatePosition!!)
    }

    /**
     * Each event from roomUserItemObserve is handed to handleFirebaseResult with
     * AddUserToListHandler and RemoveUserHandler. The observer is added with observeForever and
     * removed in onDestroy.
     */
    private fun observeUserOnline() {
        // Users joining or leaving the room update the online list.
        observerUserOnline = Observer {
            handleFirebaseResult(it, AddUserToListHandler(this), RemoveUserHandler(this))
        }

        firebaseViewModel.roomUserItemObserve.observeForever(observerUserOnline!!)
    }

    /**
     * Shared by all instances and mutable. UNITY_ACTION and FULL_SCREEN_GAME name the broadcasts
     * sent to the game screen; TIMESHOWCOMMENT is the 5000 ms wait before comments are observed.
     */
    companion object {
        var UNITY_ACTION = "UNITY_ACTION"
        var FULL_SCREEN_GAME = "FULL_SCREEN_GAME"
        /***
         * Thời gian giữ im lặng để hiện dialog gợi ý mua lucky gift
         * **/
        var TIMESHOWDIALOGSUGGESTLUCKYGIFT: Int = 75000
        /**
         * Tick length in ms for the suggestion timer; the ticks themselves do nothing.
         */
        var COUTERTIME = 1000
        var TIMESHOWCOMMENT: Long = 5000
        var ON_CLOSE_GAME_VIEW = "onCloseGameView"
        var ON_OPEN_WALLET = "onOpenWallet"
    }
    /**
     * Reference time for the position label. It is set to Date().time when the user's own song
     * starts and to the song's value when another user sings.
     */
    private var dateTimeUpdatePosition = 0L;
    /**
     * Offset added to the stream position when the beat is seeked. It moves in steps of 10 between
     * -200 and 200, and onShowTime resets it to 0 when the user's own song enters PREPARE.
     */
    private var ext = 0L

    /**
     * Set by onOpenToFlutter and cleared in onResume. While true, onPause keeps the user online
     * and shouldForegroundAudio returns false.
     */
    private var isOpenToFlutter: Boolean = false

    /**
     * Keeps the lyric, the label and the beat player in step with the stream, and ends the song
     * when the frames run out. lastPosition is the last positionFrame seen.
     */
    private fun handlePositionLiveStream(
        fragment: ChatRoomFragment2,
        lastPosition: Ref.LongRef,
        progress: PlaybackProgress
    ) {
        val positionFrame = progress.positionFrame
        val durationFrame = progress.durationFrame
        val position = progress.position
        val duration = progress.duration

        // The lyric position is pushed only for songs without a videoId.
        if (fragment.currentSongLiveStream != null && fragment.currentSongLiveStream?.videoId != null) {
        } else {
            updatePositionLyric(
                position.toInt(),
                duration.toInt()
            )
        }

        if (positionFrame < durationFrame && durationFrame != 0L) {
            // With no song duration the label shows the stream position; otherwise it shows
            // dateTimeUpdatePosition plus the song duration. The bar is a percentage, e.g. 30000
            // of 120000 ms gives 25, and is 0 when duration is 0.
            if (currentSongLiveStream == null || currentSongLiveStream!!.duration == 0) {
                val progress = CommonUtils.convertMilisecond2String(position)
                updateCurrentPositionAndProgressBar(
                    progress,
                    (if (duration != 0) position * 100L / duration else 0L).toInt()
                )
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.getCurrentPosition(progress)

            } else {
                val progress = CommonUtils.convertMilisecond2StringWithDuration(
                    (dateTimeUpdatePosition) + (currentSongLiveStream?.duration ?: 0)
                )
                updateCurrentPositionAndProgressBar(
                    progress,
                    (if (duration != 0) position * 100L / duration else 0L).toInt()
                )
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.getCurrentPosition(progress)

            }

            // The beat is adjusted at most once per new positionFrame.
            if (positionFrame != lastPosition.element) {
                lastPosition.element = positionFrame

                // Shift the beat's offset in steps of 10 while it drifts from the stream position
                val delay = playLinkBeat.currentPosition - position

                // Example: beat at 5300 and stream at 5000 give a delay of 300, above 100, so ext
                // goes from 0 to -10 and the beat seeks to 4990. A delay between -100 and 100
                // returns without seeking.
                if (delay > fragment.maxSeek) {
                    if (ext > -fragment.maxSeek * 2) {
                        ext -= 10
                    }
                } else if (playLinkBeat.currentPosition - position < -fragment.maxSeek) {
                    if (ext < fragment.maxSeek * 2) {
                        ext += 10
                    }
                } else {
                    return
                }
                // The seek happens only after one of the two drift branches moved ext.
                playLinkBeat.seekTo(position + ext)

            }
        } else {
            // When positionFrame reaches durationFrame, or durationFrame is 0, the song ends with
            // doneSong. A duration of 0 also shows the incoming-call message.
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
     * Forwards the end of a sound to the passed fragment's sound dialog, if one is set.
     */
    fun onPlaySoundDone(fragment: ChatRoomFragment2) {
        fragment.soundMCDialog?.onPlayDone()
    }

    /**
     * Takes the song now on stage, or null when the stage is empty. For a non-null song it updates
     * state by status and always checks the singer's gift effect. For null it clears the stage and
     * stops playback.
     */
    fun onShowTime(currentSongLiveStream: Song?) {
        if (currentSongLiveStream != null) {
            this.currentSongLiveStream = currentSongLiveStream
            val currentSongLiveStream1Owner: User? = currentSongLiveStream.owner

            // The countdown opens only for the user who owns the song while it is in PREPARE.
            if (currentSongLiveStream1Owner != null) {
                if (currentSongLiveStream1Owner.facebookId.equals(
                        user.facebookId
                    ) && currentSongLiveStream.status == LiveSongInfo.PREPARE
                ) {
                    // A new turn starts with no beat offset.
                    ext = 0
                    // Exceptions from stopping the mic or dismissing the gift dialog are caught
                    // and ignored, so the countdown still opens.
                    try {
                        if (effectViewModel.getIsPlaying())
                            stopMicMC(false)
                        giftRoomDialog?.dismissDialog()
                    } catch (e: Exception) {
                    }
                    showTimeDialog()
                }
            }
            // In READY the song is live: the gift dialog shows its price, the singer's total score
            // is requested and the other user's position base is set.
            if (currentSongLiveStream.status == LiveSongInfo.READY) {
                giftRoomDialog?.setValueXu(this.currentSongLiveStream)
                getDataUserLive(currentSongLiveStream)

                setValueOtherUserLive(currentSongLiveStream, user.facebookId)

                // A suggestion is scheduled only for a logged-in listener, fewer than two times,
                // and once per song firebaseId.
                if (user.isLogin && countSendLuckyGift < 2 && this.currentSongLiveStream?.owner?.facebookId != user.facebookId && lastFirebaseId != this.currentSongLiveStream?.firebaseId) {
                    lastFirebaseId = this.currentSongLiveStream?.firebaseId.toString()
                    handelSuggestSendLuckyGift()
                }
            }

            // Runs for every status, so each update asks again for the singer's gift effect.
            onCheckBirthdaySinger(currentSongLiveStream.owner.facebookId)
            setCurrentSong(currentSongLiveStream)

        } else {
            // The owner flag and the stored song are read before noOneShowTime sets
            // currentSongLiveStream to null.
            var needStopLiveStream = false

            var isOwnerBySelf = false
            if (this.currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                isOwnerBySelf = true
            }

            // Playback is stopped only if a song was on stage before this update.
            needStopLiveStream = this.currentSongLiveStream != null
            val currentSongLiveStreamStored = this.currentSongLiveStream

            noOneShowTime()

            hideDialogSuggestGift()

            setCurrentSong(null)

            // For another user's song the remote video surface is removed first; stopLive is then
            // told whether the user was the singer.
            if (needStopLiveStream) {
                if (!isOwnerBySelf) {
                    selvoZaTalkRoomViewModel.handleRemoveSurfaceView(
                        currentSongLiveStreamStored
                    )
                }
                stopLive(isOwnerBySelf)
            }
        }
    }

    /**
     * Non-null only while the custom effect dialog exists; its onDismiss sets it back to null.
     */
    private var effectCustomRecordDialog: EffectCustomRecordDialog? = null

    /**
     * The preset dialog is hidden while the custom dialog is open and shown again when the custom
     * dialog closes.
     */
    private fun openDialogCustomEffect() {
        effectLiveRoomDialog?.dismissDialog()

        // Only one custom dialog exists at a time, so a second call while it is open does nothing.
        if (effectCustomRecordDialog == null) {
            effectCustomRecordDialog = EffectCustomRecordDialog(requireActivity(),
                onDismiss = {

                    effectCustomRecordDialog = null
                    effectLiveRoomDialog?.showDialog()
                }, onUpdateEchoValue = {
                    effectViewModel.updateEchoValue(it)
                }, onUpdateDelayValue = {
                    effectViewModel.updateDelayValue(it)
                }, onUpdateBassValue = {
                    effectViewModel.updateBassValue(it)
                }, onUpdateTrebleValue = {
                    effectViewModel.updateTrebleValue(it)

                })
        }
    }


    /**
     * Set in onCreate to a blank Room, then replaced by the activity's room when the activity has
     * one.
     */
    lateinit var liveRoom: Room

    /**
     * Sound dialog for the MC; onPlaySoundDone tells it when a sound has finished.
     */
    private var soundMCDialog: SoundForMcDialog? = null

    /**
     * Needs a web token in preferences. The game page is opened with that token as a query
     * parameter; leaving tells the view model, and the wallet button opens the wallet.
     */
    fun openGameZodiac() {
        // An empty token shows the generic error message instead.
        if (spUtils.tokenWebView.isNotEmpty()) {
            val openUrl = "https://www.games.example/zodiac-game/?parameters=${spUtils.tokenWebView}"

            ChatWebDialog(
                this.requireContext(),
                openUrl,
                onExitGame = {
                    viewModel.exitZodiacGame(user.facebookId)
                },
                onOpenWallet = {
                    openWallet()
                }).showDialog()
        } else {
            context?.let {
                ToastUtils.displayMessage(
                    it, it.getString(
                        StringResources.msg_error_happen
                    )
                )
            }
        }
    }

    /**
     * Opens a profile screen unless the user is the one singing now. With no song on stage the
     * owner id is null and the screen opens.
     */
    private fun openPersonFlutter(onHandleScreenFlutter: () -> Unit) {
        val facebookId = currentSongLiveStream?.owner?.facebookId
        // A singer who opens another page sees a message and stays in the room.
        if (facebookId == user.facebookId) {
            longToast(StringResources.msg_error_live_not_open_page)
            return
        }

        onOpenToFlutter(onHandleScreenFlutter)
    }

    /**
     * Opens the wallet through the SDK listener and hides the room. The context must be a
     * ChatRoomActivity whose liveRoom is not null.
     */
    private fun openWallet() {
        onOpenToFlutter {
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(true)
            // onHide gets the activity's room with false as its second argument.
            KaraokeSdk.findKaraokeSDKChatRoomListener()
                ?.onHide((context as ChatRoomActivity).liveRoom!!, false)
        }
    }

    /**
     * Asks Dexter for the permissions and runs onPermissionGranted through PermissionCheckListener
     * when they are granted. Nothing happens while the fragment is detached.
     */
    private fun requestMultiplePermission(
        permission: List<String>,
        errorsMessage: String,
        onPermissionGranted: () -> Unit,
    ) {
        // requireActivity would throw while detached, so the request is skipped then.
        if (isAdded && activity != null) {
            Dexter.withContext(requireActivity())
                .withPermissions(permission)
                .withListener(
                    PermissionCheckListener(
                        this,
                        onPermissionGranted,
                        errorsMessage
                    )
                )
                .withErrorListener {
                    requestMultiplePermissionError(this, errorsMessage, it)
                }
                .onSameThread()
                .check()
        }
    }

    /**
     * Shows the settings dialog with the error message; cancelling it runs CloseActivityAction2,
     * which closes the activity.
     */
    private fun requestMultiplePermissionError(
        requestFragment: ChatRoomFragment2,
        errorsMessage: String,
        error: DexterError
    ) {
        PermissionSettingsDialog.showSettingsDialog(requestFragment.requireActivity(),
            errorsMessage,
            onCancel = CloseActivityAction2(requestFragment)
        )
    }

    /**
     * Broadcast with no extras, sent before leaving or switching games while a game runs.
     */
    private fun sendBroadcastToUnity() {
        val intent = Intent(UNITY_ACTION)
        requireContext().sendBroadcast(intent)
    }

    /**
     * False while a Flutter screen is open. Otherwise it is false only when isOnGameFishHunter and
     * isOnGame are both true; if either is false the result is true.
     */
    private fun shouldForegroundAudio(): Boolean {
        return !isOpenToFlutter && (!selvoZaTalkRoomViewModel.isOnGameFishHunter() || !selvoZaTalkRoomViewModel.isOnGame())
    }

    /**
     * With no downloads pending the next screen opens at once. Otherwise the download list is
     * shown first, and its select-song button closes the list and opens the next screen.
     */
    private fun showDialogDownloadingBeat(navigateToOtherScreen: () -> Unit) {
        if (viewModel.listDownloadBeat.isEmpty()) {
            navigateToOtherScreen.invoke()
        } else {
            // The dialog is built once; later calls show it again with the current list.
            if (downloadBeatDialog == null) {
                downloadBeatDialog = DownloadingBeatDialog(
                    requireActivity(),
                    viewModel.listDownloadBeat,
                    onRemoveClick = { downloadBeat ->
                        StopBeatDialog(requireContext(), downloadBeat, RemoveDownloadSong(this))
                    },
                    onOpenSelectSongClick = {
                        downloadBeatDialog?.dismissDialog()
                        navigateToOtherScreen.invoke()
                    })
            } else {
                // Passing the list again lets the dialog show downloads added since it was built.
                downloadBeatDialog?.showDialog(viewModel.listDownloadBeat)
            }
        }
    }

    /**
     * True while the countdown for the user's turn runs. openExitRoomDialog does nothing while it
     * is true, and onDestroy cancels the countdown only when it is true.
     */
    private var isTakeTurns = false
    /**
     * Built on the first onShowMoreUser; updateArrayUser and updateUserTalk push user lists to it.
     */
    var userRoomDialog: ChatRoomUserDialog? = null

    /**
     * Shared by signInWithRetry and checkNetworkWithRetries. The network dialog's reconnect button
     * and a speed of 0 set it back to 0.
     */
    private var retryCount = 0
	var userLiveDuetDialog: UserDuetDialog? = null
    private var dialogNetworkError: RoomConfirmDialog? = null
    private var inviteFriendDialog: FriendInviteDialog? = null
    private var stopGameDialog: ConfirmDialog? = null
    /**
     * Ten-second timer for the show-time countdown, different from countdownTimer below, which
     * times daily tasks.
     */
    private var countDownTimer: CountDownTimer? = null

	/**
	 * Created in onCreate only when the room has an id; startTrackingProgress and
	 * cancelClockProgress use it.
	 */
	var countdownTimer: ProgressTaskTimer? = null

    /**
     * Opens the friend invite list. The VIP badge opens the level view, and choosing a friend
     * sends the room invite through the view model.
     */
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


    /**
     * Keeps a single network dialog. Confirm leaves the room; reconnect clears retryCount and
     * tries handleReconnection(false) once the fragment is attached with a view.
     */
    private fun showDialogNetworkError() {
        val dialog = dialogNetworkError
        if (dialog == null) {
            // The dialog is created on the first call and reshown on later calls.
            dialogNetworkError = RoomConfirmDialog(requireActivity(),
                "DISCONNECT",
                canReconnect = true,
                onConfirm = {
                    deleteAll()
                },
                onReconnect = {
                    retryCount = 0
                    if (isAdded && view != null) {
                        // The coroutine belongs to the view lifecycle, so it is cancelled when the
                        // view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch {
                            try {
                                // Waits in 100 ms steps until the fragment is attached and has a
                                // view, since handleReconnection needs the activity.
                                while (!isAdded || view == null) {
                                    delay(100L)
                                }
                                handleReconnection(false)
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


    /**
     * Asks before ending the running fish hunter game. Confirming tells the game to stop and then
     * runs openGame. A dialog already on screen is not opened again.
     */
    private fun showDialogStopGameDialog(openGame: () -> Unit) {
        // Returns early only when the last dialog is still showing; a closed one is replaced.
        if (stopGameDialog != null && stopGameDialog?.isShowDialog == true) {
            return
        }
        // The cancel button does nothing.
        stopGameDialog = ConfirmDialog(requireContext(),
            getString(StringResources.msg_exit_fish_hunter),
            getString(StringResources.btn_agree),
            getString(
                StringResources.btn_cancel
            ),
            confirmClickListener = {
                sendBroadcastToUnity()
                openGame()
            },
            cancelClickListener = {
            })

    }

    /**
     * Asks the running game to go full screen instead of starting a second copy.
     */
    private fun showFullScreenGame() {
        val intent = Intent(FULL_SCREEN_GAME)
        requireContext().sendBroadcast(intent)
    }
	/**
	 * Daily task being tracked. stopLive cancels its clock only when the task id is a singing
	 * task.
	 */
	var progressTask: ProgressTask? = null

    /**
     * Runs the user's turn: a dialog with a ten-second countdown in one-second ticks. Start begins
     * the song; remove, or the timer running out before the song is READY, gives the turn up.
     */
    private fun showTimeDialog() {
        isTakeTurns = true
        count = 9
        countDownTimer?.cancel()
        countDownTimer = null
        // The dialog is built only if none exists, but the timer is cancelled and started again on
        // every call.
        if (showTimeDialog == null) {
            showTimeDialog = LiveCountdownDialog(
                requireActivity(),
                liveRoom,
                onStartLive = {
                    showTimeDialog = null
                    countDownTimer?.cancel()
                    isTakeTurns = false

                    if (currentSongLiveStream != null) {
                        // A song without a videoId is sung to a lyric; one with a videoId plays
                        // the stored mp4.
                        if (currentSongLiveStream?.videoId == null) {
                            // Fall back to the first lyric when none with a key is selected
                            if (currentSongLiveStream?.selectedLyric?.key == null) {
                                if (currentSongLiveStream?.lyrics?.get(0) != null) {
                                    currentSongLiveStream?.selectedLyric =
                                        currentSongLiveStream?.lyrics?.get(0)
                                }
                            }
                            // A download's lyric type overrides the type of the selected lyric.
                            typeLyric?.let {
                                currentSongLiveStream?.selectedLyric?.apply {
                                    type = it.toLong()
                                }
                            }
                            // An empty lyricContent means the text must be fetched; the reply goes
                            // to LyricLoadHandler in subscribeUI.
                            if (lyricContent.isEmpty()) {
                                viewModel.getLyric(currentSongLiveStream?.selectedLyric?.key)
                            } else {
                                currentSongLiveStream?.selectedLyric?.apply {
                                    content = lyricContent
                                }
                                handleGetLyricSuccess()
                            }
                        } else {
                            // The mp4 link is looked up by videoId in the stored map; a missing
                            // key gives null, which addYoutubeMp4 turns into a toast and a stopped
                            // song.
                            addYoutubeMp4(spUtils.hashMapMp4Link!![currentSongLiveStream?.videoId])
                        }
                        // The live stream starts after the lyric or beat has been prepared.
                        currentSongLiveStream?.apply {
                            startLiveStream(this)
                        }
                        // The position label of the user's own song is based on this start time.
                        dateTimeUpdatePosition = Date().time
                        hideShowTimeSendSuggestLuckyGift()
                    }
                },
                onRemoveSong = {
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
        // Ticks come every 1000 ms over 10000 ms, each showing count and then lowering it by one
        // from 9.
        countDownTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                showTimeDialog?.setTextCountDown(count)
                count--
            }

            // Ending the timer closes the dialog and clears the turn before the song's status is
            // checked.
            override fun onFinish() {
                isTakeTurns = false
                showTimeDialog?.dismiss()
                showTimeDialog = null
                // Nobody took the turn unless the song reached status 5
                if (currentSongLiveStream?.status != LiveSongInfo.READY) {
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


    /** Reports an error met while setting up the room; it is written to the log. */
    private fun sendError(e: Exception) {
        Log.e("ChatRoomFragment2", "room setup failed", e)
    }

    /**
     * Signs in after a 1 s delay and once the fragment has a view. A failure retries with a new
     * coroutine until retryCount reaches 3: with retryCount starting at 0 that is four attempts,
     * after which retryCount goes back to 0 and the network dialog opens.
     */
    private fun signInWithRetry(dataUser: User) {
        lifecycleScope.launch {
            try {
                // The delay comes before the first attempt too, so each attempt waits at least one
                // second.
                delay(1000)
                while (!isAdded || view == null) {
                    delay(100L)
                }
                // Sign-in registers a listener on the activity, so the attempt runs on the main
                // thread.
                withContext(Dispatchers.Main) {
                    attemptSignInWithCustomToken(dataUser).let { isSuccess ->
                        if (!isSuccess) {
                            // A success leaves retryCount as it was.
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

    /**
     * Sorts by totalScore from high to low with null as 0: scores 50, null and 120 become 120, 50
     * and null. The sorted list is then passed to addAllTopGift.
     */
    internal fun sortTopGift() {
        arrayTopUsersGift.sortWith(
            Comparator<User> { user1, user2 ->
                (user2.totalScore ?: 0L) compareTo (user1.totalScore ?: 0L)
            }
        )
        addAllTopGift(arrayTopUsersGift)

    }

    /**
     * The false argument goes to startLiveStream in the talk-room view model unchanged.
     */
    private fun startLiveStreamEngine(song: Song) {
        selvoZaTalkRoomViewModel.startLiveStream(song, false)
    }

    /**
     * Counts down the time a daily task needs. Each tick updates the clock; when it ends the clock
     * is cleared and the task is submitted if it came from the API.
     */
    internal fun startTrackingProgress(progressTask: ProgressTask) {
        // The time needed comes from TaskUtils, and the same value is passed as the clock's total.
        val requireTime = TaskUtils.checkRequireTimeTaskDaily(progressTask)
        countdownTimer?.startCountdownTimer(
            requireTime, tick = { timerProgress ->
                updateClockProgress(requireTime.toLong(), timerProgress.toLong())
            },
            finish = {
                cancelClockProgress()
                progressTask.fromAPI?.let {
                    // A task with no fromAPI data is not submitted. The observer added after it
                    // does nothing with the reply.
                    viewModel.submitDailyTaskTimer(it)
                }
                viewModel.submitDailyTaskObservable.observe(this,
                    Observer {
                    })
            })
    }

    /**
     * Room id and user are set before the streams start, since each stream works on that room and
     * user. The bulletin is added before comments are observed.
     */
    private fun subscribeFirebase() {
        firebaseViewModel.setRoomId(liveRoom.id.toLong())
        firebaseViewModel.setDataUser(user)
        addCommentBulletin()
        firebaseComment()
        firebaseUser()
        firebaseShowTime()
    }

    /**
     * The sum is divided by 10 with integer division: scores 125 and 38 give 163, shown as 16.
     */
    internal fun sumTotalScore() {
        var sumTotal = 0L
        arrayTopUsersGift.forEach {
            sumTotal += (it.totalScore ?: 0L)
        }
        // An empty list gives 0.
        setSumTotalScore(sumTotal / 10)
    }

    /**
     * Takes the user's room role from the socket list and pushes the list to the online view and
     * both user dialogs.
     */
    private fun updateArrayUser(arrayUser: List<User>) {
        val roomTypeSocket =
            arrayUser.find { it.facebookId == user.facebookId }?.roomUserType

        // The role changes only when the list holds the user and has a different role for them.
        if (roomTypeSocket != null && roomTypeSocket != user.roomUserType) {
            user.roomUserType = roomTypeSocket
        }
        updateUserOnline(arrayUser as MutableList<User>)
        userRoomDialog?.setValueUser(arrayUser)
        userLiveDuetDialog?.setValueUser(arrayUser)
    }

    /**
     * Writes the current bulletin text over the entry whose key is the room id, the same key
     * addCommentBulletin used.
     */
    internal fun updateCommentBulletin() {
        val bulletin = createCommentBulletin()
        firebaseViewModel.updateComment(bulletin, bulletin.comboId)
    }


    /**
     * Must be set before any view model is read; see the view model fields.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Set in onCreate to a blank User, then to the activity's user when it has one.
     */
    lateinit var user: User

	/**
	 * The room's MC. onMCClick treats null as no MC.
	 */
	var mcInfo: User? = null
	/**
	 * Previous MC, kept next to mcInfo; this file does not read it.
	 */
	var lastMcInfo: User? = null

    /**
     * Show-time observer added with observeForever in firebaseShowTime and removed in onDestroy.
     */
    private var observer: Observer<ApiResult<Song>>? = null
    /**
     * User picked for a reply. onSendComment uses it and clears it; removeTagUser also clears it.
     */
    var userReply: User? = null
    /**
     * Holds a user for the MC kick flow; this file only declares it.
     */
    var userByMcKick: User? = null
	var checkMcUser = false
    /**
     * Cover shown while connecting. connectSocketSuccess dismisses it; cancelling it stops the
     * join.
     */
    var coverRoomDialog: CoverDialog? = null


    open fun getVipUser(vipLevel: User) {
    }

    open fun addAllTopGift(arrayTopUsersGift: List<User>) {
    }

    /**
     * Stops the daily task clock when one exists.
     */
    open fun cancelClockProgress() {
        countdownTimer?.cancelCountdown()
    }

    /**
     * Same as updateArrayUser, but reads Firebase's own user list, so it can be called after a
     * user in that list changes.
     */
    private fun updateUserTalk() {
        firebaseViewModel.arrayUser.find { it.facebookId == user.facebookId }?.roomUserType?.let {
            if (it != user.roomUserType) user.roomUserType = it
        }
        updateUserOnline(firebaseViewModel.arrayUser)
        userRoomDialog?.setValueUser(firebaseViewModel.arrayUser)
        userLiveDuetDialog?.setValueUser(firebaseViewModel.arrayUser)
    }

    override fun handleStopLiveViewVideo(ownerLive: Boolean) {
    }

    open fun handleStreamAntRemoved() {
    }

    open fun handleShowComment() {
    }

    open fun handleIntoRoom(data: UserProfile) {
    }

    open fun handleGiftEffect(data: UserProfile) {
    }

    open fun handleYoutubeMp4Play() {
    }

    open fun handleGetLyricSuccess() {
    }

    override fun addSurfaceView(surfaceView: SurfaceView) {
    }

    override fun addSurfaceViewRemote(surfaceView: SurfaceView) {
    }

    open fun handleRemoveChairSuccess() {
    }

    open fun handleMCRemoveMyChair() {
    }

    open fun handleAddChairSuccess() {
    }

    /**
     * Add new chair
     */
    open fun addChair() {
        // Asks the talk-room view model for a chair; onJoinChannelSuccess reports the result for
        // the local uid.
        selvoZaTalkRoomViewModel.addChair()
    }

    /**
     * Leaves the room. A running game is told to stop first, then observers and the task clock are
     * cleared before the player is shut down.
     */
    fun deleteAll() {
        // The game receives the stop broadcast before the room is torn down.
        if (selvoZaTalkRoomViewModel.isOnGame())
            sendBroadcastToUnity()
        cleanData()
        cancelClockProgress()
        // Agora and the recorder are torn down first; RoomExitAction then leaves the room, tells
        // the SDK listener and closes the activity.
        activity?.runOnUiThread {
            selvoZaTalkRoomViewModel.finishLiveSteamPlayer(RoomExitAction(this))
        }
    }

    open fun handleYoutubeMp4Link(mp4link: String?) {
    }

    open fun hideDialogSuggestGift() {
    }

    open fun addComment(commentString: String) {
    }

    /**
     * The socket is up, so the connecting cover is no longer needed.
     */
    override fun connectSocketSuccess() {
        coverRoomDialog?.dismissDialog()
    }


    /**
     * Removes observers registered with this fragment as owner. Those added with observeForever
     * are not among them and are removed in onDestroy.
     */
    fun cleanData() {

        firebaseViewModel.cleanData()
        // Every Firebase stream observed in firebaseComment and firebaseUser is listed here.
        firebaseViewModel.roomOnlineUserObserve.removeObservers(this)
        firebaseViewModel.roomCommentObserve.removeObservers(this)
        firebaseViewModel.roomCommentUpdateObservable.removeObservers(this)
        firebaseViewModel.roomCommentObservable.removeObservers(this)
        firebaseViewModel.giftAnimatedObservable.removeObservers(this)
        firebaseViewModel.giftComboObservable.removeObservers(this)
        firebaseViewModel.giftObservable.removeObservers(this)
        firebaseViewModel.userObservable.removeObservers(this)

        // Also removes the other user's position observer added in initSocket.
        selvoZaTalkRoomViewModel.liveStreamUpdatePositionOtherUserObs.removeObservers(this)
    }

    /**
     * Safe to call with no timer: a null timer is skipped.
     */
    fun hideShowTimeSendSuggestLuckyGift() {
        countDownTimerSendGift?.cancel()
    }

    fun firebaseShowTime() {
        // The live song goes to SongLiveHandler, which brings the talk room's song state up to
        // date and hands the song to onShowTime.
        observer = Observer { response ->
            handleNetworkResult(response, SongLiveHandler(this))
        }

        // observeForever keeps receiving songs while the fragment is in the background, so a turn
        // can start then; onDestroy removes it.
        firebaseViewModel.roomShowTimeObserve.observeForever(observer!!)
    }

    /**
     * Used by paths that end without leaving the room through deleteAll.
     */
    open fun closeActivity() {
        requireActivity().finish()
    }

    fun firebaseComment() {
        // Room comments are observed only after a short delay
        lifecycleScope.launch {
            // The comment list is observed only after 5000 ms; if the fragment is destroyed sooner
            // the coroutine is cancelled and no observer is added.
            delay(TIMESHOWCOMMENT)
            firebaseViewModel.roomCommentObserve.observe(this@ChatRoomFragment2) { comments ->
                FirebaseResultHandler(this@ChatRoomFragment2)(comments)
            }
        }
        // New, updated and gift comments go to the open hooks as JSON strings made by GsonUtils.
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
     * Online user updates refresh the user list from Firebase's own list; user list updates go
     * through updateArrayUser.
     */
    fun firebaseUser() {
        firebaseViewModel.roomOnlineUserObserve.observe(this) {
            // The success payload is not used; updateUserTalk reads the list from the view model.
            handleNetworkResult(it!!, success = { updateUserTalk() }, fail = {})
        }
        firebaseViewModel.userObservable.observe(this) {
            updateArrayUser(it)
        }
        // Joins and leaves are handled separately, through observeForever.
        observeUserOnline()
    }

    /**
     * Requests the singer's total gift score for this room. Each call adds another observer whose
     * callbacks do nothing.
     */
    fun getDataUserLive(song: Song) {
        viewModel.setTotalScoreRequest(liveRoom.id.toString(), song.owner.facebookId)
        viewModel.totalGiftScoreUser.observe(this) {
            handleNetworkResult(it!!, success = {}, fail = {})
        }
    }

    /**
     * Passes a network result to the callback that matches its state.
     */
    fun <T> handleNetworkResult(
        result: ApiResult<T>,
        success: (ApiResult.Success<T>) -> Unit,
        successEmptyBody: () -> Unit = {},
        fail: (ApiResult.Failure<T>) -> Unit,
        loading: (ApiResult.Loading<T>) -> Unit = {}
    ) {
        // SuccessEmpty calls successEmptyBody; a result that is none of the four kinds is ignored.
        when (result) {
            is ApiResult.Loading -> loading(result)
            is ApiResult.Success -> success(result)
            is ApiResult.SuccessEmpty -> successEmptyBody()
            is ApiResult.Failure -> fail(result)
            else -> {
            }
        }
    }

    /**
     * Runs once the talk room reports that Firebase is connected. The ids are set before
     * subscribeFirebase, the reply observers are attached, and the first requests are sent.
     */
    fun initAfterConnectSocketSuccess() {
        viewModel.setRoomId(liveRoom.id.toLong())
        viewModel.setFacebookIdRequest(user.facebookId)
        // Firebase streams start before the reply observers are attached, so a quick comment does
        // not wait for them.
        subscribeFirebase()
        viewModel.getAndroidLatencyRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, LatencySettingsUpdater(this), onError = {
            })
        }
        // The latency request goes out after its observer is attached; LatencySettingsUpdater
        // applies the reply.
        viewModel.getAndroidLatency(requireActivity())
        viewModel.inviteJoinFamilyRequestObserver.observe(this) { r ->
            handleNetworkResult(r!!, ShowMessageHandler(this), onError = {
            })
        }
        viewModel.addFriendRequestObserver.observe(this) { r ->
            handleNetworkResult(r!!, StatusMessageHandler(this), onError = {
            })
        }
        viewModel.removeFriendRequestObserver.observe(this) { r ->
            handleNetworkResult(r!!, {
            }, onError = {
            })
        }
        viewModel.unblockNickRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, {
            }, onError = {
            })
        }

        viewModel.topUserInLiveRoomDayRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, TopUserListUpdater(this), onError = {

            })
        }
        viewModel.topUserInLiveRoomWeekRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, TopUsersWeekHandler(this), onError = {

            })
        }
        viewModel.topUserInLiveRoomMonthRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, TopUsersMonthHandler(this), onError = {

            })
        }

        viewModel.getFriendsStatusRequestLuckyGiftObserver.observe(this) { c ->
            handleNetworkResult(c!!, FriendStatusHandler2(this), onError = {
            })
        }
        viewModel.getLuckyGiftsHistoryRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, LuckyGiftAdapterSetter(this), onError = {

            })
        }
        viewModel.takeLuckyGiftRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, TakeGiftSuccessHandler(this), onError = {
            })
        }
        viewModel.allLuckyGiftsGaveRequestObserver.observe(this) { c ->
            handleNetworkResult(c!!, LuckyGiftsHistoryHandler(this), onError = {

            })
        }
        // Only a FAILED status shows the message; a success changes nothing here.
        viewModel.addMCObservable.observe(this) {
            if (it.status.equals(ResultCodes.FAILED)) {
                longToast(it.message)
            }
        }
        viewModel.renewLiveRoomRequestObserver.observe(this) {
            handleNetworkResult(it!!, RoomRenewResultHandler(this), onError = {

            })
        }
        viewModel.roomBulletinObserve.observe(this) {
            handleNetworkResult(it!!, BulletinResultHandler(this), onError = {

            })
        }
        viewModel.roomNameObserve.observe(this) {
            handleNetworkResult(it!!, UpdateRoomNameHandler(this), onError = {

            })
        }
        viewModel.roomIsLuckyGiftObserve.observe(this) {
            handleNetworkResult(it!!, LuckyGiftStateHandler(this), onError = {

            })
        }

        viewModel.roomMCInfoObserve.observe(this) {
            handleNetworkResult(it!!, McInfoHandler(this), onError = {
            })
        }
        viewModel.roomIsMCObserve.observe(this) {
            handleNetworkResult(it!!, MicStateHandler(this), onError = {
            })
        }
        viewModel.topUsersGiftLiveObserve.observe(this) { result ->
            handleNetworkResult(result!!, TopGiftLoadHandler(this),
                onError = {
                })

        }

        viewModel.roomEntryEffectObserve.observe(this) { result ->
            handleNetworkResult(result!!, CommentEntryEffectHandler(this),
                onError = {
                })

        }
        // The follow list is requested before its observer is attached; LiveData hands the latest
        // value to a new observer, so an early reply is still read. FollowListLoadedHandler and
        // FollowListFailedHandler take the two outcomes.
        viewModel.getAllFollowingUserStatus()
        viewModel.getAllFollowingUserStatusObserver.observe(this) {
            handleNetworkResult(it!!, FollowListLoadedHandler(this), onError = FollowListFailedHandler(this))
        }
        // The lyric position observer starts with the other streams.
        onHandlePositionLiveStream()

        viewModel.roomKindObserve.observe(this) { c ->
            handleNetworkResult(c!!, {

            }, onError = {

            })
        }
        viewModel.privacyLevelObserve.observe(this) { c ->
            handleNetworkResult(c!!, SetPrivacyLevel(this), onError = {

            })
        }
        viewModel.exitZodiacGameStatusObserver.observe(this) { c ->
            handleNetworkResult(c!!, {

            }, onError = {

            })
        }
        selvoZaTalkRoomViewModel.savePartnerDurationTimeStatusObserver.observe(this) { c ->
            handleNetworkResult(c!!, {

            }, onError = {

            })
        }
        viewModel.collaboratorIdObserve.observe(this) {
            handleNetworkResult(it!!, CollaboratorIdHandler(this), onError = {
            })
        }
        viewModel.progressTaskStatusObserver.observe(this) {
            handleNetworkResult(it!!, ProgressTaskHandler(this), onError = {
            })
        }
        // The duet join observer does nothing with its value.
        selvoZaTalkRoomViewModel.joinDuetSongObservable.observe(this) {
        }
    }
    private var stopSingDialog: ConfirmDialog? = null
    private var virtualBackgroundDialog: VirtualBackgroundDialog? = null
	var isKeyboardShown: Boolean = false
    /**
     * Keeps initViews from registering the receiver twice and onDestroy from unregistering one
     * that was never registered.
     */
    private var isReceiverRegistered = false
	/**
	 * Game flags passed to the game lobby when it is first built.
	 */
	var isShowLuckyDice: Boolean = false
	var isShowZodiacGame: Boolean = false
	var isShowFishHunter: Boolean = false
    /**
     * Copied from the activity in onCreate.
     */
    private var isHaveGame: Boolean = false

    /**
     * Registers the receiver, sends back presses to onBackClick and signs in. onViewCreated calls
     * it, so a new view does not register the receiver or sign in a second time.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag", "WrongConstant", "NewApi", "SetTextI18n")
    fun initViews() {
        // On Android O and newer the receiver is registered with RECEIVER_NOT_EXPORTED; older
        // versions use the call without flags.
        if (!isReceiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity?.registerReceiver(chatRoomReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                activity?.registerReceiver(chatRoomReceiver, intentFilter)
            }
            isReceiverRegistered = true
        }

        // The callback is tied to the fragment's lifecycle, and onBackClick is empty in this
        // class.
        activity?.apply {
            this.onBackPressedDispatcher?.addCallback(
                this@ChatRoomFragment2,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackClick()
                    }
                },
            )
        }

        // Sign-in runs only when auth is still null; with no token the activity closes.
        if (auth == null) {
            auth = FirebaseAuth.getInstance()
            if (user.firebaseToken.isNullOrEmpty()) {
                getFirebaseTokenAndcloseActivity()
            } else {
                signInWithRetry(user)
            }
        }
    }

    open fun loadMCData(user: User?, data: String?) {
    }

    /**
     * Clears the stage: the stop dialog closes, the empty-stage hook runs, the song is dropped,
     * the gift dialog loses its price, the friend's live state ends and gift state is cleared.
     */
    fun noOneShowTime() {
        if (stopSingDialog != null) {
            stopSingDialog?.dismissDialog()
        }
        // setNoOneShowTime is empty in this class.
        setNoOneShowTime(liveRoom)
        currentSongLiveStream = null
        giftRoomDialog?.setValueXu(null)
        selvoZaTalkRoomViewModel.friendOffLive()
        firebaseViewModel.cleanGift()
    }

    /**
     * Marks the commenter as VIP in Firebase's user list and redraws the online list; a guest gets
     * the login prompt instead.
     */
    override fun onAddUserFamilyRoom(comment: Comment) {
        if (user.isLogin) {
            firebaseViewModel.arrayUser.find { it.facebookId == comment.userId }
                ?.apply {
                    this.roomUserType = RoomRole.VIP
                }

            updateUserOnline(firebaseViewModel.arrayUser)
        } else {
            openLoginView()
        }
    }

    /**
     * Keeps the entry comment for CommentEntryEffectHandler and asks for the entrant's effect. A
     * guest gets nothing.
     */
    override fun onAddUserIntoRoom(comment: Comment) {
        if (user.isLogin) {
            commentEntryEffect = comment
            viewModel.setRoomEntryEffectRequest(liveRoom.id.toString(), comment.userId.toString())
            isIntoRoom = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onBack() {
        onBackClick()
    }

    open fun onBackClick() {
    }

    override fun onChangeTypeRoom(typeRoom: String) {
    }

    /**
     * A null comment is ignored.
     */
    override fun onCleanOneGift(comment: Comment?) {
        comment ?: return
        firebaseViewModel.cleanOneGift(comment)
    }

    /**
     * The chosen background is applied and saved to preferences as JSON; removing it saves an
     * empty string.
     */
    override fun onClickBackgroundEffect() {
        if (virtualBackgroundDialog == null) {
            virtualBackgroundDialog = VirtualBackgroundDialog(
                requireContext(),
                onSelectVirtual = { background ->
                    selvoZaTalkRoomViewModel.setVirtualBackground(background)
                    spUtils.virtualSelected = Gson().toJson(background)
                },
                onRemoveVirtual = {
                    selvoZaTalkRoomViewModel.removeBackground()
                    spUtils.virtualSelected = ""
                },
            )
        } else {
            // Later taps reopen the same dialog with its last selection.
            virtualBackgroundDialog?.showDialog()
        }
    }

    override fun onClickComment(user: User) {
        if (user.isLogin) {
            tagComment(user)
        } else {
            openLoginView()
        }
    }

    /**
     * The dialog starts from the saved preset and volumes with tone 0. Each slider goes to the
     * effect view model, and the preset is also saved.
     */
    override fun onClickEffect() {
        if (effectLiveRoomDialog == null) {
            effectLiveRoomDialog = EffectLiveRoomDialog(
                requireActivity(),
                currentPreset = spUtils.presetSelected,
                beatVolume = spUtils.beatVolume,
                vocalVolume = spUtils.vocalVolume,
                tone = 0,
                true,
                onUpdateBeatVolume = { value ->
                    run {
                        effectViewModel.updateBeatVolume(value)
                    }
                },
                onUpdatePreset = { value ->
                    run {
                        spUtils.presetSelected = value
                        // Preset 4 opens the custom effect dialog before the preset is applied.
                        if (value == 4) {
                            openDialogCustomEffect()
                        }
                        effectViewModel.onApplyPresetEffect(value)
                    }
                },
                onDismiss = {},
                onUpdateEarBack = { value ->
                    run {
                        effectViewModel.updateEarBack(value)
                    }
                },
                onToneChange = { value ->
                    run {
                        effectViewModel.updateTone(value)
                    }
                },
                onUpdateVocalVolume = { value ->
                    run {
                        effectViewModel.updateVocalVolume(value)
                    }
                },
            )
        } else {
            effectLiveRoomDialog?.showDialog()
        }
    }

    /**
     * isOpenLucky stops repeated taps from sending the history request again; it is set before the
     * reply and not cleared in this file.
     */
    override fun onClickLuckyGift() {
        if (user.isLogin) {
            if (!isOpenLucky) {
                viewModel.getAllLuckyGiftsGave(liveRoom.liveRoomId)
                isOpenLucky = true
            }
        } else {
            openLoginView()
        }
    }

    override fun onClickLyric() {
    }

    /**
     * Shows the singer's info; with no song on stage nothing happens.
     */
    override fun onClickUser1() {
        if (user.isLogin) {
            currentSongLiveStream?.owner?.let { onShowUserInfo(it) }
        } else {
            openLoginView()
        }
    }

    override fun onClickUser2() {
    }

    /**
     * Reads the room, user and device info from the hosting ChatRoomActivity. A room without an id
     * shows an error and leaves; otherwise the talk-room view model, the network monitor and the
     * task timer are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player is created before the room check, so it exists even when onCreate leaves
        // early.
        playLinkBeat = MixVideoPlayer(requireActivity(), spUtils.packageName)
        liveRoom = Room()
        user = User()
        // The activity must be a ChatRoomActivity, or the cast throws.
        if ((requireActivity() as ChatRoomActivity).liveRoom != null) {
            liveRoom = (requireActivity() as ChatRoomActivity).liveRoom!!
            liveRoom.isJoinRoom = true
        }
        if ((requireActivity() as ChatRoomActivity).user != null) {
            user = (requireActivity() as ChatRoomActivity).user!!
        }

        // A room with no id cannot be joined.
        if (liveRoom.id == null) {
            Toast.makeText(context, resources.getString(StringResources.error_happen), Toast.LENGTH_SHORT).show()
            // isInitFragment is true only if onCreate has already run once on this instance, which
            // then leaves through deleteAll; a first run tells the SDK it finished and closes the
            // activity.
            if (isInitFragment) {
                deleteAll()
            } else {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onFinish()
                closeActivity()
            }
        } else {
            // Device info fields default to empty strings when missing.
            isHaveGame = (requireActivity() as ChatRoomActivity).isHaveGame

            spUtils.deviceId = (requireActivity() as ChatRoomActivity).deviceInfo?.userId ?: ""
            spUtils.platform = (requireActivity() as ChatRoomActivity).deviceInfo?.platform ?: ""
            spUtils.packageName = (requireActivity() as ChatRoomActivity).deviceInfo?.packageName ?: ""
            spUtils.language = (requireActivity() as ChatRoomActivity).deviceInfo?.language ?: ""
            // Cancelling the cover marks the connection as cancelled so
            // attemptSignInWithCustomToken does not add the user online, then leaves.
            coverRoomDialog = CoverDialog(requireActivity(), isKaraRoom(), isGameRoom(), { viewModel.isCancelConnect = true; deleteAll() })
            // The talk-room view model gets context, room and this fragment as listener before
            // anything else uses it.
            selvoZaTalkRoomViewModel.setDataContext(this.context!!)
            selvoZaTalkRoomViewModel.setDataLiveRoom(liveRoom)
            selvoZaTalkRoomViewModel.setListener(this)
            checkNetwork(this.context!!)
            countdownTimer = ProgressTaskTimer()
        }
        // Set on both paths, so a later onCreate on this instance leaves through deleteAll.
        isInitFragment = true
    }

    /**
     * Entry comment waiting for its effect reply; see onAddUserIntoRoom.
     */
    var commentEntryEffect: Comment? = null

    /**
     * Set when an entry effect is requested.
     */
    var isIntoRoom: Boolean = false
    var isOpenLucky: Boolean = false
    /**
     * Becomes true at the end of onCreate.
     */
    var isInitFragment: Boolean = false
    private var giftChoose: GiftItem? = null
    var luckyGiftDialog: RoomLuckyGiftDialog? = null
    var userGiveLuckyGiftDialog: LuckyGiftDialog? = null
    private var exitRoomDialog: ExitDialog? = null
    private var loginDialog: ConfirmDialog? = null

    /**
     * Game lobby, built on the first onShowLuckyDice and dismissed in onDestroy.
     */
    internal var lobbyGameDialog: GameLobbyDialog? = null

    /**
     * Ends timers, unregisters the receiver, dismisses the dialogs, removes reply observers, shuts
     * the talk-room engine down and stops tracking and network monitoring.
     */
    override fun onDestroy() {
        super.onDestroy()

        // A pending suggestion timer would otherwise call back into a destroyed fragment.
        hideShowTimeSendSuggestLuckyGift()

        // Unregister the BroadcastReceiver
        if (isReceiverRegistered) {
            // Guarded by the flag, since unregistering a receiver that is not registered throws.
            activity?.unregisterReceiver(chatRoomReceiver)
            isReceiverRegistered = false
        }

        coverRoomDialog?.let {
            it.dismissDialog()
            coverRoomDialog = null
        }

        exitRoomDialog = null

        // The countdown is cancelled only while a turn is pending.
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

        // Removes observers that initAfterConnectSocketSuccess added with this fragment as owner.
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
        // The engine is destroyed among the observer removals, before the observeForever observers
        // go.
        selvoZaTalkRoomViewModel.destroyAgora()
        viewModel.roomKindObserve.removeObservers(this)
        viewModel.privacyLevelObserve.removeObservers(this)
        viewModel.exitZodiacGameStatusObserver.removeObservers(this)
        selvoZaTalkRoomViewModel.savePartnerDurationTimeStatusObserver.removeObservers(this)
        selvoZaTalkRoomViewModel.joinDuetSongObservable.removeObservers(this)
        selvoZaTalkRoomViewModel.partnerInfoLiveData.removeObservers(this)
        viewModel.collaboratorIdObserve.removeObservers(this)
        // Observers added with observeForever are removed by reference and their fields cleared.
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
        // Tracking and the network monitor stop last.
        stopTracking()
        networkSpeedMonitor?.stopMonitoring()
    }

    /**
     * Firebase's cached lists are cleared with the view, and a garbage collection is requested.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        firebaseViewModel.cleanDataList()
        System.gc()
    }

    /**
     * Runs on the UI thread because the handler shows toasts and ends the song.
     */
    override fun onErrorAudio(statusError: Int) {
        activity?.runOnUiThread { onErrorAudioResult(statusError) }
    }

    /**
     * SwitchingRunnable is given 1 and this fragment; it runs only while the fragment is attached.
     */
    override fun onErrorWhenConvertFileWav() {
        if (isAdded) {
            (context as Activity).runOnUiThread(SwitchingRunnable(1, this))
        }
    }

    /**
     * Builds the gift dialog once with callbacks for animation, lucky gifts, sending, choosing,
     * loading gifts and the wallet; later taps reopen it.
     */
    override fun onGift() {
        if (user.isLogin) {
            // The dialog gets the song on stage when it is first built; setValueXu keeps it up to
            // date later.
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
                        // Lucky gifts get their own dialog, with request and send handlers bound
                        // to this fragment.
                        luckyGiftDialog = RoomLuckyGiftDialog(
                            requireActivity(),
                            liveRoom,
                            RequestLuckyGifts(this@ChatRoomFragment2),
                            SendLuckyGift(this@ChatRoomFragment2),
                        )
                    },
                    {
                        // Sending a gift cancels the pending suggestion timer first.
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

    /**
     * Marks the uid's user as connected and redraws the user list. A local uid also counts as a
     * taken chair.
     */
    override fun onJoinChannelSuccess(uId: Int) {
        val index = firebaseViewModel.getIndexUserFromUId(uId)
        if (index >= 0) {
            // Only other users' connections show the tester toast.
            if (!selvoZaTalkRoomViewModel.isCheckLocalUid(uId)) {
                ToastUtils.toastRoleTester(context!!, "Đã kết nối tới " + firebaseViewModel.arrayUser.get(index).name)
            }
            firebaseViewModel.arrayUser.get(index).isConnectedAnt = true
            updateUserTalk()
        }
        // Runs even when the uid is not in the user list.
        if (selvoZaTalkRoomViewModel.isCheckLocalUid(uId)) {
            handleAddChairSuccess()
        }
    }

    /**
     * A comment without a firebaseKey in its song info is ignored.
     */
    override fun onJoinLive(comment: Comment) {
        comment.songInfo.firebaseKey?.let {
            selvoZaTalkRoomViewModel.joinDuetSong(
                liveRoom.id.toLong(),
                it
            )
        }
    }

    /**
     * Opens a dialog for the lucky gift in the comment, with the sender built from the comment's
     * user fields. History, follow and take all go to the view model.
     */
    override fun onLuckyGift(comment: Comment) {
        if (user.isLogin) {
            val sender = User()
            sender.facebookId = comment.userId
            sender.name = comment.userName
            sender.profileImageLink = comment.userProfile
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
                        viewModel.addFriend(user.facebookId, user.password, sender.facebookId)
                    }

                    override fun onTakeLuckyGift() {
                        viewModel.takeLuckyGift(comment.luckyGiftGaveId)
                    }
                },
            )

            // The dialog is shown only if it is not already on screen.
            if (userGiveLuckyGiftDialog?.isShowing == false) {
                userGiveLuckyGiftDialog?.show()
            }

            // Friend status is asked for only when the sender is someone else.
            if (!user.facebookId.equals(sender.facebookId)) {
                val list = ArrayList<String>()
                list.add(comment.userId)
                viewModel.getFriendsStatusUserGiveLuckyGift(list)
            }
        } else {
            openLoginView()
        }
    }

    /**
     * A logged-in user's chair removal by the MC goes to handleMCRemoveMyChair.
     */
    override fun onMCRemoveChair(comment: Comment) {
        if (user.isLogin) {
            handleMCRemoveMyChair()
        } else {
            openLoginView()
        }
    }

    /**
     * Toggles the MC mic after the audio permission is granted. For the USER role a headset is
     * required and the mic cannot be opened while someone else's song plays; other roles just
     * toggle.
     */
    override fun onMic() {
        if (user.isLogin) {
            requestMultiplePermission(
                arrayListOf(Manifest.permission.RECORD_AUDIO),
                resources.getString(R.string.setting_permission_audio)
            ) {
                // Role USER: no headset gives a message; playing with the mic off refuses;
                // otherwise the mic toggles.
                if (spUtils.roleUser == UserRoles.USER) {
                    if (!HeadsetUtils.getHeadsetUtils().isHeadsetPlug(requireContext())) {
                        longToast(R.string.prepare_recommnended_headphone_mc)
                    } else if (effectViewModel.getIsPlaying() && !viewModel.isAudioEnable) {
                        longToast(R.string.msg_error_live_not_mc)
                    } else if (viewModel.isAudioEnable) {
                        stopMicMC(false)
                    } else {
                        startMicMC()
                    }
                } else {
                    if (viewModel.isAudioEnable) {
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


    open fun onOffMicMc(isTurnOn: Boolean) {
    }

    open fun onOffMic(isTurnOn: Boolean) {
    }



    /**
     * Gift ranking dialog, built on the first onOpenTotalGift.
     */
    internal var topUserInRoomDialog: GiftRankDialog? = null

    /**
     * Set when a suggested gift is sent.
     */
    internal var isDefaultGift = false



    /**
     * Open select song
     */
    override fun onOpenSelectSong() {
        if (user.isLogin) {
            // Pending downloads are shown before the song picker opens.
            onOpenToFlutter { showDialogDownloadingBeat(ChoiceSongOpener(this)) }
        } else {
            openLoginView()
        }
    }

    /**
     * Show Top Gift Send For User
     */
    override fun onOpenTotalGift() {
        if (user.isLogin) {
            // The day, week and month tabs each request the room's top users with sizeList 0.
            if (topUserInRoomDialog == null) {
                topUserInRoomDialog = GiftRankDialog(requireContext(),
                    {
                        viewModel.getTopUsersInLiveRoomDay(sizeList = 0, liveRoomId = liveRoom.id.toLong())
                    },
                    {
                        viewModel.getTopUsersInLiveRoomWeek(sizeList = 0, liveRoomId = liveRoom.id.toLong())
                    },
                    {
                        viewModel.getTopUsersInLiveRoomMonth(sizeList = 0, liveRoomId = liveRoom.id.toLong())
                    }, openUser = {
                        it?.let { openPersonFlutter(userFlutter = it) }
                    }, showLevelVip = {
                        CommonUtils.showLevelVip(requireContext(), it , listBgLevel)
                    })
            } else if (topUserInRoomDialog != null) {
                topUserInRoomDialog!!.showDialog()
            }
        } else {
            openLoginView()
        }
    }

    /**
     * Show lobby game
     */
    override fun onShowLuckyDice() {
        if (user.isLogin) {
            // Built once with the three game flags; later taps reopen it.
            if (lobbyGameDialog == null) {
                lobbyGameDialog = GameLobbyDialog(requireContext(), isShowLuckyDice, isShowZodiacGame, isShowFishHunter,
                    {
                        // While the fish hunter game runs, another game opens only after the stop
                        // dialog is confirmed.
                        if (selvoZaTalkRoomViewModel.isOnGameFishHunter()) {
                            showDialogStopGameDialog(OpenGameZodiacAction(this))
                        } else {
                            openGameZodiac()
                            lobbyGameDialog?.onDissmissDialog()
                        }
                    },
                    {
                        if (selvoZaTalkRoomViewModel.isOnGameFishHunter()) {
                            showDialogStopGameDialog(DismissLuckyDiceDialog(this))
                        } else {
                            openGameLuckyDice()
                            lobbyGameDialog?.onDissmissDialog()
                        }

                    },
                    {
                        // A running fish hunter game is brought to full screen instead of being
                        // started again.
                        if (selvoZaTalkRoomViewModel.isOnGameFishHunter()) {
                            showFullScreenGame()
                        } else {
                            openGameFishHunter()
                        }
                        lobbyGameDialog?.onDissmissDialog()

                    }
                )
            } else if (lobbyGameDialog != null) {
                lobbyGameDialog!!.showDialog()
            }
        } else {
            openLoginView()
        }
    }

    /**
     * Without a song on stage the suggested gift is refused with a message.
     */
    override fun onSendGiftSuggest(sendGift: SendGiftInLiveRoomRequest) {
        if (currentSongLiveStream != null) {
            isDefaultGift = true
            viewModel.sendGiftInRecording(sendGift)
        } else {
            Toast.makeText(requireActivity(), requireActivity().getString(StringResources.room_no_one),
                Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Mirror of onJoinChannelSuccess: the uid's user is marked not connected, and a local uid
     * counts as a freed chair.
     */
    override fun onRemoveChairSuccess(uId: Int) {
        val index = firebaseViewModel.getIndexUserFromUId(uId)
        if (index >= 0) {
            firebaseViewModel.arrayUser[index].isConnectedAnt = false
            updateUserTalk()
        }
        if (selvoZaTalkRoomViewModel.isCheckLocalUid(uId)) {
            handleRemoveChairSuccess()
        }
    }

    /**
     * Marks the talk room as in the background and closes the gift dialog.
     */
    override fun onPause() {
        super.onPause()
        // The view model learns of the background state before online status changes.
        selvoZaTalkRoomViewModel.setIsRunOnBackGround(true)
        // removeFragment runs before dismissDialog.
        if (giftRoomDialog != null && giftRoomDialog!!.isShowDialog()) {
            giftRoomDialog?.removeFragment()
            giftRoomDialog?.dismissDialog()
        }
        // Stay online while a Flutter screen was opened from this room
        if (!isOpenToFlutter) {
            viewModel.setOnlineStatus(false)
        }

    }

    /**
     * Remote video is set up again, the background flag cleared and isOpenToFlutter reset, so the
     * next onPause marks the user offline.
     */
    override fun onResume() {
        super.onResume()
        selvoZaTalkRoomViewModel.setupVideoRemoteOnResume()
        selvoZaTalkRoomViewModel.setIsRunOnBackGround(false)
        // Cleared after returning from a Flutter screen.
        isOpenToFlutter = false

    }

    /**
     * Posts an empty runnable to the UI thread.
     */
    override fun onPlaySoundDone() {
        (getContext() as Activity).runOnUiThread(Runnable {
        })
    }




    open fun onRemoveSurfaceRemoteLiveView() {
    }

    /**
     * A null user does nothing.
     */
    override fun onShowInfoUser2(infoUser: User?) {
        if (user.isLogin) {
            if (infoUser != null) {
                onShowUserInfo(infoUser)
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

    override fun onOpenDialogChangeTypeRoom() {
    }

    /**
     * The flag is set before the action runs, so the onPause that follows keeps the user online.
     */
    fun onOpenToFlutter(onHandleScreenFlutter: () -> Unit) {
        isOpenToFlutter = true
        onHandleScreenFlutter.invoke()
    }

    /**
     * A guest gets nothing here, unlike the other open actions.
     */
    override fun onOpenChoiceSong() {
        if (user.isLogin) {
            onOpenToFlutter {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openChoiceSong(user, liveRoom)
            }
        }
    }

    /**
     * Hides the room and opens the waiting song list; a guest gets the login prompt.
     */
    override fun onOpenListSongs() {
        if (user.isLogin) {
            onOpenToFlutter(
                if (effectViewModel.getIsPlaying()) {
                    {
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWaitingSong(user, liveRoom)
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                    }

                } else {
                    {
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWaitingSong(user, liveRoom)
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)

                    }
                }
            )
        } else {
            openLoginView()
        }
    }

    override fun onOpenRoomInfo() {
        if (user.isLogin) {
            onOpenToFlutter {
                // The room is hidden with true, unlike the other screens that pass false.
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, true)
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.openRoomInfo(user, liveRoom, backgroundId)
            }
        } else {
            openLoginView()
        }
    }
	/**
	 * More-action dialog, built on the first onShowMore.
	 */
	private var moreActionDialog: MoreActionDialog? = null
	internal var inviteFriendShareDialog: InviteFriendDialog? = null
	/**
	 * Set once the follow list has loaded; until then inviting shows a loading message.
	 */
	internal var isLoadedFollowList = false

	/** Start Callback **/
	override fun onShowMore() {
		// Builds the more-action dialog once with actions for the family page, hiding the room,
		// inviting friends and room info; later taps reopen it.
		if (user.isLogin) {
			// The activity must be a ChatRoomActivity.
			val roomGame = (requireActivity() as ChatRoomActivity).isRoomGame
			if (moreActionDialog == null) {
				moreActionDialog = MoreActionDialog(requireContext(), user, liveRoom, backgroundId, roomGame,
					onRlGiaToc = {
						onOpenToFlutter(OpenFamilyDetailAndHide(this))
					},
					onRlZoOutRoom = {
						onOpenToFlutter(HideLiveRoom(this))
					},
					onInviteFriend = {
						if (isLoadedFollowList) {
							// The invite dialog gets listFriend, the room and two handlers bound
							// to this fragment.
							inviteFriendShareDialog = InviteFriendDialog(
								requireActivity(), listFriend, liveRoom,
								onInviteFriend = SendMessageHandler(this),
								onClickShowDialogInviteFriend = InviteFriendHandler(this)
							)
						} else {
							longToast(StringResources.toast_loading_follow)
						}
					},
					onOpenRoomInfo = {
						onOpenRoomInfo()
					})
			} else moreActionDialog?.showDialog()
		} else openLoginView()
	}

	/**
	 * Builds the user list dialog from Firebase's user list once; later taps reopen it with the
	 * current list.
	 */
	override fun onShowMoreUser() {
		if (user.isLogin) {
			if (userRoomDialog == null) {
				userRoomDialog = ChatRoomUserDialog(requireActivity(), user, liveRoom, firebaseViewModel.arrayUser,
					onClickUser = {
						onShowUserInfo(it)
					}, showLevelVip = {
						CommonUtils.showLevelVip(requireContext(), it, listBgLevel)
					})
			} else userRoomDialog?.showDialog(firebaseViewModel.arrayUser)
		} else openLoginView()
	}

	/**
	 * The bulletin dialog is built on each tap.
	 */
	override fun onShowNotice() {
		if (user.isLogin) RoomBulletinDialog(requireActivity(), liveRoom)
		else openLoginView()
	}

	/**
	 * The flag is set here and again in getInfoUser.
	 */
	override fun onShowUserInfo(user: User) {
		if (this.user.isLogin.not())
			openLoginView()
		else {
			checkInfoUser = true
			getInfoUser(user)
		}
	}

	/**
	 * Invites another user to a duet. With no other user in the room a tester toast is shown; the
	 * empty check comes before the login check.
	 */
	open fun onShowUserLiveDuetDialog() {
		val arrayUser = firebaseViewModel.arrayUser.filter { it.facebookId != user.facebookId }
		// Counts users other than the current one.
		if (arrayUser.toList().size == 0) {
			ToastUtils.toastRoleTester(requireContext(), "chả có ai để mời")
		} else if (user.isLogin) {
			if (userLiveDuetDialog == null) userLiveDuetDialog = UserDuetDialog(
				mContext = requireActivity(),
				user = user,
				userKaraokes = firebaseViewModel.arrayUser,
				onAcceptUser = {
					ToastUtils.toastRoleTester(requireActivity(), "đã mời thành công " + it.name)
				})
			else userLiveDuetDialog?.showDialog(firebaseViewModel.arrayUser)
		} else openLoginView()
	}

	/**
	 * The song ends with doneSong when the app goes to the background.
	 */
	override fun onStopLiveWhenRunOnBackground() {
		stopLiveStream(false, false)
	}

	/**
	 * The tagged user is kept for the next comment.
	 */
	override fun onTagUser(user: User) {
		if (this.user.isLogin) userReply = user
		else openLoginView()
	}
	/** End **/

	/** Start Callback **/
	override fun onUserChairClick(position: Int, chairNumber: String, userChair: SeatState) {

	}

	override fun onToggleChairList(isToggle: Boolean) {

	}

	override fun removeTagUser() {
		userReply = null
	}
	/** End **/

	@SuppressLint("NewApi")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// A finishing activity gets no receiver, sign-in or observers.
		super.onViewCreated(view, savedInstanceState)
		// A null activity counts as finishing.
		if (activity == null || (activity?.isFinishing ?: false)) {
			return
		}
		// initViews registers and signs in before subscribeUI attaches the observers that answer
		// sign-in.
		initViews()
		subscribeUI()
	}

	open fun setCurrentSong(song: Song?) {

	}

	open fun removeCombo() {

	}

	open fun setRoomUserAdmin(comment: Comment) {

	}

	open fun setRippleMc(user: User) {

	}

	open fun setOwner2Visible(visible: Boolean) {

	}

	/**
	 * Asks the talk-room view model to free the chair; onRemoveChairSuccess reports the result.
	 */
	open fun removeChair() {
		selvoZaTalkRoomViewModel.removeChair()
	}

	open fun removeComment(commentString: String) {

	}

	open fun setNoOneShowTime(liveRoom: Room) {

	}

	open fun openPersonFlutter(userFlutter: User) {

	}

	/**
	 * Login leaves the room first, then asks the host to open its login screen for this room.
	 */
	fun openLoginView() {
		if (loginDialog == null) {
			loginDialog = ConfirmDialog(
				requireActivity(),
				getString(StringResources.msg_noti_login, CommonUtils.getNameApp()),
				getString(StringResources.common_login),
				getString(StringResources.common_cancel),
				confirmClickListener = {
					deleteAll()
					val callback = KaraokeSdk.findKaraokeSDKChatRoomListener()
					callback?.openLoginView(liveRoom)
				},
				cancelClickListener = {

				})
		} else loginDialog?.showDialog()
	}

	/**
	 * Plays the beat from where the player is.
	 */
	override fun seekVideoBeatToZero() {
		playLinkBeat.play()
	}

	/**
	 * Three choices: hide the room after stopping any game, leave through deleteAll, or cancel.
	 */
	open fun openExitRoomDialog() {
		// No exit dialog during the countdown for the user's turn.
		if (isTakeTurns.not())
			exitRoomDialog = ExitDialog(requireActivity(), {
				if (selvoZaTalkRoomViewModel.isOnGame()) sendBroadcastToUnity()
				exitRoomDialog?.dismissDialog()
				exitRoomDialog = null
				onOpenToFlutter(HideRoomAction(this))
			}, {
				deleteAll()
			}, {
				exitRoomDialog?.dismissDialog()
				exitRoomDialog = null
			})
	}

	/**
	 * true opens the zodiac game, false the dice game.
	 */
	open fun openGame(isGameZodiac: Boolean) {
		if (isGameZodiac) openGameZodiac() else openGameLuckyDice()
	}
    /**
     * Set when showRippleUser asks for a user's info.
     */
    var checkVipUser: Boolean = false
    /**
     * User info dialog from showInfoUser.
     */
    var userDialog: UserDialog? = null
    /**
     * User whose info showRippleUser asked for.
     */
    var userSingInfo: User? = null

    // endregion
    open fun setValue() {
    }

    /**
     * Opens the info dialog for userInfo after asking for its friend status; the reply sets
     * isFriend and isBlock on the same object. The role buttons pick one of four room actions from
     * the user's role and whether the room has a family.
     */
    fun showInfoUser(userInfo: User) {
        val roomGame = (requireActivity() as ChatRoomActivity).isRoomGame
        // The friend status request goes out before the observer is attached and the dialog is
        // built.
        viewModel.getFriendsStatusInfoUser(arrayListOf(userInfo.facebookId))
        // The observer is added on each call and updates userInfo when the reply arrives.
        viewModel.getFriendsStatusInfoUserObserver.observe(this) { result ->
            handleNetworkResult(result!!, onSuccess = {
                userInfo.isFriend = it.data.listFriends.contains(userInfo.facebookId)
                userInfo.isBlock = it.data.listBlock.contains(userInfo.facebookId)
            }, onError = {
            })
        }
        // The callbacks open the profile, tag, block, unblock, follow, unfollow, change admin or
        // VIP role, and open the singer's or the user's own page.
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
                    BlockUserAction(this, userInfo, userBlock))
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
                    // For an admin, a family room offers removal from the family and other rooms
                    // offer cancelling the admin role.
                    if (liveRoom.family != null) {
                        RoomActionDialog(requireActivity(),
                            userAdmin.name,
                            "CANCELROOMFAMILY",
                            DegradeUserAction(this, userAdmin))
                    } else {
                        RoomActionDialog(requireActivity(),
                            userAdmin.name,
                            "CANCELADMIN",
                            CancelAdminAction2(this, userAdmin))
                    }
                } else {
                    if (liveRoom.family != null) {
                        RoomActionDialog(requireActivity(),
                            userAdmin.name,
                            "SETROOMFAMILY",
                            PromoteAction2(this, userAdmin))
                    } else {
                        RoomActionDialog(requireActivity(),
                            userAdmin.name,
                            "SETADMIN",
                            SetAdminAction(this, userAdmin))
                    }
                }
            }, { userVip ->
                if (userVip.roomUserType.equals(RoomRole.ADMIN) && liveRoom.family != null) {
                    (requireActivity() as ChatRoomActivity).showProgress()
                    // The observer is attached before expelFromFamily is sent so the result is not
                    // missed. Only an OK status counts as success; any other status shows the
                    // failure toast.
                    viewModel.expelFromFamilyRequestObserver.removeObservers(this)
                    val previousExpelResult = viewModel.expelFromFamilyRequestObserver.value
                    // LiveData gives a new observer its last stored value at once; the identity
                    // check drops that old value so only the reply to this request shows a toast.
                    viewModel.expelFromFamilyRequestObserver.observe(this) { result ->
                        if (result === previousExpelResult) return@observe
                        handleNetworkResult(
                            result!!,
                            onSuccess = {
                                if (it.data.status == ResultCodes.OK) {
                                    longToast(
                                        getString(
                                            R.string.room_expel_from_family_success,
                                        )
                                    )
                                } else {
                                    longToast(
                                        getString(
                                            R.string.room_expel_from_family_failed,
                                        )
                                    )
                                }
                            }, onError = {
                                longToast(
                                    getString(
                                        R.string.room_expel_from_family_failed,
                                    )
                                )
                            }, onLoading = {
                            })
                    }
                    // The request is sent after the observer is in place.
                    viewModel.expelFromFamily(userVip.facebookId)
                } else {
                    // A VIP loses VIP or family membership; any other user is offered it. Family
                    // rooms use the family action.
                    if (userVip.roomUserType.equals(RoomRole.VIP)) {
                        if (liveRoom.family != null) {
                            RoomActionDialog(requireActivity(),
                                userVip.name,
                                "CANCELROOMUSER",
                                ExpelAction(this, userVip))
                        } else {
                            RoomActionDialog(requireActivity(),
                                userVip.name,
                                "CANCELVIP",
                                CancelVipAction(this, userVip))
                        }
                    } else {
                        if (liveRoom.family != null) {
                            RoomActionDialog(requireActivity(),
                                userVip.name,
                                "SETROOMUSER",
                                InviteMemberAction(this, userVip))
                        } else {
                            RoomActionDialog(requireActivity(),
                                userVip.name,
                                "SETVIP",
                                SetVipAction(this, userVip))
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
     * Keeps the user and asks for their info with checkVipUser set.
     */
    override fun showRippleUser(user: User) {
        userSingInfo = user
        viewModel.setInfoUserRequest(liveRoom.id.toString(), user.facebookId)
        checkVipUser = true
    }

    /**
     * The MC mic is stopped before the song starts so the two do not play at once.
     */
    open fun startLiveStream(value: Song) {
        if (effectViewModel.getIsPlaying()) {
            stopMicMC(isStopReadDataAudio = false)
        }
        // The song is saved to the room before the engine starts streaming it.
        viewModel.updateSong("" + liveRoom.id.toLong(), value, user)
        this.startLiveStreamEngine(value)
    }

    /**
     * Stops the beat, clears the lyric, ends the user's own stream when asked, cancels the
     * suggestion and stops the clock of a singing task.
     */
    open fun stopLive(isStopLiveCurrentUser: Boolean = true) {
        playLinkBeat.stop()
        // lyricContent starts empty, so this is also safe before any lyric text is assigned.
        if (lyricContent.isNotEmpty()) {
            lyricContent = ""
        }
        // If false is passed, local playback stops but selvoZaTalkRoomViewModel.stopLive is not
        // called and the effect tone is not reset.
        if (effectViewModel.getIsPlaying() && isStopLiveCurrentUser) {
            selvoZaTalkRoomViewModel.stopLive()
            effectLiveRoomDialog?.resetTone()
        }
        // The suggestion timer is cancelled on every stop.
        hideShowTimeSendSuggestLuckyGift()
        // Only a singing task's clock is stopped; other tasks keep running.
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

    /**
     * Asks before ending the user's song; confirming ends it with stopSong.
     */
    override fun stopLiveSong() {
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

    /**
     * Turns the MC mic state on in the view model and tells the hook.
     */
    open fun startMicMC() {
        viewModel.setValueMicMCAudio(true)
        onOffMic(true)
    }

    /**
     * Turns the state off, stops the talk-room mic and tells the hook.
     */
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
        // isStop true ends the song with stopSong and passes isHasPhone; false finishes it with
        // doneSong. With no song on stage no request is sent.
        if (currentSongLiveStream != null) {
            if (isStop) viewModel.stopSong(
                liveRoom.id.toString(),
                currentSongLiveStream,
                isHasPhone
            )
            else viewModel.doneSong(liveRoom.id.toString(), currentSongLiveStream)
        }
        // The stage is cleared only while the MC mic is off.
        if (viewModel.isAudioEnable.not()) {
            noOneShowTime()
        }
        stopLive()
    }

    /**
     * Ignored when the fragment is detached.
     */
    override fun subscribeFirebaseConnectSuccess() {
        if (isAdded) initAfterConnectSocketSuccess()
    }
    // endregion

    // region MAIN LIVE VIEW
    open fun setValueOtherUserLive(song: Song, facebookIdUser: String) {
        // compareTo returns 0 only for the same id, so this runs only for another user's song. The
        // total is shown in short form, or null when the singer is not in the user list.
        if (song.owner.facebookId.compareTo(user.facebookId) != 0) {
            dateTimeUpdatePosition = song.dateTimeUpdatePosition
            updateTotalGift(firebaseViewModel.arrayUser.find { it.facebookId == song.owner.facebookId }?.totalScore?.let {
                CommonUtils.prettyCount(
                    it.toLong()
                )
            })
        }
    }
    var expiredDialog: ConfirmDialog? = null

    /**
     * Attaches the observers for lyric, gift, user-info, song and room-type replies, and for the
     * join result that starts the socket.
     */
    fun subscribeUI() {
        viewModel.getLyricRequestObserver.observe(this) {
            handleNetworkResult(it!!, LyricLoadHandler(this), onError = LyricLoadErrorHandler)
        }
        viewModel.getAllLuckyGiftsRequestObserver.observe(this) {
            handleNetworkResult(it!!, LuckyGiftsHandler2(this), onError = LuckyGiftsErrorHandler)
        }
        viewModel.sendLuckyGiftRequestObserver.observe(this) {
            handleNetworkResult(it!!, GiftErrorHandler(this), onError = IgnoreResultAction2)
        }
        viewModel.allGiftsRequestObserver.observe(this) {
            handleNetworkResult(it!!, GiftsLoadedCallback(this), onError = GiftsLoadFailedHandler)
        }
        viewModel.sendGiftInLiveRoomRequestObserver.observe(this) {
            handleNetworkResult(it!!, GiftSendResultHandler(this), onError = GiftSendFailedHandler(this))
        }
        // The join result decides whether the user stays: a failed join while logged in leaves the
        // room, and any other result starts the socket.
        viewModel.addUserOnlineObservable.observe(this, Observer {
            // A guest whose join fails still goes on to initSocket, because the check needs
            // isLogin to be true.
            if (it.status != ResultCodes.OK && user.isLogin != false) {
                viewModel.isNotAddUserOnline = true
                ToastUtils.displayMessage(requireActivity(), it.message.toString())
                deleteAll()
            } else {
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.onStart()
                // check liveRoom expire
                if (it.roomIsExpired) {
                    // The owner gets the renew message; others get one naming the room and its
                    // owner.
                    val message =
                        if (it.roomUserType == RoomRole.OWNER) getString(R.string.msg_info_room_renew_expired)
                        else String.format(
                            getString(R.string.msg_info_room_renew_expired_other),
                            liveRoom.name, liveRoom.owner.name
                        )
                    expiredDialog = ConfirmDialog(
                        requireActivity(),
                        message,
                        it.roomUserType == RoomRole.OWNER,
                        RenewRoomAction3(it, this),
                        CoverRoomDismissAction(it, this)
                    )
                }

                // The role from the join result replaces the user's role before the socket starts.
                user.roomUserType = it.roomUserType
                // The socket uses the domain and port already stored on the room.
                initSocket(liveRoom.domain, liveRoom.port)
            }
        })

        // Each reply goes to a handler class and errors go to a matching handler.
        viewModel.infoUserObserve.observe(this) {
            handleNetworkResult(it!!, UserInfoSuccess(this), onError = IgnoreUserInfoError)
        }
        viewModel.getListSongsObserve.observe(this) {
            handleNetworkResult(it!!, ShowSongCount(this), onError = IgnoreSongListError)
        }
        viewModel.giftEffectObserve.observe(this) {
            handleNetworkResult(it!!, ApplyBirthdayGiftEffect(this), onError = IgnoreGiftEffectError)
        }
        viewModel.changeTypeRoomStatusObserver.observe(this) {
            handleNetworkResult(it!!, RoomInfoAction(this), onError = ChangeTypeRoomErrorHandler(this))
        }
        // Observed with the view lifecycle, so the view is there when showPartner runs.
        selvoZaTalkRoomViewModel.partnerInfoLiveData.observe(
            viewLifecycleOwner,
            Observer { (numberPartner, avatar) ->
                showPartner(numberPartner, avatar)
            }
        )
    }

    /**
     * Speed 1 shows a connection error; speed 0 resets the retry count and starts
     * checkNetworkWithRetries. Other values do nothing.
     */
    open fun updateNetworkStatusIcon(networkSpeed: Int) {
        if (networkSpeed == 1) {
            longToast(requireActivity().getString(R.string.msg_toast_connect_error))
        }

        // Each 0 starts a new coroutine tied to the view lifecycle.
        if (networkSpeed == 0) {
            retryCount = 0
            viewLifecycleOwner.lifecycleScope.launch {
                checkNetworkWithRetries()
            }
        }
    }

    /**
     * Volume callbacks per uid are ignored in this class.
     */
    override fun updateVolumeMic(volume: Int, uid: Int) {
    }

    /**
     * updateValueVolume runs on the UI thread.
     */
    override fun updateMaxVolume(maxVolume: Int) {
        activity?.runOnUiThread { updateValueVolume(maxVolume) }
    }

    open fun updatePositionLyric(position: Int?, duration: Int?) {
    }

    open fun updateRoomName(roomName: String?) {
    }

    open fun updateUserOnline(arrayUser: List<User>) {

    }

    open fun updateArrayComment(arrayString: String) {

    }

    open fun updateArrayGift(arrayString: String) {
    }

    open fun updateComment(commentString: String, indexArray: String) {
    }

    open fun updateCommentComboGift(comment: Comment) {
    }

    open fun updateLuckyGift(isLuckyGift: Boolean) {

    }

    open fun updateTotalGift(totalGift: String?) {
    }

    open fun updateValueVolume(byteValueVolume: Int) {

    }

    open fun updateCurrentPositionAndProgressBar(position: String?, process: Int? = null) {

    }

    open fun updateDownloadBeatProgressBar(process: Int?) {

    }

    open fun updateDownloadBeatFail() {

    }

    open fun tagComment(user: User) {

    }

    open fun updateClockProgress(initialTime: Long, remainingTime: Long) {
    }

    open fun updateRoomTypeChair(user: User?) {

    }
  /**
   * Stored last MC sound; this file only declares it.
   */
  private var lastSoundForMCModel : SoundForMCModel? = null
  private var newComment: Comment? = null

  /**
   * Waits until the network is back, then reconnects. Starting from retryCount 0 it checks after
   * each 2 s wait; if the fifth check still finds no connection, about 10 s in, the network dialog
   * opens instead.
   */
  private suspend fun checkNetworkWithRetries() {
    // A count already at 5 opens the dialog at once.
    if (retryCount >= 5) {
      showDialogNetworkError()
      return
    }
    // The first check waits 2 s.
    delay(2000)
    // A null monitor counts as not connected.
    while (networkSpeedMonitor?.isConnected() != true){
      retryCount++
      if (retryCount >= 5) {
        showDialogNetworkError()
        return
      }
      delay(2000)
    }
    // Reaching here means the connection is back, so a failed sign-in shows the dialog rather than
    // leaving.
    handleReconnection(true)

  }

  /**
   * Marks the fish hunter game as running and starts the game screen with the user as JSON and the
   * screen width.
   */
  private fun openGameFishHunter() {
    // The two flags mark a game as running and as the fish hunter game.
    selvoZaTalkRoomViewModel.isOnGame(true, true)
    val intent = Intent(requireActivity(), UnityPlayerActivity::class.java)
    intent.putExtra("user", GsonUtils.serialize(user))
    intent.putExtra("width", CommonUtils.getSize(requireActivity())!!.x.toFloat())
    intent.putExtra("isGameFishHunter", true)
    // Launched through resultLauncher, whose result is ignored.
    resultLauncher.launch(intent)
  }
  /**
   * Same as the fish hunter start with false as the second flag and no isGameFishHunter extra,
   * plus a slide-up transition.
   */
  fun openGameLuckyDice() {
    selvoZaTalkRoomViewModel.isOnGame(true, false)
    val intent = Intent(requireActivity(), UnityPlayerActivity::class.java)
    intent.putExtra("user", GsonUtils.serialize(user))
    intent.putExtra("width", CommonUtils.getSize(requireActivity())!!.x.toFloat())
    resultLauncher.launch(intent)
    // The transition applies to the activity that was just started.
    requireActivity().overridePendingTransition(AnimRes.slide_in_up, AnimRes.slide_out_up)
  }

  /**
   * With an MC set, the MC may step down and the room owner may remove them; anyone else is told
   * who the MC is. With no MC, the user is offered the seat.
   */
  override fun onMCClick() {
    if (user.isLogin) {
      // A null mcInfo means the seat is free.
      if (mcInfo != null) {
        // equals with false compares case-sensitively.
        if (mcInfo?.facebookId.equals(user.facebookId, false)) {
            ConfirmDialog(requireActivity(), getString(StringResources.room_remove_mc), getString(
                StringResources.common_yes
            ), getString(
                StringResources.common_no
            ),
                confirmClickListener = {
                  if (effectViewModel.getIsPlaying()) {
                    // A singing MC gets the chair view; an MC who is not singing has the mic
                    // stopped.
                    if (currentSongLiveStream?.owner?.facebookId != user.facebookId)
                      stopMicMC(true)
                    else
                      showViewChairWhenMCStopLive()
                  }
                  viewModel.removeMC(liveRoom.id.toString())
                }, cancelClickListener = {})
        } else if (liveRoom.owner.facebookId.equals(user.facebookId)) {
          // The owner's dialog names the MC and only removes them.
          ConfirmDialog(
              requireActivity(), getString(StringResources.room_owner_remove_mc).format(
              mcInfo?.name),
              true, confirmClickListener = {
            viewModel.removeMC(liveRoom.id.toString())
          }, cancelClickListener = {})
        } else {
            longToast(getString(StringResources.room_mc_exist).format(mcInfo?.name))
          }
      } else {
        // Confirming asks the view model to seat the user as MC.
        ConfirmDialog(requireActivity(), getString(StringResources.room_add_mc), getString(
            StringResources.onto_chair
        ),
            getString(StringResources.common_cancel),
            confirmClickListener = {
              viewModel.addMC(liveRoom.id.toString())
            }, cancelClickListener = {})
      }
    } else {
      openLoginView()
    }

  }

  /**
   * Sends a comment with a new Firebase key. A reply target is kept only if the text still
   * contains the replied user's name.
   */
  override fun onSendComment(newCommentString: String) {
    var targetId: String? = null
    // For example, a reply to "Lan" keeps the target only if the text still contains "Lan";
    // deleting the name drops it.
    if (userReply != null && newCommentString.contains(userReply!!.name, false)) {
      targetId = userReply?.facebookId
    }
    // Empty text sends nothing, but the reply target is still cleared below.
    if (newCommentString.isNotEmpty()) {
      // The key comes from the view model before the comment is built, so the same id goes on the
      // comment and in the send call.
      val idFirebase = viewModel.getKeyComment(liveRoom.id.toLong())
      val comment = Comment()
      comment.dateTime = Date().time
      comment.message = newCommentString
      comment.idFirebase = idFirebase
      comment.userId = user.facebookId
      comment.userName = user.name
      comment.userLevel = user.level.toInt()
      comment.userProfile = user.profileImageLink
      comment.userType = user.roomUserType
      comment.vipInfo = user.vipInfo
      comment.roomType = "COMMENT"
      comment.targetId = targetId
      newComment = comment
      // Color and resource come from the equipped CommentFrame; with several, the last one wins.
      user.shopEquips.forEach { frameStyle ->
        if (frameStyle.type?.equals("CommentFrame") == true) {
          newComment?.colorCode = frameStyle.colorCode
          newComment?.resourceUrl = frameStyle.resourceUrl
        }
      }
      // targetName is set whenever a reply user exists, even if targetId was dropped.
      userReply?.let {
        newComment?.targetName = it.name
      }
      // The view model gets the text, key, target id and room id.
      viewModel.addComment(
          newCommentString, idFirebase,
          targetId, liveRoom.id.toString())
    }
    // Cleared in both cases, so a tag lasts for one send.
    userReply = null
  }

  /**
   * Signs in with the user's custom token and resumes true on success, false on failure. With no
   * token it closes the activity.
   */
  suspend fun attemptSignInWithCustomToken(user: User): Boolean {
    return suspendCoroutine { continuation ->
      if (user.firebaseToken.isNullOrEmpty()){
        // This branch leaves the continuation without a resume call.
        getFirebaseTokenAndcloseActivity()
      }else{
        // auth must be set before this call; initViews sets it before signInWithRetry runs.
        auth!!.signInWithCustomToken(user.firebaseToken)
          .addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
              // Once signed in, the cover can no longer be cancelled.
              coverRoomDialog?.hideBtnCancel()
              // A cancelled connection signs in but is not added to the online list.
              if (!viewModel.isCancelConnect)
                viewModel.addUserOnline(user, liveRoom)
              continuation.resume(true)
            } else {
              continuation.resume(false)
            }
          }
      }
    }
  }
}
