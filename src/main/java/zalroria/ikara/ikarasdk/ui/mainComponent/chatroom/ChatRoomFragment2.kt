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
import app.di.AppContainer
import app.model.Comment
import app.model.FriendShare
import app.model.LevelBackground
import app.model.SongNotification
import app.model.User
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog2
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

class ChatRoomFragment2 : Fragment(), LuckyGiftTalkView.LuckyGiftListener, HeaderSelvoZaTalkView.Listener,
    FooterSelvozaView.FooterListener, ListCommentSelvozaTalkView.CommentListener, GiftFullScreenViewNew.GiftListener,
    CommentBoxView.CommentEditListener, TalkRoomListener,
    LiveStageSelvoZaTalkView.Listener, ListChairSelvozaTalkView.ChairListListener, ChangeTypeRoomView.ChangeTypeListener,
    LiveStageSelvozaTalkViewTablet.LiveStageTabletListener, MainSelvoZaUserLiveView.MainUserLiveListener {

    private var effectLiveRoomDialog: EffectDialog2? = null
    private var networkSpeedMonitor: NetworkSpeedMonitor? = null
    var giftRoomDialog: ChatRoomGiftDialog? = null

    val viewModel: ChatRoomViewModel by viewModels { factory }
    private val firebaseViewModel: FirebaseViewModel by viewModels { factory }
    private val selvoZaTalkRoomViewModel: TalkRoomViewModel by viewModels { factory }
    val effectViewModel: EffectViewModel by viewModels { factory }

    var downloadBeatDialog: DownloadingBeatDialog? = null
        private set
    var dialogDownloadingBeatDialogConfirm: StopBeatDialog? = null
        private set

    private var typeLyric: Int? = null
    lateinit var playLinkBeat: MixVideoPlayer
    var showTimeDialog: LiveCountdownDialog? = null
        private set

    var arrayTopUsersGift: List<User> = ArrayList()
    private var listFriend: MutableList<FriendShare> = mutableListOf()
    private var listBgLevel = LevelBackground().arrList
    var spUtils: SdkPreferences = AppContainer.appComponent.spUtils
        private set

    private val maxSeek: Long = 100

    private var countSendLuckyGift = 1

    private var count = 9

    private var backgroundId = "BACKGROUND5"

    private var lyricContent = ""

    private var lastFirebaseId = ""

    private val chatRoomReceiver = ChatRoomReceiver()

    private inner class ChatRoomReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "LOGOUT", "STOP_LIVESTREAM" -> {
                    // Broadcasts can arrive after the fragment is detached, and deleteAll works on
                    // fragment state, so they are dropped once it is no longer added.
                    if (!isAdded) return
                    deleteAll()
                }

                "SHOW_TOAST_NATIVE" -> {
                    intent.getStringExtra("TOAST_MESSAGE")?.let {
                        longToast(this@ChatRoomFragment2, it)
                    }
                }

                "DOWNLOAD_BEAT_PERCENT" -> {
                    // The extra holds a JSON array of SongNotification; Gson maps it to an array,
                    // which is copied into an ArrayList.
                    val arrNotification =
                        intent.getStringExtra("DOWNLOAD_BEAT_PERCENT").let { json ->
                            val convert = Gson().fromJson(json, Array<SongNotification>::class.java)
                            convert.toCollection(ArrayList())
                        }
                    val hashMapMp4Link = spUtils.getHashMapMp4Link()

                    arrNotification.forEach {
                        // The stored map is only updated when it exists and the entry carries both
                        // a songId and an mp4Link; a later entry with the same songId overwrites
                        // an earlier one.
                        if (hashMapMp4Link != null && it.songId != null && it.mp4Link != null) {
                            hashMapMp4Link[it.songId!!] = it.mp4Link!!
                        }

                        // A message outranks the percent: such an entry closes its confirm dialog
                        // and is only shown as a toast, even if percent is 100.
                        if (it.message != null) {
                            dialogDownloadingBeatDialogConfirm?.dismissDialog(it.id)
                            // Names longer than 12 characters, measured after trimming leading
                            // whitespace, are cut to 12 and get "..."; a 20-character name shows
                            // its first 12 characters, then "...", then " - " and the message.
                            Toast.makeText(
                                context,
                                "${if (it.songName?.trimStart().toString().length > 12) (it.songName?.substring(0,12)
                                    ?:"") + "..." else it.songName} - ${it.message}",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (it.percent == 100) {
                            downloadBeatDialog?.dismissDialog()
                            dialogDownloadingBeatDialogConfirm?.dismissDialog(it.id)
                            // A typeLyric of -1 or null leaves the previous typeLyric in place.
                            if (it.typeLyric != null && (it.typeLyric == null || it.typeLyric != -1)) {
                                typeLyric = it.typeLyric
                            }
                        }
                    }
                    // The map is written back once after the loop, not per entry.
                    spUtils.setHashMapMp4Link(hashMapMp4Link)

                    // The progress bar follows only the first entry's percent; with an empty list,
                    // per is null and the block still runs.
                    arrNotification.firstOrNull()?.percent.let { per ->
                        viewModel.listDownload = arrNotification

                        updateDownloadBeatProgressBar(per)
                        downloadBeatDialog?.updateList(
                            viewModel.listDownLoad
                        )
                    }
                }

                "UPDATE_TOTAL_ICOIN" -> {
                    // A missing extra reads as 0.
                    val totalIcoin = intent.getIntExtra("TOTALICOIN", 0)
                    user.totalIcoin = totalIcoin.toLong()
                    giftRoomDialog?.updateIcon(user.totalIcoin)
                }

                "ACTION_DOWN" -> {
                    selvoZaTalkRoomViewModel.setIsTouch(
                        intent.getBooleanExtra("IS_TOUCH", false)
                    )
                }

                "ON_NOTIFICATION" -> {
                    intent.getStringExtra("PAYLOAD")?.let {
                        onOpenToFlutter(PayloadNotifier(this@ChatRoomFragment2, it))
                    }
                }

                Intent.ACTION_HEADSET_PLUG -> {
                    // Per ACTION_HEADSET_PLUG, 0 means unplugged and 1 plugged; the -1 default
                    // matches neither branch, so nothing happens. Both branches stop the mic and
                    // any playing live stream and differ only in the message and the
                    // hideTexHeadset flag.
                    when (intent.getIntExtra("state", -1)) {
                        0 -> {
                            effectLiveRoomDialog?.dismissDialog()
                            if (viewModel.isAudioEnable) {
                                stopMicMC(false)
                            }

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
                            showTimeDialog?.hideTexHeadset(true)
                        }
                    }
                }
            }
        }
    }
    /**
     * AndroidX requires this registration before the fragment is created, which is why it sits in
     * a property initializer; the result is ignored.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    private fun addCommentBulletin() {
        val bulletin = createCommentBulletin()
        // The same bulletin instance is handed to the callback.
        firebaseViewModel.handleArrayComment(bulletin) {
            handleCallBack(it, bulletin)
        }
    }

    /**
     * The list is replaced, not merged; each following is wrapped as FriendShare(true, user,
     * false).
     */
    internal fun addFriend2List(allFollowings: List<User>) {
        listFriend.clear()
        allFollowings.forEach {
            listFriend.add(FriendShare(true, it, false))
        }
    }

    private fun addYoutubeMp4(mp4link: String?) {
        // The listener is set before the link is handled, so a play event raised during handling
        // reaches handleYoutubeMp4Play; the other callbacks are ignored.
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

        // Without a link, playback cannot start, so the user is told and the live stream is
        // stopped.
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

    private fun checkNetwork(mContext: Context) {

        networkSpeedMonitor = NetworkSpeedMonitor(mContext)

        // Observing with the fragment as owner ties the updates to its lifecycle.
        networkSpeedMonitor?.networkSpeed?.observe(this) { speed ->
            updateNetworkStatusIcon(speed)
        }

        networkSpeedMonitor?.startMonitoring()

    }

    private fun createCommentBulletin(): Comment {
        return Comment().apply {
            // A bulletin stored as the text "null" counts as empty and falls back to the default
            // notice.
            message =
                if (liveRoom.bulletin.isNullOrEmpty() || liveRoom.bulletin == "null") resources.getString(
                    R.string.room_bulletin_default
                ) else liveRoom.bulletin
            roomType = "BULLETIN"
            idFirebase = ""
            comboId = liveRoom.id.toString()
            // The trailing ": " makes the label read as a prefix to the message.
            userName = "${resources.getString(R.string.common_notice)}: "
        }
    }
}
