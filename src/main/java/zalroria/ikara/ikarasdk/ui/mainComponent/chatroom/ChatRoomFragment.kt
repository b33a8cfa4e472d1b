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
import di.AppComponentHolder
import app.model.FriendShare
import app.model.LevelBackground
import app.model.SongNotification
import app.model.User
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog2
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
import zalroria.ikara.ikarasdk.utils.ScreenUtils
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast
import zalroria.ikara.ikarasdk.LiveRoomCallbacks
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

open class ChatRoomFragment : Fragment(), ButtonView.ButtonViewListener, LuckyGiftView.LuckyGiftListener,
    OtherUserLiveView.Listener, HeaderView.HeaderListener, FooterView.FooterListener,
    ListCommentView.CommentListener, GiftFullScreenViewNew.GiftListener, CommentBoxView.CommentListener,
    BottomShowTimeView.BottomShowTimeListener, LiveStreamViewModel.LiveStreamListener, ChangeTypeRoomView.ChangeTypeListener {

    private var typeLyric: Int? = null
    private var backgroundId: String = "BACKGROUND5"

    val viewModel: ChatRoomViewModel by viewModels { factory }

    private val firebaseViewModel: FirebaseViewModel by viewModels { factory }

    val liveStreamViewModel: LiveStreamViewModel by viewModels { factory }

    val effectViewModel: EffectViewModel by viewModels { factory }

    var showTimeDialog: LiveCountdownDialog? = null

    var downloadBeatDialog: DownloadingBeatDialog? = null

    var dialogDownloadingBeatDialogConfirm: StopBeatDialog? = null

    var spUtils: SdkPreferences = AppComponentHolder.appComponent.spUtils

    var giftRoomDialog: ChatRoomGiftDialog? = null

    var arrayTopUsersGift: List<User> = ArrayList()
    private var effectLiveRoomDialog: EffectDialog2? = null

    private var listBgLevel: ArrayList<LevelBackground> = LevelBackground().arrList

    private var listFriend: MutableList<FriendShare> = ArrayList()
    private val chatRoomReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {

                "STOP_LIVESTREAM" -> {
                    // The receiver can fire while the fragment is not attached. The isAdded check
                    // skips deleteAll in that case.
                    if (isAdded)
                        deleteAll()
                }
                "LOGOUT" -> {
                    if (isAdded) {
                        deleteAll()
                    }

                }
                "DOWNLOAD_BEAT_PERCENT" -> {
                    // The extra holds a JSON array of SongNotification, one entry per download
                    // being reported.
                    val result = Gson().fromJson(
                        intent.getStringExtra("DOWNLOAD_BEAT_PERCENT"),
                        Array<SongNotification>::class.java
                    )

                    var resultToList = result.asList().toMutableList()
                    val mp4Link = spUtils.hashMapMp4Link
                    for (song in resultToList) {
                        if (mp4Link != null && song.songId != null && song.mp4Link != null) {
                            mp4Link[song.songId!!] = song.mp4Link!!
                        }
                        // An entry with a message counts as a failure and closes its confirm
                        // dialog. The percent check is only reached for entries without a message.
                        if (song.message != null) {
                            dialogDownloadingBeatDialogConfirm?.dismissDialog(song.id)
                            // Long song names are cut to 12 characters in the toast
                            val songNamePrefix = (song.songName ?: "").trim().let {
                                // Only the length check uses the trimmed name. A 16-character name
                                // "ABCDEFGHIJKLMNOP" becomes "ABCDEFGHIJKL...", and names of 12
                                // characters or fewer are shown unchanged.
                                if (it.length > 12) (song.songName ?: "").substring(0, 12) + "..." else song.songName
                            }
                            val msgError = "$songNamePrefix - ${song.message}"
                            Toast.makeText(context, msgError, Toast.LENGTH_SHORT).show()
                        } else if (song.percent == 100) {
                            downloadBeatDialog?.dismissDialog()
                            dialogDownloadingBeatDialogConfirm?.dismissDialog(song.id)
                            // A typeLyric of -1 or null means the song carries none, so the last
                            // known value is kept.
                            if (song.typeLyric != null && song.typeLyric != -1) {
                                typeLyric = song.typeLyric
                            }
                        }
                    }
                    // The map is assigned back through the property so that the mp4 links added in
                    // the loop above are stored. A null map is written back as null.
                    spUtils.hashMapMp4Link = mp4Link
                    // The progress bar follows only the first entry's percent. An empty array
                    // gives null.
                    val percent = resultToList.firstOrNull()?.percent
                    viewModel.setListDownload(resultToList)
                    updateDownloadBeatProgressBar(percent)
                    downloadBeatDialog?.updateList(viewModel.listDownLoad)
                }
                "OPEN_DIALOG_REPORT_BUG" -> {
                    // This flag keeps repeated broadcasts from stacking report dialogs. Both
                    // dialog callbacks clear it, so the next broadcast can open one again.
                    if (isShowNotiShakeDialog) return
                    isShowNotiShakeDialog = true
                    InputDialog(
                        requireActivity(),
                        { isShowNotiShakeDialog = false },
                        { isShowNotiShakeDialog = false }
                    )
                }
                "ON_NOTIFICATION" -> {
                    val payload = intent.getStringExtra("PAYLOAD")
                    if (payload != null) {
                        // The room is hidden before the payload is forwarded. Both calls are
                        // skipped when no listener is found.
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onHide(liveRoom, false)
                        KaraokeSdk.findKaraokeSDKChatRoomListener()?.onNotification(payload)
                    }
                }
                android.content.Intent.ACTION_HEADSET_PLUG -> {
                    // state 0: headset unplugged, 1: headset plugged in
                    when (intent.getIntExtra("state", -1)) {
                        0 -> {
                            effectLiveRoomDialog?.dismissDialog()
                            if (viewModel.isAudioEnable()) {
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
                            // closes, the mic stops and any playing stream stops. Only the flag
                            // passed to hideTexHeadset differs.
                            effectLiveRoomDialog?.dismissDialog()
                            if (viewModel.isAudioEnable()) {
                                stopMicMC(false)
                            }
                            if (effectViewModel.getIsPlaying()) {
                                ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_headset_unplug))
                                stopLiveStream(true, false)
                            }
                            showTimeDialog?.hideTexHeadset(true)
                        }
                        else -> {
                        }
                    }
                }
                "UPDATE_TOTAL_ICOIN" -> {
                    // A missing extra sets the balance to 0.
                    val totalIcoin = intent.getIntExtra("TOTALICOIN", 0)
                    user.totalIcoin = totalIcoin.toLong()
                    giftRoomDialog?.updateIcon(user.totalIcoin)
                }
                "SHOW_TOAST_NATIVE" -> {
                    val message = intent.getStringExtra("TOAST_MESSAGE")
                    message?.let { text -> this@ChatRoomFragment.longToast(text) }
                }
            }
        }
    }

    var isShowNotiShakeDialog = false

    private val maxSeek = 100L

    private var countSendLuckyGift = 1

    private var lastFirebaseId: String = ""

    private var noItem = 1L
    private var lyricContent: String = ""

    private var count = 9

    companion object {

        var TIMESHOWDIALOGSUGGESTLUCKYGIFT: Int = 9

        var COUTERTIME: Int = 9
    }

    /**
     * This registers as a property initializer, so it runs while the fragment is being
     * constructed. AndroidX requires registration before the fragment is started. The callback
     * clears the play-game flag however the game activity ends.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            liveStreamViewModel.setPlayGame(false)
        }

    override fun onShowLuckyDice() {
        if (user.isLogin) {
            // This is set before launch and cleared only in the result callback of resultLauncher.
            liveStreamViewModel.setPlayGame(true)
            val intent = Intent(requireActivity(), UnityPlayerActivity::class.java)
            intent.putExtra("user", GsonUtils.serialize(user))
            // The non-null assertion throws if ScreenUtils cannot report a size.
            val size = ScreenUtils.getSize(requireActivity())!!
            intent.putExtra("width", size.x.toFloat())
            resultLauncher.launch(intent)
            requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        } else {
            openLoginView()
        }

    }

    /**
     * Each following is appended as a FriendShare. Entries already in listFriend are neither
     * cleared nor checked for duplicates.
     */
    fun addFriend2List(allFollowings: List<User>) {
        for (following in allFollowings) {
            val friend = FriendShare(true, following, false)
            listFriend.add(friend)
        }
    }

    private fun addYoutubeMp4(mp4link: String?) {
        // The listener is attached before the link is handled, so onPlay can reach
        // handleYoutubeMp4Play once playback starts.
        playLinkBeat.setMixVideoListener(object :
            LiveRoomCallbacks() {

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
        // A null link ends the live stream with an error toast instead of trying to play.
        mp4link?.let { link -> handleYoutubeMp4Link(link) } ?: let {
            ToastUtils.displayMessage(requireActivity(), getString(R.string.msg_error_handle_mp4))
            stopLiveStream(true, false)
        }
    }
}
