package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import android.content.Intent
import androidx.fragment.app.Fragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.DexterError
import kotlin.jvm.internal.Ref
import app.model.Room
import app.model.Song
import app.model.User
import app.vip.PlaybackProgress
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.DownloadingBeatDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectDialog2
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog
import zalroria.ikara.ikarasdk.ui.dialog.SoundForMcDialog
import zalroria.ikara.ikarasdk.ui.dialog.StopBeatDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatWebDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog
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
import zalroria.ikara.ikarasdk.utils.PermissionSettingsDialog
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.longToast

class ChatRoomFragment2 : Fragment(), LuckyGiftTalkView.Listener, HeaderSelvoZaTalkView.Listener,
    FooterSelvozaView.Listener, ListCommentSelvozaTalkView.Listener, GiftFullScreenViewNew.Listener,
    CommentBoxView.Listener, TalkRoomViewModel.Listener, LiveStageSelvoZaTalkView.Listener,
    ListChairSelvozaTalkView.Listener, ChangeTypeRoomView.Listener, LiveStageSelvozaTalkViewTablet.Listener,
    MainSelvoZaUserLiveView.Listener {

    companion object {
        private const val UNITY_ACTION = "UNITY_ACTION"
    }

    internal var giftRoomDialog: ChatRoomGiftDialog? = null
    private lateinit var spUtils: SdkPreferences
    private var dateTimeUpdatePosition = 0L;

    private val maxSeek: Long
    private var ext = 0L
    private var countSendLuckyGift = 0
    private var lastFirebaseId: String? = null

    private var isOpenToFlutter: Boolean = false

    private var currentSongLiveStream: Song? = null

    private fun handlePositionLiveStream(
        fragment: ChatRoomFragment2,
        lastPosition: Ref.LongRef,
        progress: PlaybackProgress
    ) {
        val positionFrame = progress.positionFrame
        val durationFrame = progress.durationFrame
        val position = progress.position
        val duration = progress.duration

        // Lyrics follow the stream position only for songs without a videoId.
        if (fragment.currentSongLiveStream != null && fragment.currentSongLiveStream?.videoId != null) {
        } else {
            updatePositionLyric(
                position.toInt(),
                duration.toInt()
            )
        }

        // Progress is handled only while frames remain and the frame duration is known; reaching
        // the last frame or a zero frame duration ends the live stream below.
        if (positionFrame < durationFrame && durationFrame != 0L) {
            // With no song duration the label shows the stream position; otherwise it shows
            // dateTimeUpdatePosition plus the song duration. The bar is a percentage, e.g. 30000
            // of 120000 ms gives 25.
            if (currentSongLiveStream == null || currentSongLiveStream!!.duration == 0) {
                val progress = CommonUtils.convertMilisecond2String(position)
                updateCurrentPositionAndProgressBar(
                    progress,
                    (position * 100L / duration).toInt()
                )
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.getCurrentPosition(progress)

            } else {
                val progress = CommonUtils.convertMilisecond2StringWithDuration(
                    (dateTimeUpdatePosition) + (currentSongLiveStream?.duration ?: 0)
                )
                updateCurrentPositionAndProgressBar(
                    progress,
                    (position * 100L / duration).toInt()
                )
                KaraokeSdk.findKaraokeSDKChatRoomListener()?.getCurrentPosition(progress)

            }

            // lastPosition persists between calls, so the beat is only re-synced when the stream
            // reports a new frame, not on every repeated progress tick.
            if (positionFrame != lastPosition.element) {
                lastPosition.element = positionFrame

                // Shift the beat's offset in steps of 10 while it drifts from the stream position
                val delay = playLinkBeat.currentPosition - position

                if (delay > fragment.maxSeek) {
                    // ext moves in steps of 10 and stops once it passes -2 * maxSeek, so repeated
                    // drift cannot push the offset without limit.
                    if (ext > -fragment.maxSeek * 2) {
                        ext -= 10
                    }
                } else if (playLinkBeat.currentPosition - position < -fragment.maxSeek) {
                    // Mirror bound for a lagging beat: ext stops growing once it reaches 2 *
                    // maxSeek.
                    if (ext < fragment.maxSeek * 2) {
                        ext += 10
                    }
                } else {
                    // Drift within ±maxSeek leaves the beat alone and keeps the current ext for
                    // later corrections.
                    return
                }
                playLinkBeat.seekTo(position + ext)

            }
        } else {
            // A zero duration is reported with the incoming-call message before the stream is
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

    private fun onPlaySoundDone(fragment: ChatRoomFragment2) {
        fragment.soundMCDialog?.onPlayDone()
    }

    /**
     * A null song means nobody is on stage; a non-null song replaces the stored one before any
     * checks.
     */
    private fun onShowTime(currentSongLiveStream: Song?) {
        if (currentSongLiveStream != null) {
            this.currentSongLiveStream = currentSongLiveStream
            val currentSongLiveStream1Owner: User? = currentSongLiveStream.owner

            if (currentSongLiveStream1Owner != null) {
                // When the current user's own song reaches status 4, the beat offset resets and
                // the MC mic and gift dialog are closed before the countdown. Failures there are
                // ignored so the countdown still shows.
                if (currentSongLiveStream1Owner.facebookId.equals(
                        user.facebookId
                    ) && currentSongLiveStream.status == 4
                ) {
                    ext = 0
                    try {
                        if (effectViewModel.getIsPlaying())
                            stopMicMC(false)
                        giftRoomDialog?.dismissDialog()
                    } catch (e: Exception) {
                    }
                    showTimeDialog()
                }
            }
            if (currentSongLiveStream.status == 5) {
                giftRoomDialog?.setValueXu(this.currentSongLiveStream)
                getDataUserLive(currentSongLiveStream)

                setValueOtherUserLive(currentSongLiveStream, user.facebookId)

                // The lucky gift suggestion needs a logged-in user, fewer than 2 sends, a song by
                // someone else, and a firebaseId not already suggested. This means it appears at
                // most once per stage session.
                if (user.isLogin && countSendLuckyGift < 2 && this.currentSongLiveStream?.owner?.facebookId != user.facebookId && lastFirebaseId != this.currentSongLiveStream?.firebaseId) {
                    lastFirebaseId = this.currentSongLiveStream?.firebaseId.toString()
                    handelSuggestSendLuckyGift()
                }
            }

            onCheckBirthdaySinger(currentSongLiveStream.owner.facebookId)
            setCurrentSong(currentSongLiveStream)

        } else {
            // These values are read before the clearing calls below, so the stop decision uses the
            // song that was on stage.
            var needStopLiveStream = false

            var isOwnerBySelf = false
            if (this.currentSongLiveStream?.owner?.facebookId == user.facebookId) {
                isOwnerBySelf = true
            }

            needStopLiveStream = this.currentSongLiveStream != null
            val currentSongLiveStreamStored = this.currentSongLiveStream

            noOneShowTime()

            hideDialogSuggestGift()

            setCurrentSong(null)

            if (needStopLiveStream) {
                // The surface view is removed only for another user's stream.
                if (!isOwnerBySelf) {
                    selvoZaTalkRoomViewModel.handleRemoveSurfaceView(
                        currentSongLiveStreamStored
                    )
                }
                stopLive(isOwnerBySelf)
            }
        }
    }

    private var showTimeDialog: LiveCountdownDialog? = null
    private var effectLiveRoomDialog: EffectDialog2? = null

    private var effectCustomRecordDialog: EffectDialog? = null

    /**
     * The custom effect dialog replaces the live effect dialog. Closing it clears the reference
     * and reopens the live one, so a new instance is built only after a close.
     */
    private fun openDialogCustomEffect() {
        effectLiveRoomDialog?.dismissDialog()

        if (effectCustomRecordDialog == null) {
            effectCustomRecordDialog = EffectDialog(requireActivity(),
                onShowEffectLiveMessage = {

                    effectCustomRecordDialog = null
                    effectLiveRoomDialog?.showDialog()
                }, echo = {
                    effectViewModel.updateEchoValue(it)
                }, delay = {
                    effectViewModel.updateDelayValue(it)
                }, bass = {
                    effectViewModel.updateBassValue(it)
                }, treble = {
                    effectViewModel.updateTrebleValue(it)

                })
        }
    }


    lateinit var liveRoom: Room
    private var downloadBeatDialog: DownloadingBeatDialog? = null

    private var soundMCDialog: SoundForMcDialog? = null

    private fun openGameZodiac() {
        // The game needs a web token; without one only a generic error is shown.
        if (spUtils.tokenWebView.isNotEmpty()) {
            val openUrl = "https://www.games.example/zodiac-game/?parameters=${spUtils.tokenWebView}"

            ChatWebDialog(
                this.requireContext(),
                openUrl,
                closeWebView = {
                    viewModel.exitZodiacGame(user.facebookId)
                },
                recharge = {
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

    private fun openPersonFlutter(onHandleScreenFlutter: () -> Unit) {
        val facebookId = currentSongLiveStream?.owner?.facebookId
        // A profile cannot be opened while the stage owner is the current user.
        if (facebookId == user.facebookId) {
            longToast(this, StringResources.msg_error_live_not_open_page)
            return
        }

        onOpenToFlutter(onHandleScreenFlutter)
    }

    private fun openWallet() {
        onOpenToFlutter {
            KaraokeSdk.findKaraokeSDKChatRoomListener()?.openWallet(true)
            KaraokeSdk.findKaraokeSDKChatRoomListener()
                ?.onHide((context as ChatRoomActivity).liveRoom!!, false)
        }
    }

    private fun requestMultiplePermission(
        permission: List<String>,
        errorsMessage: String,
        onPermissionGranted: () -> Unit,
    ) {
        // Permissions are requested only while the fragment is attached, because requireActivity
        // would throw otherwise.
        if (isAdded && activity != null) {
            Dexter.withContext(requireActivity())
                .withPermissions(permission)
                .withListener(
                    PermissionCheckListener(
                        onPermissionGranted,
                        this,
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

    private fun requestMultiplePermissionError(
        requestFragment: ChatRoomFragment2,
        errorsMessage: String,
        error: DexterError
    ) {
        // On a Dexter error the settings dialog is shown, and cancelling it runs
        // CloseActivityAction.
        PermissionSettingsDialog.showSettingsDialog(requestFragment.requireActivity(),
            errorsMessage,
            onCancel = CloseActivityAction(requestFragment)
        )
    }

    private fun sendBroadcastToUnity() {
        val intent = Intent(UNITY_ACTION)
        requireContext().sendBroadcast(intent)
    }

    /**
     * Audio stays in the foreground unless Flutter is open or both game checks report true.
     */
    private fun shouldForegroundAudio(): Boolean {
        return !isOpenToFlutter && (!selvoZaTalkRoomViewModel.isOnGameFishHunter() || !selvoZaTalkRoomViewModel.isOnGame())
    }

    private fun showDialogDownloadingBeat(navigateToOtherScreen: () -> Unit) {
        // With no beats downloading, navigation happens at once. Otherwise the dialog is created
        // once and reused with the current list.
        if (viewModel.listDownLoad.isEmpty()) {
            navigateToOtherScreen.invoke()
        } else {
            if (downloadBeatDialog == null) {
                downloadBeatDialog = DownloadingBeatDialog(
                    requireActivity(),
                    viewModel.listDownLoad,
                    onRemoveItem = { downloadBeat ->
                        StopBeatDialog(requireContext(), downloadBeat, RemoveDownloadSong(this))
                    },
                    onClickLive = {
                        downloadBeatDialog?.dismissDialog()
                        navigateToOtherScreen.invoke()
                    })
            } else {
                downloadBeatDialog?.showDialog(viewModel.listDownLoad)
            }
        }
    }
}
