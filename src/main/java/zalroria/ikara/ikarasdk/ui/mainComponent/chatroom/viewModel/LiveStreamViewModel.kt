/*
 * Runs a chat room's live singing session and links the native recorder to one of two transports:
 * a socket stream client for karaoke and game rooms, or a voice/video engine manager for talk
 * rooms. setDataContext and setListener must come before initLiveStream, because the talk path and
 * the connect callbacks dereference the stored context and report to the listener. Recorder
 * callbacks push microphone audio into bufferForLiveStream, which resamples it when needed and
 * sends it with a running sample counter. Coroutine timers send keep-alives and publish playback
 * positions to the observables. startLiveStream and stopLive bracket one song, and
 * finishLiveSteamPlayer tears the whole session down.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.GLSurfaceView
import android.view.SurfaceView
import androidx.lifecycle.viewModelScope
import app.effect.AudioEffects
import app.effect.EffectConfig
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.FirebaseFunctions
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.Room
import app.model.Song
import app.model.User
import app.vip.PlaybackProgress
import app.request2.CommonRequest
import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.ikarasdk.constant.UserRoles
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.livedata.SingleLiveEvent
import zalroria.ikara.ikarasdk.ui.agora.AgoraManager
import zalroria.ikara.ikarasdk.ui.base.FirebaseViewModel
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.utils.HeadsetUtils
import zalroria.ikara.nativelib.edit.AudioUtils
import zalroria.ikara.nativelib.livestream.LiveStreamClient
import zalroria.ikara.nativelib.livestream.utils.ByteRingBuffer
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.record.IkaraRecorder
import zalroria.ikara.nativelib.record.LiveStreamListener as RecorderListener
import zalroria.ikara.nativelib.signature.DigitalSignature

class LiveStreamViewModel(
    val repository: Repository,
    val spUtils: SdkPreferences
) : FirebaseViewModel(), RecorderListener, AgoraManager.AgoraListener {
    companion object{
        /**
         * Room id used for the extra keep-alive call that callDoNothingBothKaraAndTalk sends each
         * tick while isPlayGame is true.
         */
        var IDLIVEROOMGAME = "5200920605229056"
        /**
         * A room counts as a game room only by an exact uid match with 100_000; the kind string is
         * not checked.
         */
        fun isGameRoom(uid :Int): Boolean {
            return uid == 100_000
        }

        /**
         * Kind checks are exact, case-sensitive string matches. Callers pass kind.toString(), so a
         * null kind becomes "null" and matches neither TALK nor KARA.
         */
        fun isTalkRoom(kind: String): Boolean {
            return kind == "TALK"
        }

        fun isKaraRoom(kind: String): Boolean {
            return kind == "KARA"
        }

    }

    var user : User? = null
    private var agoraManager: AgoraManager? = null
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null
    /**
     * Running sample offset sent with each audio chunk. startLiveStream resets it to 0, and
     * bufferForLiveStream adds 1024 for each chunk it sends.
     */
    private var sample: Long = 0
    var currentMaxVolume = 0
    var liveRoom: Room? = null
    /**
     * One-shot guard so that listener.seekVideoBeatToZero fires once per startLiveStream call that
     * carries a song. startLiveStream clears it again after a non-null song starts.
     */
    private var seekToVideoZero = false

    //region LiveStream Songlive other & update duration

    private var updatePositionOtherUserLive: Job? = null
    private var updatePositionMainUserLive: Job? = null
    private var songLive: Song? = null

    //endregion
    private var listener: LiveStreamListener? = null
    /**
     * Keep-alive job. It is replaced on every socket connect and cancelled in
     * finishLiveSteamPlayer.
     */
    private var timerDoNothing: Job? = null
    var tone = 0
    var isPlayGame = false

    private var isRunOnBackground = false
    var lastSongLive: Song? = null

    /**
     * Java Timer that forwards currentMaxVolume to the listener every 50 ms. It is created by
     * updateTimer and cancelled by both stop paths and by finish.
     */
    private var progressMic: Timer? = null
    /**
     * Fixed 4096-byte chunk that is read from the ring buffer and sent when resampling is active.
     */
    private var bufferAudioRead: ByteArray = ByteArray(4096)
    /**
     * Holds resampled bytes until a full 4096-byte chunk is ready; its 8192-byte capacity is two
     * chunks.
     */
    private val tempDataAudio = ByteRingBuffer(8192)

    private var bufferVocalResample: ByteArray? = null
    /**
     * Set in setDataContext from AudioUtils.getNeedResample. When true, outgoing audio is
     * converted from 48000 to 44100 Hz before sending.
     */
    private var is48000 = false

    var liveStreamPlayer: LiveStreamClient? = null
    private val liveStreamListener = object : LiveStreamClient.StreamListener {
        // On a socket connect, initData first notifies the listener and starts keep-alives, then
        // the client is asked to receive and is sent the room name, user name and environment tag.
        override fun onConnectSuccess() {
            initData()
            liveStreamPlayer?.sendDataStream(liveStreamPlayer?.RECEIVE)
            liveStreamPlayer?.moreInfo(
                liveStreamPlayer?.MOREINFOR,
                liveRoom?.name,
                user?.name,
                "PROD"
            )
        }

        override fun onCloseConnect(errorCode: String) {
            listener?.closeSocket()
        }

        // A failed connect or a null socket also destroys the native recorder, so that no capture
        // keeps running without a transport.
        override fun onConnectFail() {
            IkaraRecorder.destroy()
            listener?.connectSocketFail()
        }

        override fun socketNull() {
            IkaraRecorder.destroy()
            listener?.closeSocket()
        }
    }

    fun setDataContext(context: Context) {
        this.context = context
        // Only this call sets is48000, so it has to run before any audio arrives.
        is48000 = AudioUtils.getNeedResample(context)
    }

    fun setDataLiveRoom(liveRoom: Room) {
        this.liveRoom = liveRoom
    }

    fun setIsRunOnBackGround(isRunOnBackground: Boolean) {
        this.isRunOnBackground = isRunOnBackground
    }

    //region Init data


    private fun initData() {
        // Talk rooms call this directly from initLiveStream; socket rooms reach it through
        // onConnectSuccess.
        listener?.connectSocketSuccess()
        callDoNothingBothKaraAndTalk()
        // Runs on the main dispatcher because the listener callback and the toast touch the UI.
        // The toast needs context to be non-null.
        CoroutineScope(Dispatchers.Main).launch {
            listener?.subscribeFirebaseConnectSuccess()
            ToastUtils.toastRoleTester(context!!, "socket onConnectSuccess")
        }
    }

    /**
     * Builds a request from the stored device and locale preferences, signs and encrypts it, calls
     * the v10-DoNothing callable function, and parses the reply into a BaseResponse. Callers here
     * ignore the returned Task.
     */
    fun sendDoNothingTalk(roomId: String): Task<BaseResponse> {
        val body = CommonRequest()
        body.userId = spUtils.deviceId
        body.platform = spUtils.platform
        body.language = spUtils.language
        body.packageName = spUtils.packageName
        body.roomId = roomId
        return FirebaseFunctions.getInstance()
            .getHttpsCallable("v10-DoNothing")
            .call(hashMapOf("parameters" to DigitalSignature.encryptForFirebase(GsonUtils.serialize(body))))
            .continueWith { task -> GsonUtils.deserialize(task.result.data.toString(), BaseResponse::class.java) as BaseResponse }
    }

    private fun callDoNothingBothKaraAndTalk() {
        // Local counter captured by the timer block. Ten blocks of +10 000 bring it from 0 to 100
        // 000, so the socket keep-alive branch runs on every eleventh call.
        var callDoNothing = 0
        // Cancelling first ensures that reconnects never leave two keep-alive timers running.
        timerDoNothing?.cancel()
        timerDoNothing = CommonUtils.startCoroutineTimer(0L, 10_000L, {
            // The counter grows by 10 000 per tick; the socket keep-alive is sent when it reaches 100 000
            if (callDoNothing != 100_000) {
                callDoNothing += 10_000
                if (isTalkRoom(liveRoom?.kind.toString())) {
                    sendDoNothingTalk(liveRoom?.id.toString())
                }
            } else {
                callDoNothing = 0
                // Only karaoke or game rooms get the socket keep-alive. Talk rooms call the
                // function on every tick in both branches.
                if (isKaraRoom(liveRoom?.kind.toString()) || isGameRoom(liveRoom?.uid!!)) {
                    liveStreamPlayer?.sendDoNothing()
                }
                if (isTalkRoom(liveRoom?.kind.toString())) {
                    sendDoNothingTalk(liveRoom?.id.toString())
                }
            }

            if (isPlayGame) {
                sendDoNothingTalk(IDLIVEROOMGAME)
            }
        }, {
        }
        )
        timerDoNothing?.start()

    }
    //endregion

    private fun stopLiveStream() {
        // The recorder's sound ratio is saved to preferences before stopLive, so the next session
        // can reuse it.
        val soundRatio = IkaraRecorder.getSoundRatio()
        spUtils.soundRatio = soundRatio

        updatePositionMainUserLive?.cancel()
        updatePositionMainUserLive = null

        // RECEIVE is sent before STOPSEND, which moves this client back to listening before it
        // stops uploading. The encoder and ring buffer are then reset, so the next session sends
        // no stale audio.
        liveStreamPlayer?.sendDataStream(liveStreamPlayer!!.RECEIVE)
        liveStreamPlayer?.sendDataStream(liveStreamPlayer!!.STOPSEND)
        liveStreamPlayer?.resetEncoder()
        tempDataAudio.reset()

        IkaraRecorder.stopLive()

        progressMic?.cancel()
    }

    private fun stopLiveStreamTalkRoom() {
        // Talk-room variant: it stops the engine's live publish and hides the local video instead
        // of sending socket commands.
        agoraManager?.handleStopLive(songLive?.isStream ?: false)
        listener?.handleStopLiveViewVideo(true)
        val soundRatio = IkaraRecorder.getSoundRatio()
        spUtils.soundRatio = soundRatio

        updatePositionMainUserLive?.cancel()
        updatePositionMainUserLive = null

        tempDataAudio.reset()
        IkaraRecorder.stopLive()

        progressMic?.cancel()
    }

    /**
     * Cancels all three coroutine timers and the volume timer. For karaoke rooms it also stops
     * receiving and detaches the socket client. onFinishSuccess runs synchronously at the end.
     */
    fun finishLiveSteamPlayer(onFinishSuccess: () -> Unit) {
        agoraManager?.destroyAgoraEngine()
        timerDoNothing?.cancel()
        timerDoNothing = null

        updatePositionOtherUserLive?.cancel()
        updatePositionOtherUserLive = null

        updatePositionMainUserLive?.cancel()
        updatePositionMainUserLive = null

        if (isKaraRoom(liveRoom?.kind.toString())) {
            liveStreamPlayer?.sendDataStream(liveStreamPlayer!!.STOPRECEIVE)
            liveStreamPlayer?.removeListener()
            liveStreamPlayer?.closeThreadReceive()
        }

        progressMic?.cancel()
        onFinishSuccess()
    }

    /**
     * Clearing the job reference lets a later updatePositionOtherUserLive call start a fresh
     * timer.
     */
    fun friendOffLive() {
        songLive = null
        updatePositionOtherUserLive?.cancel()
        updatePositionOtherUserLive = null
    }

    /**
     * For karaoke rooms the client switches from receiving to sending, and the listener hears back
     * only if the SEND callback reports success. A null song still performs these socket steps and
     * the seek, but records nothing.
     */
    fun startLiveStream(song: Song?) {
        if (isTalkRoom(liveRoom?.kind.toString())) {
            agoraManager?.updateOptionAgoraLiveStream(song?.isStream ?: false)
        }

        // Example: if a null song arrives first, the flag stays true, so the next call with a real
        // song skips the seek and then clears the flag.
        if (!seekToVideoZero) {
            seekToVideoZero = true
            listener?.seekVideoBeatToZero()
        }

        if (isKaraRoom(liveRoom?.kind.toString())) {
            liveStreamPlayer?.sendDataStream(liveStreamPlayer!!.STOPRECEIVE)
            liveStreamPlayer?.sendDataStreamSendWithCallback(
                liveStreamPlayer!!.SEND
            ) { isSuccess -> if (isSuccess) listener?.onFiveSecondSocketConnect() }
        }
        //reset sample for live stream
        sample = 0
        song?.let {
            // A non-null key marks a duet. The beat file name falls back from key to videoId to
            // _id. In each case an M4A recording is preferred and MP3 is used only when no M4A
            // exists.
            val isDuet = song.key != null
            val fileName = song.key ?: song.videoId ?: song._id.toString()
            val path = if (isDuet) {
                if (RecordFileManager.checkBeatDuetM4ARecord(fileName)) {
                    RecordFileManager.getPathBeatDuetM4ARecord(fileName)
                } else {
                    RecordFileManager.getPathBeatDuetMp3Record(fileName)
                }
            } else {
                if (RecordFileManager.checkBeatSoloM4ARecord(fileName)) {
                    RecordFileManager.getPathBeatSoloM4ARecord(fileName)
                } else {
                    RecordFileManager.getPathBeatSoloMp3Record(fileName)
                }
            }
            // Earback is enabled only if a headset is plugged in and the user preference allows
            // it.
            val isEarback = if (HeadsetUtils.getHeadsetUtils().isHeadsetPlug(context)) {
                spUtils.earBackUser
            } else false
            // The recorder is started in viewModelScope with the current effect settings and this
            // view model as its listener, which routes audio and volume callbacks back here.
            viewModelScope.launch {
                IkaraRecorder.startLive(
                    context!!, isEarback,
                    this@LiveStreamViewModel, effect, path
                )
            }

            seekToVideoZero = false
            updatePositionOtherUserLive?.cancel()
            updatePositionOtherUserLive = null
            // A song with no videoId gets the faster 100 ms position updates.
            updatePositionMainUserLive(song.videoId == null)
            updateTimer()
        }
    }

    private fun stopMicMCChair() {
        if (isTalkRoom(liveRoom?.kind.toString())) {
            agoraManager?.stopMicChair()
        }
    }

    /**
     * The MC-for-ant flag is cleared before the transport-specific stop in both room kinds.
     */
    fun stopLive() {
        IkaraRecorder.setIsMCForAnt(false)
        if (isTalkRoom(liveRoom?.kind.toString())) {
            stopLiveStreamTalkRoom()
        } else {
            stopLiveStream()
        }
    }

    /**
     * Tells the socket to enter MC mode before it starts MC capture without earback.
     */
    fun startMicMC() {
        viewModelScope.launch {
            liveStreamPlayer?.sendDataStream(liveStreamPlayer?.MC)
            IkaraRecorder.startMC(context!!, false, this@LiveStreamViewModel)
        }
    }

    fun stopMicMC() {
        stopMicMCChair()
        tempDataAudio.reset()
        IkaraRecorder.stopMC()
    }

    //get effect
    val effect: AudioEffects
        get() {
            val audioEffects = AudioEffects()
            val effectConfig = EffectConfig()
            audioEffects.toneShift = 0
            audioEffects.beatVolume = spUtils.beatVolume
            audioEffects.vocalVolume = spUtils.vocalVolume
            audioEffects.delay = spUtils.latency.toInt()
            effectConfig.name = "KARAOKE"
            effectConfig.type = "VOCAL"
            effectConfig.preset = "DEFAULT"
            val mapParameter = effectConfig.parameters

            mapParameter["BASS"] = spUtils.bassSPValue.toString()
            mapParameter["TREBLE"] = spUtils.trebleSPValue.toString()
            mapParameter["ECHO"] = spUtils.echoSPValue.toString()
            mapParameter["DELAY"] = spUtils.delaySPValue.toString()

            audioEffects.effects?.put(effectConfig.name, effectConfig)
            return audioEffects
        }

    //region Agora
    private var userIdLive = 0
    /**
     * If the local engine uid owns the last live song, that song is forgotten. The remote uid is
     * reset in every case.
     */
    fun handleDataSongLive() {
        userIdLive = lastSongLive?.owner?.uid!!
        if (agoraManager?.getLocalUid() == userIdLive) {
            lastSongLive = null
        }
        agoraManager?.resetUidRemote()
    }

    /**
     * Remembers the song and its owner. In talk rooms the owner becomes the remote uid whose video
     * is shown.
     */
    fun handleDataSongSuccess(song: Song) {
        lastSongLive = song
        userIdLive = song.owner?.uid!!
        if (isTalkRoom(liveRoom!!.kind!!)) {
            agoraManager?.updateUidRemote(song.owner!!.uid!!)
        }
    }

    /**
     * Only a user with a facebookId and a room with an id are stored. The talk path still uses the
     * arguments directly.
     */
    fun initLiveStream(user: User, liveRoom: Room, currentLiveRoomPlayId: String) {
        if (user.facebookId != null) {
            this.user = user
        }
        if (liveRoom.id != null) {
            this.liveRoom = liveRoom
        }
        if (isTalkRoom(liveRoom.kind.toString())) {
            // A guest without a uid gets a numeric uid derived from their facebookId.
            val uid: Int = if (user.uid != null) {
                user.uid!!
            } else {
                CommonUtils.getUidNotLogin(user.facebookId!!).toInt()
            }
            this.agoraManager =
                AgoraManager(context!!, this)
            this.agoraManager?.setupAgoraEngine(uid, liveRoom.id.toString())
            this.initData()
        } else {
            IkaraRecorder.setIsMCRoomLive(false)
            IkaraRecorder.setIsMCForAnt(false)

            // Socket rooms branch on the id of the room already playing. An empty id opens a new
            // client, the same id reuses the live connection and only reports success, and any
            // other id detaches the old client before it connects a new one.
            when {
                currentLiveRoomPlayId.isEmpty() -> {
                    liveStreamPlayer = LiveStreamClient(liveStreamListener)
                    liveStreamPlayer?.setAuthorization(
                        liveRoom.id?.toString() ?: return,
                        user.facebookId,
                        liveRoom.domain,
                        liveRoom.port
                    )
                }
                currentLiveRoomPlayId == liveRoom.id.toString() -> {
                    listener?.connectSocketSuccess()
                }
                else -> {
                    liveStreamPlayer?.removeListener()
                    liveStreamPlayer?.closeThreadReceive()
                    liveStreamPlayer = LiveStreamClient(liveStreamListener)
                    liveStreamPlayer?.setAuthorization(
                        liveRoom.id.toString(),
                        user.facebookId,
                        liveRoom.domain,
                        liveRoom.port
                    )
                }
            }

        }
    }
    //endregion


    fun updatePositionOtherUserLive(songLive: Song?) {
        // The song is always replaced, but only the first call starts the timer. Later calls just
        // change what the running timer reads.
        this@LiveStreamViewModel.songLive = songLive
        if (updatePositionOtherUserLive == null) {
            updatePositionOtherUserLive = CommonUtils.startCoroutineTimer(0L, 1000L, {}, {
                this@LiveStreamViewModel.songLive?.dateTimeUpdatePosition?.let {
                    // A nonzero duration formats dateTimeUpdatePosition plus duration. Otherwise
                    // it shows time elapsed since that moment; for example, 90 000 ms ago is
                    // passed as 90000 to convertMilisecond2String.
                    val stringDuration = if (this@LiveStreamViewModel.songLive?.duration != 0) {
                        val text = CommonUtils.convertMilisecond2StringWithDuration(this@LiveStreamViewModel.songLive?.dateTimeUpdatePosition!! + this@LiveStreamViewModel.songLive?.duration!!)
                        liveStreamUpdatePositionOtherUserObs.value = text
                        text
                    } else {
                        val timeMilis = Date().time - this@LiveStreamViewModel.songLive?.dateTimeUpdatePosition!!
                        val text = CommonUtils.convertMilisecond2String(timeMilis.toInt())
                        liveStreamUpdatePositionOtherUserObs.postValue(text)
                        text
                    }

                    // The same text also goes to the SDK's chat room listener, if one is
                    // registered.
                    KaraokeSdk.findKaraokeSDKChatRoomListener()?.run {
                        getCurrentPosition(stringDuration)
                    }
                }
            })
            updatePositionOtherUserLive?.start()
        }
    }

    /**
     * SingleLiveEvent streams that carry the local playback progress and the other singer's
     * position text.
     */
    var positionLiveStreamObs  = SingleLiveEvent<PlaybackProgress>()
    var liveStreamUpdatePositionOtherUserObs = SingleLiveEvent<String>()
    private fun updatePositionMainUserLive(isKara: Boolean) {
        if (updatePositionMainUserLive == null) {
            updatePositionMainUserLive = CommonUtils.startCoroutineTimer(0L, if (isKara) 100L else 1000L, {}, {
                // Progress is published only while the recorder is playing at a nonzero position.
                if (IkaraRecorder.position != 0 && IkaraRecorder.isPlaying) {
                    val position = IkaraRecorder.position
                    val duration = IkaraRecorder.duration
                    val playbackProgress = PlaybackProgress(
                        duration.toInt(), position.toInt(),
                        IkaraRecorder.frames,
                        IkaraRecorder.currentFrame
                    )
                    positionLiveStreamObs.value = playbackProgress
                }

                // When the frame count is reached, the job cancels itself and clears its
                // reference, so the next startLiveStream can start a new one. It also tells the
                // listener if the app is in the background.
                if (IkaraRecorder.currentFrame >= IkaraRecorder.frames) {
                    if (isRunOnBackground) {
                        listener?.onStopLiveWhenRunOnBackground()
                    }
                    updatePositionMainUserLive?.cancel()
                    updatePositionMainUserLive = null
                }
            })
            updatePositionMainUserLive?.start()
        }
    }

    private fun updateTimer() {
        // Reads currentMaxVolume every 50 ms from the Timer's own thread, starting immediately.
        progressMic = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    listener?.updateMaxVolume(currentMaxVolume)
                }
            }, 0, 50)
        }
    }

    override fun onPlaySuccess() {

    }

    override fun onVolumeInfo(uid: Int, totalVolume: Int) {
    }

    fun setListener(listener: LiveStreamListener) {
        this.listener = listener
    }

    override fun onUserOffline(uid: Int) {
        listener?.handleStopLiveViewVideo(false)
    }

    override fun onNetworkQuality(txQuality: Int) {
        // Only users with the TESTER role get a toast. Quality codes 0 to 6 map to fixed messages,
        // and any other code produces empty text.
        if ((user?.role ?: UserRoles.USER) == UserRoles.TESTER) {
            val textToast = when (txQuality) {
                1 -> "Chất lượng tuyệt vời."
                2 -> "Chất lượng mạng có vẻ tuyệt vời nhưng tốc độ bit có thể thấp hơn mức xuất sắc một chút."
                3 -> "Người dùng có thể cảm thấy khả năng giao tiếp bị suy giảm đôi chút."
                4 -> "Người dùng không thể giao tiếp trôi chảy."
                5 -> "Chất lượng quá tệ đến mức người dùng gần như không thể giao tiếp được."
                6 -> "Mạng bị hỏng và người dùng không thể giao tiếp được."
                0 -> "Chất lượng chưa rõ"
                else -> ""
            }
            ToastUtils.toastRoleTester(context!!, textToast)
        }
    }

    override fun onErrorAudio(errorCode: Int) {
        listener?.onErrorAudio(errorCode)
    }


    override fun addSurfaceView(surfaceView: SurfaceView) {
        listener?.addSurfaceView(surfaceView)
    }

    override fun addSurfaceViewRemote(surfaceView: SurfaceView) {
        listener?.addSurfaceViewRemote(surfaceView)
    }

    fun removeChair() {
        if (agoraManager?.getStatusJoined() == true) {
            this.stopMicMCChair()
        }
    }

    fun isCheckLocalUid(uIDCurrent: Int): Boolean {
        return uIDCurrent == agoraManager?.getLocalUid()
    }

    fun addChair() {
        // Joins only when not already joined. The listener is told the local uid either way, with
        // 0 used when no engine exists.
        if (agoraManager == null || (!agoraManager!!.getStatusJoined())) {
            agoraManager?.joinChannel(liveRoom?.id.toString(), user?.uid?:0)
        }
        listener?.onJoinChannelSuccess(agoraManager?.getLocalUid()?:0)
    }

    /**
     * Recorder callback. It only stores the level, which the 50 ms timer forwards.
     */
    override fun showVolume(currentMaxVolume: Int) {
        this.currentMaxVolume = currentMaxVolume
    }

    override fun bufferForDuetLiveStream(buffer: ByteArray?, length: Int) {

    }

    /**
     * Without resampling, each buffer is sent as-is. With it, resampled bytes accumulate and one
     * 4096-byte chunk is sent per call once enough are stored. Early returns skip the sample
     * increment, so sample advances only when a chunk is sent.
     */
    override fun bufferForLiveStream(buffer: ByteArray?, length: Int) {
        if (is48000) {
            bufferVocalResample =
                AudioUtils.reSampleNew(buffer, 48000, 44100)
            if (bufferVocalResample == null) return
            tempDataAudio.write(bufferVocalResample!!, bufferVocalResample!!.size)
            // Only send once a full 4096-byte chunk is buffered
            if (tempDataAudio.checkSpace(false) < 4096) return
            tempDataAudio.read(bufferAudioRead, bufferAudioRead.size)
            liveStreamPlayer?.sendAudioToSocket(bufferAudioRead, sample)
        } else {
            liveStreamPlayer?.sendAudioToSocket(buffer,sample)
        }
        sample += 1024
    }

    /**
     * Callbacks to the screen hosting the room. Most are invoked from socket, recorder or timer
     * threads, so only initData guarantees the main thread.
     */
    interface LiveStreamListener {
        fun onErrorAudio(isLoad: Int)
        fun addSurfaceView(surfaceView: SurfaceView)
        fun addSurfaceViewRemote(surfaceView: SurfaceView)
        fun connectSocketSuccess()
        fun subscribeFirebaseConnectSuccess()
        fun connectSocketFail()
        fun closeSocket()
        fun seekVideoBeatToZero()
        fun handleStopLiveViewVideo(isMainUser: Boolean)
        fun onFiveSecondSocketConnect()
        fun addSurfaceViewHot(surfaceView: GLSurfaceView)
        fun onJoinChannelSuccess(uid: Int)
        fun onStopLiveWhenRunOnBackground()
        fun onCloseSocket()
        fun updateMaxVolume(currentMaxVolume: Int)
    }
}
