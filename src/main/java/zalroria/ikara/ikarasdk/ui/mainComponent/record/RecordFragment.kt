/*
 * Runs one karaoke recording session on screen. onCreate reads the song, user, existing recording
 * and performance type from the hosting RecordActivity, then sets up the recorder through
 * RecordPlayerViewModel using effects built from spUtils. onStartRecord then starts either the
 * camera path or the audio path. Progress arrives through positionRecordObs: once the frame
 * position reaches the duration, or the user confirms a save, stopAudio stops the players and the
 * recorder, and finishRecorder later writes paths and metadata into the activity's model and
 * passes it to the SDK record listener. RecordActionReceiver turns broadcasts into start, resume,
 * close, finish and cancel calls, and the many empty open hooks let subclasses add video and
 * camera behaviour.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.karumi.dexter.Dexter
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ListHolder
import com.orhanobut.dialogplus.ViewHolder
import app.di.AppContainer
import app.effect.AudioEffects
import app.effect.EffectConfig
import java.util.Date
import app.model.Effect
import app.model.Recording
import app.model.Song
import app.model.User
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.RecordEvents
import zalroria.ikara.ikarasdk.RecordActions
import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.constant.RecordingTypes
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.ui.dialog.ConfirmDialog
import zalroria.ikara.ikarasdk.ui.dialog.EffectRecordDialog
import zalroria.ikara.ikarasdk.ui.dialog.LyricEditMenuDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel.EffectViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricEditorActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.record.adapter.LyricAdapter
import zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel.RecordPlayerViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.record.viewModel.LatencyViewModel
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.ButtonView
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.HeaderIkaraView
import zalroria.ikara.ikarasdk.utils.PermissionSettingsDialog
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.record.IkaraRecorder
import zalroria.ikara.ikarasdk.video.MixVideoListener
import zalroria.ikara.ikarasdk.video.MixVideoPlayer
import android.content.BroadcastReceiver
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.model2.AudioConfig
import app.model2.TextContent
import app.model.LatencyInfo
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.utils.longToast

/**
 * The interfaces implemented here route button, header, recorder and player callbacks into the
 * methods below. The empty open methods are extension points that the base flow calls at fixed
 * moments.
 */
open class RecordFragment : Fragment(), ButtonView.PlaybackListener, HeaderIkaraView.Listener, RecordCallback,
    RecordPlayerViewModel.PlayerRecordListener {
    /**
     * All three view models are built lazily from factory. factory must therefore be assigned
     * before any of them is first read, which happens in onCreate; otherwise the lateinit access
     * throws.
     */
    private val recordViewModel: LatencyViewModel by viewModels {
        factory
    }

    /**
     * Its getIsPlaying result decides whether pause, screen-off, headset and phone-call events act
     * at all.
     */
    val effectViewModel: EffectViewModel by viewModels {
        factory
    }

    /**
     * onCreate registers this fragment as its listener, and onDestroy removes it. It owns the
     * start, stop, cancel and restart of the recorder.
     */
    private val playerRecordViewModel: RecordPlayerViewModel by viewModels {
        factory
    }
    /**
     * Only initChooseLyricDialog assigns this. onEditLyricClick's third action shows it, so that
     * initializer must run before the menu is used.
     */
    private lateinit var dialogSelectLyric: DialogPlus
    var song: Song? = null
    var videoUrl: String? = null
    /**
     * Set when the user confirms a save. onFinishVideo then stops normally instead of reporting an
     * error when not all frames were reached. onDestroy clears it.
     */
    private var isSaveRecord = false
    private var effectRecordDialog: EffectRecordDialog? = null
    private var editLyricMenuDialog: LyricEditMenuDialog? = null
    private var dialogBack: ConfirmDialog? = null
    /**
     * Only initDialogFontSize assigns this. The first action of the lyric edit menu shows it.
     */
    private lateinit var dialogFontSize: DialogPlus
    /**
     * Filled by setPathMixRecordingVideoUrl and passed to the duet video prepare hook.
     */
    private var mixVideoRecord: String? = null
    /**
     * Both players are created at the start of onCreate. onCancelAudio still checks isInitialized
     * before stopping them, while the other paths use them directly.
     */
    lateinit var playLinkBeat: MixVideoPlayer
    lateinit var playLinkVideoDuet: MixVideoPlayer
    /**
     * The existing recording read from the activity, which a duet is recorded against.
     * currentRecording holds the new recording built by prepareRecordingItem.
     */
    var recording: Recording? = null
    /**
     * While true, onBackClick ignores back presses completely. It starts true and is public, so it
     * is cleared from outside this class.
     */
    var isCountDown = true
    /**
     * Settings object taken from AppContainer. It supplies volumes, effect values, latency, device
     * id and language, and AudioConfigHandler writes server values back into it.
     */
    var spUtils = AppContainer.appComponent.getSpUtils()

    /**
     * Called with the current position and duration while frames remain, and with 0 and 0 when a
     * recording restarts.
     */
    open fun updatePositionVideo(position: Int, duration: Int) {

    }

    /**
     * updateMaxVolume calls this on the UI thread.
     */
    open fun updateVolumeVocal(maxVolume: Int) {
    }

    var performanceType: String? = null
    /**
     * Built fresh by each prepareRecordingItem call. finishRecorder completes it and stores it on
     * the activity's model.
     */
    var currentRecording: Recording? = null
    var user: User? = null
    /**
     * Set true when audio or video recording starts and false in finishRecorder. It decides
     * whether back and close ask for confirmation, whether headset events cancel, and whether
     * onErrorBrareLio reacts.
     */
    var isRecord = false

    /**
     * Must be set before onCreate, because the view model delegates read it on first use.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * onPause sets this and onResume consumes it, so online status is re-sent only after a pause.
     */
    var isRunOnBackground = false
    /**
     * The receiver's start action runs this when the session records with the camera.
     */
    open fun recordVideoAfterAudio() {

    }

    open fun handleChangeRecordingType(isAudio: Boolean) {}

    open fun handleVideoBeatPlay() {}

    open fun handleVideoDuetPlay() {}

    open fun handleVideoBeatPrepare(mp4link: String?) {}

    open fun handleVideoDuetPrepare(mp4link: String?) {}

    open fun handleErrorBrareLio() {}

    open fun handleStartRecordCameraBrareLio() {}

    open fun pauseRecord() {}

    open fun handleShowDialogEffect(isHidden: Boolean) {}

    /**
     * The lyric list comes from song.lyrics at the moment this runs. Picking an entry stores that
     * lyric on the song and asks the view model for its content; the answer arrives through
     * getLyricRequestObserver and LyricLoadHandler. Dismissing or cancelling resumes recording
     * through onHideEditLyricDialog, pairing with the pause in onEditLyricClick.
     */
    fun initChooseLyricDialog() {
        dialogSelectLyric = DialogPlus.newDialog(requireContext())
            .setContentHolder(ListHolder())
            .setAdapter(
                LyricAdapter(
                    requireContext(), song?.lyrics
                )
            ).setOnItemClickListener { dialog, _, _, position ->
                val currentSong = song
                if (currentSong != null) {
                    // The position indexes the same list the adapter was built from. If lyrics is
                    // null, selectedLyric becomes null and getLyric receives a null key.
                    currentSong.selectedLyric = currentSong.lyrics?.get(position)
                }
                recordViewModel.getLyric(song?.selectedLyric?.key)
                dialog.dismiss()
            }.setOnDismissListener {
                onHideEditLyricDialog()
            }.setOnCancelListener {
                onHideEditLyricDialog()
            }.create()
    }

    /**
     * Compared as exact strings. A null or any other value makes both isDuet and isAskDuet false,
     * which is the solo path.
     */
    val isDuet get() = performanceType == "DUET"

    val isAskDuet get() = performanceType == "ASK4DUET"

    /**
     * True when the existing recording has either mixed video URL. Together with a VIDEO_RECORDING
     * type, it selects duet video playback in the receiver and the duet branch of the progress
     * observer.
     */
    val isCheckRecordDuet get() = recording?.mixedRecordingVideoUrl != null || recording?.lowMixRecordingVideoUrl != null

    /**
     * The number shown in tvFontSize is the only state: each click parses the text, changes it and
     * reports the new size through onSizeChange. Dismiss and cancel resume recording in the same
     * way as the lyric dialog.
     */
    open fun initDialogFontSize(size: Int, onSizeChange: (Int) -> Unit) {
        val mDialogView =
            (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_font_size, null
            )
        dialogFontSize = DialogPlus.newDialog(requireContext())
            .setContentHolder(ViewHolder(mDialogView))
            .setOnDismissListener {
                onHideEditLyricDialog()
            }
            .setOnCancelListener {
                onHideEditLyricDialog()
            }.create()
        // setCompoundDrawables uses whatever bounds the drawable already has, so 27 by 27 is set
        // here before attaching.
        val minus =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_minus).also { drawable ->
                drawable?.setBounds(
                    0, 0, 27, 27
                )
            }
        val plus =
            ContextCompat.getDrawable(requireContext(), R.drawable.edit_effect_plus).also { drawable ->
                drawable?.setBounds(
                    0, 0, 27, 27
                )
            }
        val tvFontSize = mDialogView.findViewById<TextView>(R.id.tvFontSize)
        tvFontSize.text = size.toString()
        val tvMinusFontSize = mDialogView.findViewById<TextView>(R.id.minusFontsize)
        tvMinusFontSize.setCompoundDrawables(minus, null, null, null)
        // Font size changes in steps of 5 and never goes below 5
        tvMinusFontSize.setOnClickListener {
            // Example: 10 becomes 5 and onSizeChange receives 5; at 5 the check 5 > 5 fails and
            // nothing is sent.
            if (Integer.valueOf(tvFontSize.text.toString()) > 5) {
                val newSize = Integer.valueOf(tvFontSize.text.toString()) - 5
                tvFontSize.text = newSize.toString()
                onSizeChange.invoke(newSize)
            }
        }
        val tvPlusFontSize = mDialogView.findViewById<TextView>(R.id.plusFontsize)
        tvPlusFontSize.setCompoundDrawables(plus, null, null, null)
        // No upper limit is checked here, so 20 becomes 25, and so on.
        tvPlusFontSize.setOnClickListener {
            val newSize = Integer.valueOf(tvFontSize.text.toString()) + 5
            tvFontSize.text = newSize.toString()
            onSizeChange.invoke(newSize)
        }
        // This only dismisses the dialog; the dismiss listener then resumes recording.
        mDialogView.findViewById<ImageView>(R.id.noButton).setOnClickListener {
            dialogFontSize.dismiss()
        }
    }

    /**
     * The order matters: players first, then data from the activity, an early exit if user or song
     * is missing, then recorder setup, and finally the mix URL, which needs recording. The host
     * must be RecordActivity, since every cast here throws otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playLinkBeat =
            MixVideoPlayer(requireActivity(), spUtils.packageName)
        playLinkVideoDuet =
            MixVideoPlayer(requireActivity(), spUtils.packageName)
        recording = (requireActivity() as RecordActivity).openToRecord?.nativeEditRecordModel?.recordingModel
        performanceType = (requireActivity() as RecordActivity).performanceType
        user = (requireActivity() as RecordActivity).user
        song = (requireActivity() as RecordActivity).openToRecord?.nativeEditRecordModel?.songModel
        // On missing data the user sees an error and onCancelAudio closes the activity. The return
        // skips initRecorder, so the recorder is never set up.
        if (user == null || song == null) {
            Toast.makeText(
                context, resources.getString(R.string.error_happen), Toast.LENGTH_SHORT
            ).show()
            onCancelAudio()
            return
        }
        // The same local beat path is stored on the song and passed to initRecorder as text.
        song?.localSongUrl =
            (requireActivity() as RecordActivity).openToRecord?.nativeEditRecordModel?.localPathInfo?.localBeatPath
        playerRecordViewModel.setDataContext(context!!)
        playerRecordViewModel.setListener(this)
        // Tone shift starts at 0; volumes and delay come from spUtils. A single EffectConfig,
        // keyed by its name, carries bass, treble, echo and delay as strings. prepareRecordingItem
        // and stopAudio repeat this block, so saved values match the settings at the time of
        // stopping.
        val tempEffects = AudioEffects()
        tempEffects.toneShift = 0
        tempEffects.beatVolume = spUtils.beatVolume
        tempEffects.vocalVolume = spUtils.vocalVolume
        tempEffects.delay = spUtils.latency.toInt()
        val liveStreamEffect = EffectConfig()
        liveStreamEffect.name = "KARAOKE"
        liveStreamEffect.type = "VOCAL"
        liveStreamEffect.preset = "DEFAULT"
        liveStreamEffect.parameters["BASS"] = spUtils.bassSPValue.toString()
        liveStreamEffect.parameters["TREBLE"] = spUtils.trebleSPValue.toString()
        liveStreamEffect.parameters["ECHO"] = spUtils.echoSPValue.toString()
        liveStreamEffect.parameters["DELAY"] = spUtils.delaySPValue.toString()
        // If effects is null, the put is skipped and the recorder gets no vocal effect entry.
        tempEffects.effects?.put(liveStreamEffect.name, liveStreamEffect)
        playerRecordViewModel.initRecorder(
            song,
            recording,
            (requireActivity() as RecordActivity).openToRecord?.nativeEditRecordModel?.localPathInfo?.localBeatPath.toString(),
            user?.role,
            tempEffects
        )
        setPathMixRecordingVideoUrl()
    }

    open fun onShowFullScreenIcon() {

    }

    /**
     * Dispatches on the result's subtype. Only onFailure is required; the other handlers default
     * to doing nothing, and any other subtype is ignored.
     */
    private fun <T> handleNetworkResult(
        result: ApiResult<T>,
        onSuccess: (ApiResult.Success<T>) -> Unit = {},
        onEmpty: () -> Unit = {},
        onFailure: (ApiResult.Failure<T>) -> Unit,
        onLoading: (ApiResult.Loading<T>) -> Unit = {}
    ) {
        when (result) {
            is ApiResult.Loading -> onLoading.invoke(result)
            is ApiResult.Success -> onSuccess.invoke(result)
            is ApiResult.SuccessEmpty -> onEmpty.invoke()
            is ApiResult.Failure -> onFailure.invoke(result)
            else -> {}
        }
    }

    var isRestart = false
    var isRecordDone = false
    /**
     * One receiver instance is registered with both the activity and LocalBroadcastManager.
     * isRegisterBroadcastReceiver prevents a second registration when the view is recreated, and
     * guards the unregister in onDestroy.
     */
    private val recordReceiver = RecordActionReceiver(this)
    var isRegisterBroadcastReceiver = false

    @SuppressLint("SetTextI18n", "NewApi", "WrongConstant", "UnspecifiedRegisterReceiverFlag")
    private fun initViews() {
        // Registration happens at most once per fragment instance.
        if (!isRegisterBroadcastReceiver) {
            activity?.let {
                // Registered as not exported, so it receives the app's own broadcasts and system
                // broadcasts such as headset and screen-off.
                it.registerReceiver(
                    recordReceiver, getIntentFilter(), Context.RECEIVER_NOT_EXPORTED
                )
            }
            LocalBroadcastManager.getInstance(context!!)
                .registerReceiver(recordReceiver, getIntentLocalFilter())
            isRegisterBroadcastReceiver = true
        }
        // The back callback is tied to the activity's lifecycle, not the view's, and sends every
        // back press to onBackClick.
        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(), object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackClick()
                }
            })
    }

    /**
     * System and app-wide actions. The local filter below covers in-process actions; the receiver
     * handles both sets in one when.
     */
    private fun getIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction("SHOW_TOAST_NATIVE")
        intentFilter.addAction("ON_NOTIFICATION")
        intentFilter.addAction("STOP_RECORD")
        return intentFilter
    }

    private fun getIntentLocalFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("SEEK_VIDEO_BEAT_TO_ZERO")
        intentFilter.addAction("RESUME_AUDIO_AND_VIDEO")
        intentFilter.addAction("FINISH_RECORD")
        return intentFilter
    }

    /**
     * Prefers the low mix URL; null and empty both count as missing. Example: low "" and mixed
     * "v.mp4" gives "v.mp4".
     */
    private fun setPathMixRecordingVideoUrl() {
        mixVideoRecord = recording?.lowMixRecordingVideoUrl
        if (mixVideoRecord.isNullOrEmpty()) {
            mixVideoRecord = recording?.mixedRecordingVideoUrl
        }
    }

    open fun destroyBrareLio() {}
    open fun cancelVideo() {}
    open fun stopVideo() {}

    /**
     * Only onPlay is forwarded; errors, progress, completion and volume from the beat player are
     * ignored. Preparing with song.mp4link is left to the handleVideoBeatPrepare hook.
     */
    fun onPlayLinkBeat() {
        playLinkBeat.setMixVideoListener(object : MixVideoListener {
            override fun onError() {
            }

            override fun onPlay() {
                handleVideoBeatPlay()
            }

            override fun updatePosition(position: Int, duration: Int) {
            }

            override fun onComplete() {
            }

            override fun updateRealVolume(value: Float) {
            }

        })
        handleVideoBeatPrepare(song?.mp4link)
    }

    /**
     * Same wiring for the duet video, prepared with mixVideoRecord, which may be null for non-duet
     * recordings.
     */
    fun onPlayLinkVideoDuet() {
        playLinkVideoDuet.setMixVideoListener(object : MixVideoListener {
            override fun onError() {
            }

            override fun onPlay() {
                handleVideoDuetPlay()
            }

            override fun updatePosition(position: Int, duration: Int) {
            }

            override fun onComplete() {
            }

            override fun updateRealVolume(value: Float) {
            }

        })
        handleVideoDuetPrepare(mixVideoRecord)
    }

    /**
     * The camera session goes to the camera hook. The audio session builds a new Recording and
     * starts recording.
     */
    fun onStartRecord() {
        if (isRecordCamera()) {
            handleStartRecordCameraBrareLio()
        } else {
            prepareRecordingItem()
        }
    }

    /**
     * Starts again, then asks the view model to refresh the recorded position.
     */
    open fun onPlayRecordRestart() {
        onStartRecord()
        playerRecordViewModel.updatePositionRecord()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        subscribeUI()
    }

    /**
     * Checks a single permission with Dexter and calls back on the calling thread.
     * PermissionResultListener receives the success callback, this fragment and the message. Any
     * Dexter error opens the settings dialog with the same message.
     */
    fun requestPermission(
        permission: String, errorsMessage: String, callbackSuccess: () -> Unit
    ) {
        Dexter.withContext(requireContext()).withPermission(permission)
            .withListener(object : PermissionResultListener(callbackSuccess, this, errorsMessage) {
            }).withErrorListener {
                PermissionSettingsDialog.showSettingsDialog(requireContext(), errorsMessage)
            }.onSameThread().check()
    }

    /**
     * Does nothing when detached. It builds a new Recording from activity ids, the song, the
     * camera flag and the current effect settings. Duet and ask-for-duet sessions then add partner
     * data before recording starts.
     */
    fun prepareRecordingItem() {
        if (isAdded) {
            currentRecording = Recording()
            currentRecording?.recordingIDLocal =
                (requireActivity() as RecordActivity).recordingIDLocal
            currentRecording?.theVoiceId =
                (requireActivity() as RecordActivity).theVoiceId
            currentRecording?.song = song
            currentRecording?.recordingType =
                if (isRecordCamera()) RecordingTypes.VIDEO_RECORDING else RecordingTypes.AUDIO_RECORDING
            currentRecording?.performanceType = performanceType
            currentRecording?.newEffects = AudioEffects()
            currentRecording?.newEffects?.toneShift = 0
            currentRecording?.newEffects?.beatVolume = spUtils.beatVolume
            currentRecording?.newEffects?.vocalVolume = spUtils.vocalVolume
            val liveStreamEffect = EffectConfig()
            liveStreamEffect.name = "KARAOKE"
            liveStreamEffect.type = "VOCAL"
            liveStreamEffect.preset = "DEFAULT"
            liveStreamEffect.parameters["BASS"] = spUtils.bassSPValue.toString()
            liveStreamEffect.parameters["TREBLE"] = spUtils.trebleSPValue.toString()
            liveStreamEffect.parameters["ECHO"] = spUtils.echoSPValue.toString()
            liveStreamEffect.parameters["DELAY"] = spUtils.delaySPValue.toString()
            currentRecording?.newEffects?.effects?.put(
                liveStreamEffect.name, liveStreamEffect
            )
            currentRecording?.newEffects?.delay = spUtils.latency.toInt()
            // A duet links the original recording's id, owner and thumbnail. For VIP users, it
            // also sets the song URL to the original's online mp3.
            if (isDuet) {
                currentRecording?.originalRecording = recording?.recordingId
                currentRecording?.owner2 = recording?.owner
                currentRecording?.thumbnailImageUrl = recording?.thumbnailImageUrl
                if (user?.accountType == "VIP") {
                    currentRecording?.song?.songUrl = recording?.onlineMp3Recording
                }
                // The new part takes the other voice: "f" gives "m", and anything else, null
                // included, gives "f".
                if ("f" == recording?.sex) {
                    currentRecording?.sex = "m"
                } else {
                    currentRecording?.sex = "f"
                }
            } else if (isAskDuet) {
                // Ask-for-duet uses the user's own gender: "female" gives "f", and any other
                // value, null included, gives "m". Solo sessions leave sex unset.
                if ("female" != user?.gender) {
                    currentRecording?.sex = "m"
                } else {
                    currentRecording?.sex = "f"
                }

            }
            // Fixed value; the device is not detected here.
            currentRecording?.recordDevice = "HEADSET"
            showRecordView()
        }
    }

    /**
     * The base version only starts audio recording, and only when not using the camera.
     */
    @SuppressLint("SetTextI18n")
    open fun showRecordView() {
        if (!isRecordCamera()) {
            onRecordAudio()
        }
    }

    /**
     * Marks recording as active and keeps the output file path. A null file leaves videoUrl null.
     * finishRecorder stores this path and cancel or restart deletes it.
     */
    open fun recordVideo() {
        isRecord = true
        val file = RecordFileManager.getOutputMediaFile()
        videoUrl = file?.path
    }

    /**
     * The delay value is ignored; the callback only triggers the video start.
     */
    override fun onDelayValue(delay: Int) {
        playerRecordViewModel.startRecordForVideo()
    }

    /**
     * Recorder initialization is followed by preparing it for video.
     */
    override fun onInitSuccess() {
        playerRecordViewModel.prepareRecorderForVideo()
    }

    override fun onPrePareFileSuccess() {}

    override fun onResetSubBeautySuccess(beautyItem: Effect?) {}

    /**
     * Returns false whenever the fragment is detached, even for a video session. A null
     * isRecordVideo also counts as false.
     */
    fun isRecordCamera(): Boolean {
        if (isAdded) {
            val mainActivity = requireActivity() as RecordActivity
            return mainActivity.openToRecord?.isRecordVideo == true
        }
        return false
    }

    override fun getIsPlaying(): Boolean {
        return effectViewModel.getIsPlaying()
    }

    override fun onRecordAudio() {
        isRecord = true
        playerRecordViewModel.startRecord()
    }

    /**
     * Pausing also pauses both video players. Resuming them is done by the RESUME_AUDIO_AND_VIDEO
     * broadcast, not here.
     */
    override fun onPlayPause(isPause: Boolean) {
        playerRecordViewModel.updateTimer(isPause)
        handlePlayPause(isPause)
        if (isPause) {
            playLinkVideoDuet.pause()
            playLinkBeat.pause()
        }
    }

    open fun handlePlayPause(isPlayPause: Boolean) {

    }

    open fun handleRestartRecord() {}

    open fun handleHideTypeView(onHide: Boolean) {}

    override fun onHideTypeView(onHide: Boolean) {
        handleHideTypeView(onHide)
    }

    /**
     * Rewrites the volumes and vocal effect on currentRecording from the current settings before
     * stopping the players and the recorder. Tone shift and delay keep their earlier values.
     */
    private fun stopAudio() {
        currentRecording?.newEffects?.beatVolume = spUtils.beatVolume
        currentRecording?.newEffects?.vocalVolume = spUtils.vocalVolume
        val liveStreamEffect = EffectConfig()
        liveStreamEffect.name = "KARAOKE"
        liveStreamEffect.type = "VOCAL"
        liveStreamEffect.preset = "DEFAULT"
        liveStreamEffect.parameters["BASS"] = spUtils.bassSPValue.toString()
        liveStreamEffect.parameters["TREBLE"] = spUtils.trebleSPValue.toString()
        liveStreamEffect.parameters["ECHO"] = spUtils.echoSPValue.toString()
        liveStreamEffect.parameters["DELAY"] = spUtils.delaySPValue.toString()
        currentRecording?.newEffects?.effects?.put(
            liveStreamEffect.name, liveStreamEffect
        )
        playLinkVideoDuet.stop()
        playLinkBeat.stop()
        playerRecordViewModel.stopRecorder()
    }

    /**
     * Does nothing when detached. Otherwise it deletes any video file, stops whichever players
     * exist, cancels the recorder, runs the camera cancel hook for camera sessions, and closes the
     * activity.
     */
    override fun onCancelAudio() {
        if (isAdded) {
            RecordFileManager.removeFileFromSdcard(videoUrl)
            if (this::playLinkVideoDuet.isInitialized) {
                playLinkVideoDuet.stop()
            }
            if (this::playLinkBeat.isInitialized) {
                playLinkBeat.stop()
            }
            playerRecordViewModel.cancelRecorder()
            if (isRecordCamera()) {
                cancelVideo()
            }
            onFinishActivity()
        }
    }

    /**
     * Runs on the UI thread and does nothing if there is no activity. It closes dialogs, writes
     * the output paths into the activity's model, completes currentRecording, passes the model to
     * the SDK record listener and closes the activity. openToRecord must be set, because the !!
     * accesses throw otherwise.
     */
    fun finishRecorder() {
        activity?.runOnUiThread {
            // If the effect dialog was open, the hook is told it is hidden again before the dialog
            // is dismissed.
            effectRecordDialog?.let {
                if (it.isShowing) {
                    handleShowDialogEffect(true)
                }
            }
            effectRecordDialog?.dismissDialog()
            editLyricMenuDialog?.dismissDialog()
            effectRecordDialog = null
            editLyricMenuDialog = null
            isRecord = false
            if (isRecordCamera()) {
                (requireActivity() as RecordActivity).openToRecord!!.nativeEditRecordModel.localPathInfo.localVideoPath =
                    videoUrl
            }
            (requireActivity() as RecordActivity).openToRecord!!.nativeEditRecordModel.localPathInfo.localVocalPath =
                playerRecordViewModel.getPCMPath()
            (requireActivity() as RecordActivity).openToRecord!!.nativeEditRecordModel.localPathInfo.soundRatio =
                spUtils.soundRatio
            // Fixed metadata for a new local recording: 44100 Hz, 2 channels, zero ratings, the
            // current time, and the owner taken from the device id and user.
            currentRecording?.newRecordTech = true
            currentRecording?.status = 2
            currentRecording?.bitRate = 44100
            currentRecording?.noChannels = 2
            currentRecording?.ownerId = spUtils.deviceId
            currentRecording?.owner = user
            currentRecording?.ratingCount = 0L
            currentRecording?.language = spUtils.language
            currentRecording?.totalRating = 0L
            currentRecording?.yourRating = null
            currentRecording?.recordingTime = Date()
            currentRecording?.playWithMusic = 1
            (requireActivity() as RecordActivity).openToRecord?.nativeEditRecordModel?.newRecording =
                currentRecording
            // Forces portrait before the model is handed off and the activity finishes.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val recordListener: RecordActions? =
                KaraokeSdk.findKaraokeSDKRecordListener()
            recordListener?.saveRecording((requireActivity() as RecordActivity).openToRecord?.nativeEditRecordModel)
            onFinishActivity()
        }
    }

    /**
     * Ignored when detached. A restart confirmed in onRestart sets isRestart, so the next call
     * here only clears it. Otherwise, an unfinished frame count without a confirmed save counts as
     * an error: 500 of 1000 frames without save cancels the recording, while the same count after
     * a save stops normally.
     */
    override fun onFinishVideo() {
        if (isAdded) {
            if (!isRestart) {
                if (IkaraRecorder.getCurrentFrame() < IkaraRecorder.getFrames() && !isSaveRecord) {
                    onErrorRecordVideo()
                } else {
                    stopAudio()
                    destroyBrareLio()
                }
            } else {
                isRestart = false
            }
        }
    }

    open fun resumeVideoRecord() {
    }

    /**
     * Same cleanup as onCancelAudio, but without the attached and isInitialized checks.
     */
    override fun onFailedVideo() {
        RecordFileManager.removeFileFromSdcard(videoUrl)
        playLinkVideoDuet.stop()
        playLinkBeat.stop()
        playerRecordViewModel.cancelRecorder()
        onFinishActivity()
    }

    /**
     * Tells the mixing listener, if any, to close with an empty argument, then finishes.
     * requireActivity throws if called while detached.
     */
    open fun onFinishActivity() {
        val mixingListener: RecordEvents? =
            KaraokeSdk.findKaraokeSDKMixingListener()
        mixingListener?.closeNativeView("")
        requireActivity().finish()
    }

    /**
     * Rewinds and pauses both players and the native recorder at 0, deletes the partial camera
     * file, and resets the shown position to 0 before the view model and the hook restart.
     * videoUrl keeps its old path.
     */
    open fun restartRecord() {
        playLinkBeat.seekTo(0)
        playLinkBeat.pause()
        playLinkVideoDuet.seekTo(0)
        playLinkVideoDuet.pause()
        IkaraRecorder.seekTo(0)
        IkaraRecorder.pause()
        if (isRecordCamera()) {
            RecordFileManager.removeFileFromSdcard(videoUrl)
        }
        updatePositionVideo(0, 0)
        playerRecordViewModel.restartRecorder()
        handleRestartRecord()
    }

    /**
     * While recording in landscape, the first close only returns to portrait; a later close, or
     * any close when not recording, cancels the recording.
     */
    fun onCloseRecord() {
        if (isRecord && requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            onShowFullScreenIcon()
        } else {
            onCancelAudio()
        }
    }

    /**
     * Resumes the native recorder and the timer. It pairs with the pause in onEditLyricClick and
     * runs when the lyric or font dialogs close.
     */
    open fun onHideEditLyricDialog() {
        IkaraRecorder.start()
        onPlayPause(false)
    }

    /**
     * Pauses first. The first click only constructs the menu and returns; later clicks call
     * showDialog. The menu's actions open the font dialog, the lyric editor (with the song
     * serialized by GsonUtils and REQUEST_CODE) and the lyric picker, so both lateinit dialogs
     * must exist.
     */
    override fun onEditLyricClick() {
        IkaraRecorder.pause()
        onPlayPause(true)
        if (editLyricMenuDialog == null) {
            editLyricMenuDialog = LyricEditMenuDialog(requireActivity(),
                performanceType, {
                    dialogFontSize.show()
                }, {
                    val intent = Intent(context, LyricEditorActivity::class.java)
                    intent.putExtra("song", GsonUtils.serialize(song))
                    (context as RecordActivity).startActivityForResult(intent, REQUEST_CODE)
                }, {
                    dialogSelectLyric.show()
                })
            return
        }
        editLyricMenuDialog?.showDialog()
    }

    override fun onSave() {
        // Recordings of 30 seconds or less are not saved
        if (IkaraRecorder.getPosition() > 30000) {
            ConfirmDialog(requireContext(),
                getString(R.string.msg_save_record),
                true,
                {
                    isSaveRecord = true
                    stopVideo()
                    if (isRecordCamera()) {
                        return@ConfirmDialog
                    }
                    stopAudio()
                },
                {})
        } else {
            // For short recordings, confirming discards the whole session through onCancelAudio.
            ConfirmDialog(requireContext(),
                getString(R.string.msg_info_save_recording_less_30s),
                true,
                false,
                {
                    onCancelAudio()
                },
                {})
        }
    }

    /**
     * The hook hears the dialog is being shown. If effectRecordDialog is null, nothing is
     * displayed.
     */
    override fun onShowDialogEffect(type: String) {
        handleShowDialogEffect(false)
        effectRecordDialog?.showDialog(
            isRecordCamera(), type
        )
    }

    /**
     * Back is ignored during the countdown. While recording, landscape is first turned back to
     * portrait, and an already open confirm dialog blocks a second one. When not recording, the
     * session is cancelled at once.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackClick() {
        if (isCountDown) {
            return
        }
        if (isRecord) {
            if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                onShowFullScreenIcon()
                return
            }
            if (dialogBack != null && dialogBack?.isShowDialog == true) {
                return
            }
            dialogBack = ConfirmDialog(requireContext(),
                getString(R.string.msg_info_out_recording),
                true,
                {

                    onCancelAudio()
                },
                {

                })

        } else {
            onCancelAudio()
        }
    }

    /**
     * Runs on the UI thread; codes other than 0, 1 and 2 are ignored.
     */
    override fun onErrorAudio(statusError: Int) {
        activity?.runOnUiThread {
            when (statusError) {
                // Out of memory
                0 -> {
                    ToastUtils.displayMessage(
                        requireActivity(),
                        getString(R.string.msg_error_out_of_memory)
                    )
                    onCancelAudio()
                }

                // Phone call interruptions
                1, 2 -> {
                    // An audio-only session survives a call: it is paused if playing and continues
                    // afterwards. Camera sessions show a message and cancel.
                    if (!isRecordCamera()) {
                        if (effectViewModel.getIsPlaying()) {
                            pauseRecord()
                        }
                        return@runOnUiThread
                    }
                    ToastUtils.displayMessage(
                        requireActivity(),
                        getString(R.string.msg_error_phone_incomming)
                    )
                    onCancelAudio()
                }
            }
        }
    }

    /**
     * Reacts only before recording has started and while attached.
     */
    override fun onErrorBrareLio() {
        if (!isRecord && isAdded) {
            handleErrorBrareLio()
            ToastUtils.displayMessage(
                requireActivity(),
                getString(R.string.msg_error_record_camera)
            )
        }
    }

    /**
     * Shows msg_error_phone_incomming and cancels the session.
     */
    override fun onErrorRecordVideo() {
        if (isAdded) {
            ToastUtils.displayMessage(
                requireActivity(),
                getString(R.string.msg_error_phone_incomming)
            )
            onCancelAudio()
        }
    }

    /**
     * Confirming marks isRestart before restarting, so onFinishVideo skips its next call.
     */
    override fun onRestart() {
        ConfirmDialog(requireContext(),
            getString(R.string.msg_reset_record),
            true,
            {
                isRestart = true
                restartRecord()

            },
            {

            })
    }

    /**
     * Goes offline, remembers that the app went to the background, and pauses recording if it is
     * playing.
     */
    override fun onPause() {
        super.onPause()
        recordViewModel.setOnlineStatus(false)
        isRunOnBackground = true
        if (effectViewModel.getIsPlaying()) {
            pauseRecord()
        }
    }

    override fun onResume() {
        super.onResume()
        // Online status is restored only after a pause, not on the first resume.
        if (isRunOnBackground) {
            recordViewModel.setOnlineStatus(true)
            isRunOnBackground = false
        }
    }

    /**
     * Detaches both player listeners and unregisters both receivers once. It then removes
     * observers and the player view model's listener so nothing calls back into the destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        isSaveRecord = false
        playLinkBeat.setMixVideoListener(null)
        playLinkVideoDuet.setMixVideoListener(null)
        if (isRegisterBroadcastReceiver) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(recordReceiver)
            activity?.unregisterReceiver(recordReceiver)
            isRegisterBroadcastReceiver = false
        }
        playerRecordViewModel.positionRecordObs.removeObservers(this)
        recordViewModel.getLyricRequestObserver.removeObservers(this)
        recordViewModel.getAndroidLatencyRequestObserver.removeObservers(this)
        playerRecordViewModel.removeListener()
    }

    /**
     * Drops dialog references when the view goes away; onBackClick creates a new confirm dialog
     * when needed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        effectRecordDialog = null
        editLyricMenuDialog = null
        dialogBack = null
    }

    /**
     * Shows the given title, then cancels the session on the UI thread.
     */
    override fun cancelRecordWhenError(titleError: String) {
        activity?.runOnUiThread {
            ToastUtils.displayMessage(requireContext(), titleError)
            onCancelAudio()
        }
    }

    override fun updateMaxVolume(maxVolume: Int) {
        activity?.runOnUiThread {
            updateVolumeVocal(maxVolume)
        }
    }

    fun hideResetButton() {}

    /**
     * Lyric failures and latency failures are ignored. Both progress branches stop at most once
     * through isRecordDone. The duet video branch returns early so the solo branch does not run
     * twice. Example: at 999 of 1000 frames the display updates; at 1000 it stops, and camera
     * sessions return after stopVideo.
     */
    fun subscribeUI() {
        recordViewModel.getLyricRequestObserver.observe(viewLifecycleOwner) {
            handleNetworkResult(
                it, onFailure = {

                }, onSuccess = LyricLoadHandler(this))
        }

        recordViewModel.getAndroidLatencyRequestObserver.observe(
            viewLifecycleOwner
        ) {
            handleNetworkResult(
                it, onSuccess = AudioConfigHandler(this), onFailure = {

                }
            )
        }
        playerRecordViewModel.positionRecordObs.observe(viewLifecycleOwner) {
            if (isCheckRecordDuet && recording?.recordingType == RecordingTypes.VIDEO_RECORDING) {
                if (it.positionFrame < it.durationFrame) {
                    updatePositionVideo(it.position, it.duration)
                } else {
                    if (!isRecordDone) {
                        isRecordDone = true
                        stopVideo()
                        if (isRecordCamera()) {
                            return@observe
                        }
                        stopAudio()
                    }
                }
                return@observe
            }
            if (it.positionFrame < it.durationFrame) {
                updatePositionVideo(it.position, it.duration)
            } else {
                if (!isRecordDone) {
                    isRecordDone = true
                    stopVideo()
                    if (isRecordCamera()) {
                        return@observe
                    }
                    stopAudio()
                }
            }
        }
        // Requested after the observer above is registered, so the result reaches
        // AudioConfigHandler.
        recordViewModel.getAndroidLatency(requireActivity())
    }

    /**
     * Runs after fetched lyric content has been stored on the selected lyric.
     */
    open fun handleGetLyricSuccess() {

    }

    companion object {
        /**
         * Request code used when starting LyricEditorActivity from the lyric edit menu.
         */
        const val REQUEST_CODE = 100
    }



    /**
     * Function object that ignores the success value it receives.
     */
    object NoOpResultConsumer : Function1<ApiResult.Success<*>, Unit> { override fun invoke(p1: ApiResult.Success<*>) {} }



    /**
     * Function object that ignores the loading value it receives.
     */
    object NoOpEventConsumer : Function1<ApiResult.Loading<*>, Unit> { override fun invoke(p1: ApiResult.Loading<*>) {} }



    object NoOpActionOne : Function0<Unit> { override fun invoke() {} }



    /**
     * Stores the fetched text on the owner song's selected lyric, then calls the hook. If there is
     * no selected lyric, only the hook runs.
     */
    class LyricLoadHandler(private val owner: RecordFragment) : Function1<ApiResult.Success<TextContent>, Unit> {
        override fun invoke(result: ApiResult.Success<TextContent>) {
            owner.song?.selectedLyric?.content = result.data.content
            owner.handleGetLyricSuccess()
        }
    }



    /**
     * Returns the same fragment it was built with on each call.
     */
    class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    /**
     * Function object that ignores the failure it receives.
     */
    object NoOpStatusConsumer : Function1<ApiResult.Failure<*>, Unit> { override fun invoke(p1: ApiResult.Failure<*>) {} }

    /**
     * Asks the wrapped producer again on every call, without caching.
     */
    class OwnerProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner = ownerProducer()
    }



    class FragmentProviderB(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment = fragment
    }

    // ===== OWNER WRAPPER =====
    class OwnerProviderB(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner = ownerProducer()
    }

    // ===== EXTRAS WRAPPER =====
    class CreationExtrasLookup(
        private val extrasProducer: Function0<CreationExtras>?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            extrasProducer?.invoke()?.let { return it }

            val owner = ownerDelegate.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }

    /**
     * Same lookup order as CreationExtrasLookup.
     */
    class CreationExtrasLookupB(
        private val extrasProducer: Function0<CreationExtras>?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            extrasProducer?.invoke()?.let { return it }

            val owner = ownerDelegate.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }

    /**
     * Same lookup order as CreationExtrasLookup.
     */
    class CreationExtrasLookupC(
        private val extrasProducer: Function0<CreationExtras>?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            extrasProducer?.invoke()?.let { return it }

            val owner = ownerDelegate.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }

    // ===== OWNER STORE WRAPPER =====
    class OwnerStoreLookup(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore =
            ownerDelegate.value.viewModelStore
    }

    class OwnerStoreLookupB(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore =
            ownerDelegate.value.viewModelStore
    }

    class OwnerStoreLookupC(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore =
            ownerDelegate.value.viewModelStore
    }

    object NoOpActionTwo : Function0<Unit> {
        override fun invoke() {}
    }


    object NoOpConfigConsumer : Function1<ApiResult.Failure<*>, Unit> {
        override fun invoke(p1: ApiResult.Failure<*>) {}
    }

    object NoOpActionThree : Function0<Unit> {
        override fun invoke() {}
    }

    object NoOpActionFour : Function0<Unit> {
        override fun invoke() {}
    }

    object NoOpActionFive : Function0<Unit> {
        override fun invoke() {}
    }


    /**
     * Marks latency as fetched and ear-back as on, even when data is null. Missing fields fall
     * back to 44100 Hz, 2 channels and stream type 0. Video sizes are kept only when positive.
     * Latency changes only when both values are present and nonzero: plug 120 and default 150,
     * with no stored info, become LatencyInfo(120, 150, 200); a plug of 0 leaves latency
     * unchanged.
     */
    class AudioConfigHandler(private val owner: RecordFragment) : Function1<ApiResult.Success<AudioConfig>, Unit> {
        override fun invoke(result: ApiResult.Success<AudioConfig>) {
            owner.spUtils.isGetAndroidLatency = true
            owner.spUtils.earBackUser = true
            val config = result.data
            config?.let {
                owner.spUtils.sampleRateFromServer = it.sampleRate ?: 44100L
                owner.spUtils.channelCountFromServer = it.channelCount ?: 2L
                owner.spUtils.streamTypeFromServer = it.streamType ?: 0L
                it.videoWidth?.let { width -> if (width > 0L) owner.spUtils.videoWidth = width }
                it.videoHeight?.let { height -> if (height > 0L) owner.spUtils.videoHeight = height }
                if (it.latencyPlug != null && it.latencyDefault != null) {
                    val plug = it.latencyPlug.toInt()
                    val default = it.latencyDefault.toInt()
                    // Keeps the stored hardware latency, falling back to 200
                    if (plug != 0 && default != 0) owner.spUtils.setLatency(LatencyInfo(plug, default, owner.spUtils.latencyInfo?.hardwareLatency ?: 200))
                }
            }
        }
    }



    /**
     * Maps each received action to a method on the fragment; unknown actions are ignored.
     */
    class RecordActionReceiver(private val actions: RecordFragment) : BroadcastReceiver() {
        companion object {
            /**
             * Camera sessions start their video hook first. The beat video then plays, and the
             * duet video plays only for duet video recordings.
             */
            fun runRecordStartAction(owner: RecordFragment) {
                if (owner.isRecordCamera()) {
                    owner.recordVideoAfterAudio()
                }

                owner.playLinkBeat.play()

                if (owner.isCheckRecordDuet && owner.recording?.recordingType == RecordingTypes.VIDEO_RECORDING) {
                    owner.playLinkVideoDuet.play()
                }
            }

            /**
             * Plays both players unconditionally, then resumes camera recording for camera
             * sessions.
             */
            fun runResumeAction(owner: RecordFragment) {
                owner.playLinkBeat.play()
                owner.playLinkVideoDuet.play()

                if (owner.isRecordCamera()) {
                    owner.resumeVideoRecord()
                }
            }
        }


        @SuppressLint("SetTextI18n", "SourceLockedOrientationActivity", "SuspiciousIndentation")
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "STOP_RECORD"            -> actions.onCloseRecord()
                "FINISH_RECORD"          -> actions.finishRecorder()
                // Screen-off cancels only while playing.
                Intent.ACTION_SCREEN_OFF       -> {
                    if (!actions.effectViewModel.getIsPlaying()) return
                    actions.onCancelAudio()
                }
                Intent.ACTION_HEADSET_PLUG -> {
                    // 0 = unplugged, 1 = plugged; other states are ignored
                    val messageId = when (intent.getIntExtra("state", -1)) {
                        0 -> StringResources.msg_error_headset_unplug
                        1 -> StringResources.msg_error_headset_plug
                        else -> return
                    }
                    // Plugging or unplugging while neither playing nor recording does nothing;
                    // otherwise the user sees a message and the session is cancelled.
                    if (!actions.effectViewModel.getIsPlaying()
                        && !actions.isRecord) return
                    ToastUtils.displayMessage(actions.requireActivity(), actions.getString(messageId))
                    actions.onCancelAudio()
                }
                "RESUME_AUDIO_AND_VIDEO" ->
                    actions.activity?.runOnUiThread { runResumeAction(actions) }
                "ON_NOTIFICATION" ->
                    intent.getStringExtra("PAYLOAD")?.let {
                        // Forwarded only when a PAYLOAD extra exists and an SDK record listener is
                        // found.
                        KaraokeSdk.findKaraokeSDKRecordListener()?.onNotification(it)
                    }
                "SEEK_VIDEO_BEAT_TO_ZERO"                -> {
                    // Runs the start action on the UI thread.
                    actions.activity?.runOnUiThread { runRecordStartAction(actions) }
                }
                "SHOW_TOAST_NATIVE" -> {
                    // Shown only when a TOAST_MESSAGE extra is present.
                    val message = intent.getStringExtra("TOAST_MESSAGE")
                    message?.let { actions.longToast(it) }
                }
            }
        }
    }

}
