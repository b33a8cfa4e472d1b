/*
 * Runs a voice chat room: it joins the room's Agora channel, drives the local live stream and MC
 * microphone through IkaraRecorder, and relays recorder and Agora callbacks to a TalkRoomListener
 * supplied by the screen. setDataContext and setListener must come before initLiveStream, because
 * initLiveStream dereferences context, builds the AgoraManager, starts a keep-alive callable and
 * subscribes to the room's songs. Song add, change and remove events keep listSongs and
 * partnerInfoLiveData current. Chair, duet and MC actions serialize and encrypt a request, call a
 * Firebase callable function and turn the reply into a BaseResponse. Live audio is pushed to Agora
 * in direct buffers while coroutine timers publish playback positions, and stopLive, destroyAgora
 * and finishLiveSteamPlayer tear this down.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.viewModel

import android.annotation.SuppressLint
import android.content.Context
import android.view.SurfaceView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import zalroria.ikara.ikarasdk.ui.agora.AgoraManager
import zalroria.ikara.ikarasdk.ui.base.FirebaseViewModel
import zalroria.ikara.ikarasdk.core.repository.Repository
import zalroria.ikara.ikarasdk.livedata.SingleLiveEvent
import zalroria.ikara.ikarasdk.core.data.ApiResult
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.HeadsetUtils
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.ToastUtils
import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.nativelib.edit.AudioUtils
import zalroria.ikara.nativelib.livestream.utils.ByteRingBuffer
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import zalroria.ikara.nativelib.record.IkaraRecorder
import zalroria.ikara.nativelib.record.LiveStreamListener
import zalroria.ikara.nativelib.signature.DigitalSignature
import app.model.Room
import app.model.Song
import app.model.User
import app.model.SeatState as UserSeat
import app.model.BackgroundOption
import request.ChatRoomData
import app.request2.CommonRequest
import app.request2.JoinDuetSongRequest
import app.request2.MicMcRequest
import request.AddChairRequest
import request.RemoveChairRequest
import app.model2.BaseResponse
import app.vip.PlaybackProgress
import app.effect.AudioEffects
import app.effect.EffectConfig
import com.google.firebase.functions.FirebaseFunctions
import zalroria.ikara.ikarasdk.core.data.ChildEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Implements LiveStreamListener for IkaraRecorder and AgoraListener for AgoraManager, so recorder
 * and engine callbacks land here and are mostly forwarded to listener; repository supplies the
 * chair and song flows, and spUtils supplies stored effect, identity and language settings.
 */
class TalkRoomViewModel(
    private val repository: Repository,
    private val spUtils: SdkPreferences
) : FirebaseViewModel(), LiveStreamListener, AgoraManager.AgoraListener {
    /**
     * Read with !! by initLiveStream, toasts and every recorder start, so setDataContext must run
     * before any of them or they throw NullPointerException.
     */
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null
    /**
     * Stays null until setListener; every call goes through a safe call, so events raised before
     * that are dropped silently.
     */
    private var listener: TalkRoomListener? = null
    /**
     * Drives getChairObserve through switchMap; it is written either directly or by the forwarding
     * observer attached in the SingleLiveEvent overload of setRoomId.
     */
    private var roomId: SingleLiveEvent<Long> = SingleLiveEvent()
    /**
     * Local mirror of the room's songs, kept unique by firebaseId and changed only by the
     * handleAddSong, handleUpdateSong and handleRemoveSong paths.
     */
    private var listSongs: MutableList<Song> = mutableListOf()
    /**
     * The JvmName renames on this and the other public properties stop their JVM accessors from
     * clashing with the explicit getX and setX methods below, which read and write the same
     * fields.
     */
    @get:JvmName("lastSongLive") @set:JvmName("lastSongLive") var lastSongLive: Song? = null
    private var isOnGame: Boolean = false
    private var isOnGameFishHunter: Boolean = false
    private var user: User? = null
    private var liveRoom: Room? = null
    /**
     * Every new roomId restarts the inner liveData, which forwards every chair list result.
     */
    @get:JvmName("getChairObserve") @set:JvmName("getChairObserve") var getChairObserve: LiveData<ApiResult<List<UserSeat>>> =
        roomId.switchMap {
            liveData(Dispatchers.IO) {
                // The builder runs on Dispatchers.IO only while getChairObserve has an active
                // observer, and emit hands every chair result to that observer in order.
                repository.getChair(it).collect { chairs -> emit(chairs) }
            }
        }

    /**
     * Filled from the addUserChair continuation with postValue, or from parseAddUserChairResult
     * with setValue.
     */
    @get:JvmName("addUserChairObservable") @set:JvmName("addUserChairObservable") var addUserChairObservable: SingleLiveEvent<BaseResponse> = SingleLiveEvent()
    @get:JvmName("joinDuetSongObservable") @set:JvmName("joinDuetSongObservable") var joinDuetSongObservable: SingleLiveEvent<BaseResponse> = SingleLiveEvent()
    @get:JvmName("removeUserChairObservable") @set:JvmName("removeUserChairObservable") var removeUserChairObservable: SingleLiveEvent<BaseResponse> = SingleLiveEvent()
    private var soundForMcObservable: SingleLiveEvent<BaseResponse> = SingleLiveEvent()
    /**
     * Keep-alive job held so callDoNothingBothKaraAndTalk can replace it and destroyAgora can
     * cancel it.
     */
    private var timerDoNothing: Job? = null
    /**
     * Null means no local position timer is running; updatePositionMainUserLive checks this before
     * starting one, and the timer nulls it when playback reaches the last frame.
     */
    private var updatePositionMainUserLive: Job? = null
    /**
     * Remote position timer; null lets updatePositionOtherUserLive start a new one, and
     * friendOffLive, destroyAgora and startLiveStream reset it.
     */
    private var updatePositionOtherUserLive: Job? = null
    /**
     * Pending delayed header hide started by showAndHideHeader.
     */
    private var readJob: Job? = null
    private var isLiveStreamVideo = false
    /**
     * Uid of the owner of the song now being streamed; 0 means none, and removeChair and
     * handleDataSongLive compare against it.
     */
    private var userIdLive = 0
    /**
     * Copied into the next partner duration request and then reset to false.
     */
    private var isTouch = false
    /**
     * Scratch block for one 4096-byte read from tempDataAudio on the resampling path of
     * bufferForLiveStream.
     */
    private var bufferAudioRead = ByteArray(4096)
    /**
     * Holds resampled bytes between recorder callbacks until a full 4096-byte block can be sent;
     * stopLiveStreamTalkRoom and stopMicMC reset it.
     */
    private var tempDataAudio: ByteRingBuffer = ByteRingBuffer(8192)
    /**
     * 50 ms java.util.Timer that pushes currentMaxVolume to the listener; it is cancelled by
     * stopLiveStreamTalkRoom and finishLiveSteamPlayer.
     */
    private var progressMic: Timer? = null
    /**
     * Written by the recorder's showVolume callback and by setCurrentMaxVolume, and read by the
     * progressMic timer thread.
     */
    private var currentMaxVolume = 0
    private var bufferVocalResample: ByteArray? = null
    /**
     * Set from AudioUtils.getNeedResample in setDataContext; when true bufferForLiveStream sends
     * recorder bytes unchanged, otherwise it resamples them from 44100 to 48000 first.
     */
    private var is48000 = false
    /**
     * Song streamed by another user; updatePositionOtherUserLive sets it and its timer reads it on
     * every tick.
     */
    private var songLive: Song? = null
    /**
     * Makes seekVideoBeatToZero fire only once until startLiveStream receives a non-null song,
     * which clears the flag again.
     */
    private var seekToVideoZero = false
    @get:JvmName("positionLiveStreamObs") @set:JvmName("positionLiveStreamObs") var positionLiveStreamObs: SingleLiveEvent<PlaybackProgress> = SingleLiveEvent()
    @get:JvmName("liveStreamUpdatePositionOtherUserObs") @set:JvmName("liveStreamUpdatePositionOtherUserObs") var liveStreamUpdatePositionOtherUserObs: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Pair of the total partner count across the user's songs and the profile image link of the
     * most recent partner; Pair(0, "") when none of the user's songs has partners.
     */
    @get:JvmName("partnerInfoLiveData") val partnerInfoLiveData: SingleLiveEvent<Pair<Int, String>> = SingleLiveEvent()

    private var partnerDurationRequest: SingleLiveEvent<ChatRoomData> = SingleLiveEvent()
    /**
     * Each posted ChatRoomData is serialized, encrypted and sent, and switchMap drops the previous
     * request's result source so observers see only the latest.
     */
    @get:JvmName("savePartnerDurationTimeStatusObserver") val savePartnerDurationTimeStatusObserver: LiveData<ApiResult<BaseResponse>> =
        partnerDurationRequest.switchMap {
            val encryptedData = DigitalSignature.encryption(GsonUtils.serialize(it))
            repository.savePartnerDurationTime(encryptedData).asLiveData()
        }

    /**
     * True while the MC keeps the mic open; onPlaySoundMC and onPlaySuccess then skip opening and
     * closing the mic chair.
     */
    private var isMcOnMic = false
    /**
     * When true, the local position timer calls onStopLiveWhenRunOnBackground once the recorder
     * reaches its last frame.
     */
    private var isRunOnBackground = false

    /**
     * Created only in initLiveStream; until then every Agora call here is skipped through safe
     * calls.
     */
    private var agoraManager: AgoraManager? = null

    /**
     * Called by initLiveStream after the Agora engine is set up; the connect callback and
     * keep-alive start at once, and the subscribe callback and tester toast are posted to the main
     * thread in a scope that viewModelScope does not cancel.
     */
    private fun initData() {
        listener?.connectSocketSuccess()
        callDoNothingBothKaraAndTalk()
        CoroutineScope(Dispatchers.Main).launch {
            listener?.subscribeFirebaseConnectSuccess()
            ToastUtils.toastRoleTester(context!!, "socket onConnectSuccess")
        }
    }


    /**
     * Wraps the room id in a CommonRequest, serializes and encrypts it under the single
     * "parameters" key, and maps the callable's data string to a BaseResponse; if the call fails,
     * reading task.result throws inside continueWith and the returned Task fails with it.
     */
    fun sendDoNothingTalk(roomId: String): Task<BaseResponse> {
        val commonRequest = CommonRequest()
        commonRequest.roomId = roomId
        val encryptedData = DigitalSignature.encryptForFirebase(GsonUtils.serialize(commonRequest))

        val parameters = hashMapOf("parameters" to encryptedData)

        return FirebaseFunctions.getInstance()
            .getHttpsCallable("v10-DoNothing")
            .call(parameters)
            .continueWith { task ->
                GsonUtils.deserialize(
                    (task.result as HttpsCallableResult).data.toString(),
                    BaseResponse::class.java
                ) as BaseResponse
            }
    }

    /**
     * Same request, encrypt and parse path as sendDoNothingTalk, carrying a MicMcRequest to the
     * start callable.
     */
    private fun startMC(roomId: String): Task<BaseResponse> {
        val micMcRequest = MicMcRequest()
        micMcRequest.roomId = roomId
        val encryptedData =
            DigitalSignature.encryptForFirebase(GsonUtils.serialize(micMcRequest))
        val parameters = hashMapOf("parameters" to encryptedData)
        return FirebaseFunctions.getInstance().getHttpsCallable(
            "v3-StartMC"
        ).call(parameters).continueWith { task ->
            GsonUtils.deserialize(
                (task.result as HttpsCallableResult).data.toString(),
                BaseResponse::class.java
            ) as BaseResponse
        }
    }

    /**
     * Closes only the Agora side of the mic; stopMicMC also stops the recorder's MC session and
     * clears buffered audio.
     */
    private fun stopMicMCChair() {
        agoraManager?.stopMicChair()
    }

    /**
     * Mirror of startMC that targets the stop callable.
     */
    private fun stopMC(roomId: String): Task<BaseResponse> {
        val micMcRequest = MicMcRequest()
        micMcRequest.roomId = roomId
        val encryptedData =
            DigitalSignature.encryptForFirebase(GsonUtils.serialize(micMcRequest))
        val parameters = hashMapOf("parameters" to encryptedData)
        return FirebaseFunctions.getInstance().getHttpsCallable(
            "v3-StopMC"
        ).call(parameters).continueWith { task ->
            GsonUtils.deserialize(
                (task.result as HttpsCallableResult).data.toString(),
                BaseResponse::class.java
            ) as BaseResponse
        }
    }

    /**
     * Callbacks the screen implements; updateMaxVolume is invoked from the progressMic
     * java.util.Timer thread, so any UI work in it has to move to the main thread itself.
     */
    interface TalkRoomListener {
        fun subscribeFirebaseConnectSuccess()
        fun connectSocketSuccess()
        fun addSurfaceView(view: SurfaceView)
        fun showViewHeader(isShow: Boolean)
        fun onJoinChannelSuccess(uid: Int)
        fun seekVideoBeatToZero()
        fun handleStopLiveViewVideo(isStopLocal: Boolean)
        fun updateVolumeMic(value: Int, statusSound: Int)
        fun updateMaxVolume(maxVolume: Int)
        fun addSurfaceViewRemote(view: SurfaceView)
        fun onRemoveChairSuccess(localUid: Int)
        fun onErrorAudio(error: Int)
        fun onStopLiveWhenRunOnBackground()
        fun onErrorWhenConvertFileWav()
        fun onPlaySoundDone()
    }

    /**
     * Upserts by firebaseId, so a repeated add replaces the stored song instead of duplicating it;
     * null is ignored and partner info is recomputed after each change.
     */
    fun handleAddSong(songAdd: Song?) {
        if (songAdd != null) {
            val indexAdd = listSongs.indexOfFirst { it.firebaseId == songAdd.firebaseId }
            if (indexAdd != -1) {
                listSongs[indexAdd] = songAdd
            } else {
                listSongs.add(songAdd)
            }
            calculatePartnerInfo()
        }
    }

    /**
     * Same upsert as handleAddSong, so an update for a song not yet stored inserts it.
     */
    fun handleUpdateSong(songUpdate: Song?) {
        if (songUpdate != null) {
            val indexUpdate = listSongs.indexOfFirst { it.firebaseId == songUpdate.firebaseId }
            if (indexUpdate != -1) {
                listSongs[indexUpdate] = songUpdate
            } else {
                listSongs.add(songUpdate)
            }
            calculatePartnerInfo()
        }
    }

    fun handleRemoveSong(songRemove: Song?) {
        if (songRemove != null) {
            // Removes every entry with the same firebaseId, and partner info is recomputed even
            // when nothing matched.
            listSongs.removeAll { songRemove.firebaseId == it.firebaseId }
            calculatePartnerInfo()
        }
    }

    /**
     * Takes the songs whose owner facebookId equals the user's and picks the newest one with
     * partners. The total counts partners over all of the user's songs, while the image comes from
     * that newest song only, with a partner's null dateTime treated as 0. Example: song A at 100
     * with partners at 5 and 9, and song B at 200 with one partner at 1, gives total 3 and B's
     * partner image. postValue lets this run from the collector coroutine.
     */
    private fun calculatePartnerInfo() {
        val listByUser =
            listSongs.filter { it.owner?.facebookId == this.user?.facebookId }
        val listByPartner = listByUser.filter { it.listPartners.isNullOrEmpty().not() }
        val latestPartnerSong = listByPartner.maxByOrNull { it.dateTime }
        val partnerInfo = if (latestPartnerSong == null) {
            Pair(0, "")
        } else {
            val totalPartners = listByUser.sumOf { it.listPartners?.size ?: 0 }
            val latestPartner = latestPartnerSong.listPartners?.maxByOrNull { it.dateTime ?: 0L }
            Pair(totalPartners, latestPartner?.profileImageLink ?: "")
        }
        partnerInfoLiveData.postValue(partnerInfo)
    }

    /**
     * Cancels any earlier keep-alive job so only one is held, then builds a CommonUtils coroutine
     * timer with 0 and 10000 as its timing arguments and a lambda that sends sendDoNothingTalk for
     * the current liveRoom id.
     */
    private fun callDoNothingBothKaraAndTalk() {
        var callCount = 0
        timerDoNothing?.cancel()
        timerDoNothing = CommonUtils.startCoroutineTimer(
            0L,
            10000L,
            {
                callCount++
                sendDoNothingTalk(liveRoom?.id.toString())
            }, {})
        timerDoNothing?.start()
    }


    /**
     * Starts at most one local position timer, passing 100 for video and 1000 otherwise as its
     * timing argument; startLiveStream passes song.videoId == null as isVideo.
     */
    private fun updatePositionMainUserLive(isVideo: Boolean) {
        if (updatePositionMainUserLive == null) {
            updatePositionMainUserLive = CommonUtils.startCoroutineTimer(
                0L,
                if (isVideo) 100L else 1000L,
                {
                }, {
                    if (IkaraRecorder.getPosition() != 0 && IkaraRecorder.isPlaying()) {
                        // LiveData setValue must run on the main thread, so this publish depends
                        // on the timer lambda running there.
                        positionLiveStreamObs.value =
                            PlaybackProgress(
                                IkaraRecorder.getDuration(),
                                IkaraRecorder.getPosition(),
                                IkaraRecorder.getFrames(),
                                IkaraRecorder.getCurrentFrame()
                            )
                    }

                    // At the last frame, notifies the listener if the app is in the background,
                    // then cancels and nulls the job so a later live start can create a new timer.
                    if (IkaraRecorder.getCurrentFrame() >= IkaraRecorder.getFrames()) {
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

    /**
     * Creates a new Timer on every call and starts it with no delay and a 50 ms period, each run
     * sending the latest stored volume level.
     */
    private fun updateTimer() {
        progressMic = Timer()
        progressMic!!.schedule(object : TimerTask() {
            override fun run() {
                listener?.updateMaxVolume(getCurrentMaxVolume())
            }
        }, 0, 50)
    }

    /**
     * Joins the channel named by the room id only if not already joined, using uid 0 when the user
     * has none, and reports the local uid to the listener right away without waiting for the join
     * to finish; 0 is reported when there is no manager.
     */
    fun addChair() {
        if (agoraManager?.getStatusJoined() != true) {
            agoraManager?.joinChannel(
                liveRoom?.id.toString(),
                user?.uid ?: 0
            )
        }
        listener?.onJoinChannelSuccess(agoraManager?.getLocalUid() ?: 0)
    }

    override fun addSurfaceView(view: SurfaceView) {
        listener?.addSurfaceView(view)
    }

    override fun addSurfaceViewRemote(view: SurfaceView) {
        listener?.addSurfaceViewRemote(view)
    }


    /**
     * Duet stream buffers are ignored here.
     */
    override fun bufferForDuetLiveStream(buffer: ByteArray?, size: Int) {
    }

    /**
     * On the direct path, copies size bytes into a little-endian direct buffer and flips it so
     * Agora reads from position 0 up to size. Otherwise the chunk is resampled to 48000 and
     * appended to the ring buffer, and at most one 4096-byte block is sent per call once
     * checkSpace(false) reports at least 4096, leaving any surplus queued for later callbacks.
     */
    override fun bufferForLiveStream(direct: ByteArray?, size: Int) {
        if (is48000) {
            val buffer = ByteBuffer.allocateDirect(size)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            direct?.let { buffer.put(it, 0, size) }
            buffer.flip()
            agoraManager?.sendDataAgora(buffer)
        } else {
            bufferVocalResample = AudioUtils.reSampleNew(direct, 44100, 48000)
            bufferVocalResample?.let {
                tempDataAudio.write(it, it.size)
                if (tempDataAudio.checkSpace(false) >= 4096) {
                    tempDataAudio.read(bufferAudioRead, 4096)
                    val buffer = ByteBuffer.allocateDirect(4096)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    buffer.put(bufferAudioRead, 0, 4096)
                    buffer.flip()
                    agoraManager?.sendDataAgora(buffer)
                }
            }
        }
    }

    /**
     * Collects the repository's song child events in viewModelScope until the view model is
     * cleared; a second call adds a second collector, and the upsert by firebaseId keeps listSongs
     * free of duplicates.
     */
    fun fetchSongsAndHandle(roomId: Long) {
        viewModelScope.launch {
            repository.getListInfoSongs(roomId)
                .collect(SongChangeCollector())
        }
    }


    /**
     * Destroys the engine and its timers first, then stops the recorder's live session and the
     * volume timer, and only after that runs the completion callback.
     */
    fun finishLiveSteamPlayer(onFinishSuccess: () -> Unit) {
        destroyAgora()
        IkaraRecorder.stopLive()
        progressMic?.cancel()
        onFinishSuccess()
    }

    fun getAddUserChairObservable(): SingleLiveEvent<BaseResponse> {
        return addUserChairObservable
    }

    fun getCurrentMaxVolume(): Int {
        return currentMaxVolume
    }

    /**
     * Builds a fresh AudioEffects from the stored preferences on every call, so a changed setting
     * takes effect at the next live or MC start. toneShift is fixed at 0, latency is truncated to
     * Int, and the single preset is stored under its own name; if effects is null the preset is
     * not added.
     */
    fun getEffect(): AudioEffects {
        val effectConfig = AudioEffects()
        effectConfig.toneShift = 0
        effectConfig.beatVolume = spUtils.beatVolume
        effectConfig.vocalVolume = spUtils.vocalVolume
        effectConfig.delay = spUtils.latency.toInt()
        val effectPresetLive = EffectConfig()
        effectPresetLive.name = "KARAOKE"
        effectPresetLive.type = "VOCAL"
        effectPresetLive.preset = "DEFAULT"
        effectPresetLive.parameters["BASS"] = spUtils.bassSPValue.toString()
        effectPresetLive.parameters["TREBLE"] =
            spUtils.trebleSPValue.toString()
        effectPresetLive.parameters["ECHO"] = spUtils.echoSPValue.toString()
        effectPresetLive.parameters["DELAY"] = spUtils.delaySPValue.toString()
        effectConfig.effects?.put(effectPresetLive.name, effectPresetLive)
        return effectConfig
    }


    fun getGetChairObserve(): LiveData<ApiResult<List<UserSeat>>> {
        return getChairObserve
    }

    fun getIsRunOnBackGround(): Boolean {
        return isRunOnBackground
    }

    fun getJoinDuetSongObservable(): SingleLiveEvent<BaseResponse> {
        return joinDuetSongObservable
    }

    fun getLastSongLive(): Song? {
        return lastSongLive
    }

    fun getLiveRoom(): Room? {
        return liveRoom
    }

    fun getLiveStreamUpdatePositionOtherUserObs(): SingleLiveEvent<String> {
        return liveStreamUpdatePositionOtherUserObs
    }

    fun getPartnerInfoLiveData(): SingleLiveEvent<Pair<Int, String>> {
        return partnerInfoLiveData
    }

    fun getPositionLiveStreamObs(): SingleLiveEvent<PlaybackProgress> {
        return positionLiveStreamObs
    }

    fun getRemoveUserChairObservable(): SingleLiveEvent<BaseResponse> {
        return removeUserChairObservable
    }

    fun getRepository(): Repository {
        return repository
    }

    fun getRoomId(): SingleLiveEvent<Long> {
        return roomId
    }

    fun getSavePartnerDurationTimeStatusObserver(): LiveData<ApiResult<BaseResponse>> {
        return savePartnerDurationTimeStatusObserver
    }

    fun getSoundForMcObservable(): SingleLiveEvent<BaseResponse> {
        return soundForMcObservable
    }

    fun getSpUtils(): SdkPreferences {
        return spUtils
    }

    fun getUser(): User? {
        return user
    }

    /**
     * Null when initLiveStream has not yet created the manager.
     */
    fun getUserInfoByUid(uid: Int): Boolean? {
        return agoraManager?.getUserInfoByUid(uid)
    }

    /**
     * Clears the live song tracking only when the local user was the one streaming it.
     */
    fun handleDataSongLive() {
        if (agoraManager?.getLocalUid() == userIdLive) {
            lastSongLive = null
            userIdLive = 0
        }
    }

    /**
     * Records the song and its owner's uid (0 when missing); for stream songs the owner and uid
     * are dereferenced with !!, so both must be present before remote video is switched to that
     * uid.
     */
    fun handleDataSongSuccess(song: Song) {
        lastSongLive = song
        userIdLive = song.owner?.uid ?: 0
        if (song.isStream) {
            agoraManager?.updateUidRemote(song.owner!!.uid!!)
            agoraManager?.enableVideRemote()
        }

    }

    /**
     * The stored flag decides whether onPlaySoundMC opens the mic chair itself and whether
     * onPlaySuccess closes it.
     */
    fun handleMicMc(isMcOnMic: Boolean, roomId: String) {
        this.isMcOnMic = isMcOnMic
        if (isMcOnMic) {
            startMC(roomId)
        } else {
            stopMC(roomId)
        }
    }

    /**
     * Only stream songs have a remote view to drop; the owner uid falls back to 0.
     */
    fun handleRemoveSurfaceView(song: Song?) {
        if (song?.isStream == true) {
            agoraManager?.onUserOffline(song.owner?.uid ?: 0)
        }
    }

    /**
     * Needs setDataContext first, a non-null liveRoom.id, and a non-null facebookId when uid is
     * null, since the fallback uid is derived from it. The stored user and room are replaced only
     * when their ids are present, yet Agora setup uses the passed arguments either way. The engine
     * is set up before initData starts the keep-alive, and the song subscription starts last.
     */
    fun initLiveStream(user: User, liveRoom: Room) {
        if (user.facebookId != null) {
            this.user = user
        }
        if (liveRoom.id != null) {
            this.liveRoom = liveRoom
        }
        agoraManager = AgoraManager(context!!, this)
        var localUid: Number? = user.uid
        if (localUid == null) localUid = CommonUtils.getUidNotLogin(user.facebookId!!)
        agoraManager?.setupAgoraEngine(localUid!!.toInt(), liveRoom.id.toString())
        initData()
        fetchSongsAndHandle(liveRoom.id!!.toLong())
    }

    /**
     * False whenever no manager exists yet.
     */
    fun isCheckLocalUid(uid: Int): Boolean {
        return agoraManager != null && uid == agoraManager!!.getLocalUid()
    }

    fun isOnGame(isOnGame: Boolean, isOnGameFishHunter: Boolean) {
        this.isOnGame = isOnGame
        this.isOnGameFishHunter = isOnGameFishHunter
    }

    fun isOnGame(): Boolean {
        return isOnGame
    }

    fun isOnGameFishHunter(): Boolean {
        return isOnGameFishHunter
    }

    override fun onErrorAudio(error: Int) {
        listener?.onErrorAudio(error)
    }

    /**
     * Maps quality codes 0 through 6 to fixed messages and shows one on every callback; any other
     * code leaves status empty.
     */
    override fun onNetworkQuality(quality: Int) {
        var status = ""
        when (quality) {
            0 -> status = "Chất lượng chưa rõ"
            1 -> status = "Chất lượng tuyệt vời."
            2 -> status =
                "Chất lượng mạng có vẻ tuyệt vời nhưng tốc độ bit có thể thấp hơn mức xuất sắc một chút."

            3 -> status =
                "Người dùng có thể cảm thấy khả năng giao tiếp bị suy giảm đôi chút."

            4 -> status = "Người dùng không thể giao tiếp trôi chảy."
            5 -> status =
                "Chất lượng quá tệ đến mức người dùng gần như không thể giao tiếp được."

            6 -> status =
                "Mạng bị hỏng và người dùng không thể giao tiếp được."
        }
        ToastUtils.displayMessage(context!!, status)
    }

    /**
     * With the MC off the mic, opens the Agora mic chair and starts an MC sound session with the
     * current effects, registering this view model so onPlaySuccess follows; with the MC already
     * on the mic, the file is only played through startPlayback.
     */
    fun onPlaySoundMC(path: String) {
        if (!isMcOnMic) {
            agoraManager?.startMicChair()
            viewModelScope.launch {
                IkaraRecorder.startMCPlaySound(
                    context!!,
                    false,
                    path,
                    getEffect(),
                    this@TalkRoomViewModel
                )
            }
        } else {
            IkaraRecorder.startPlayback(path)
        }
    }

    /**
     * Closes the mic chair and the MC session only when onPlaySoundMC opened them, that is when
     * the MC is not on the mic.
     */
    override fun onPlaySuccess() {
        if (!isMcOnMic) {
            stopMicMC()
        }
        listener?.onPlaySoundDone()
    }

    /**
     * Starts playback only when it is not already running, so repeated resumes don't start it
     * twice.
     */
    fun onResumeOboePlayer() {
        if (!IkaraRecorder.isPlaying()) {
            IkaraRecorder.start()
        }
    }

    /**
     * The uid is not checked; any remote user going offline ends the remote video view.
     */
    override fun onUserOffline(uid: Int) {
        listener?.handleStopLiveViewVideo(false)
    }

    override fun onVolumeInfo(volume: Int, statusSound: Int) {
        listener?.updateVolumeMic(volume, statusSound)
    }

    fun removeBackground() {
        agoraManager?.removeBackground()
    }

    /**
     * When joined and the local user is not the current live singer, closes the mic chair, the
     * recorder's MC session and the buffered audio; a live singer's stream is left for stopLive.
     * The local uid, or 0, is reported either way.
     */
    fun removeChair() {
        if (agoraManager?.getStatusJoined() == true) {
            if (userIdLive != user?.uid) {
                stopMicMC()
            }
        }
        listener?.onRemoveChairSuccess(agoraManager?.getLocalUid() ?: 0)
    }

    /**
     * The request is posted, so the switchMap runs later on the main thread, and two posts before
     * that run deliver only the last. isTouch is captured first and then cleared, so each touch is
     * reported once.
     */
    fun savePartnerDurationTimeStatus(roomId: Long) {
        partnerDurationRequest.postValue(ChatRoomData().apply {
            isTouch = this@TalkRoomViewModel.isTouch
            this.roomId = roomId
            userId = spUtils.deviceId
            packageName = spUtils.packageName
            platform = spUtils.platform
            language = spUtils.language
        })
        isTouch = false
    }

    fun setAddUserChairObservable(addUserChairObservable: SingleLiveEvent<BaseResponse>) {
        this.addUserChairObservable = addUserChairObservable
    }

    fun setCurrentMaxVolume(currentMaxVolume: Int) {
        this.currentMaxVolume = currentMaxVolume
    }

    /**
     * Also decides is48000, so it must run before any live audio arrives.
     */
    fun setDataContext(context: Context) {
        this.context = context
        is48000 = AudioUtils.getNeedResample(context)
    }

    fun setDataLiveRoom(liveRoom: Room) {
        this.liveRoom = liveRoom
    }

    fun setGetChairObserve(getChairObserve: LiveData<ApiResult<List<UserSeat>>>) {
        this.getChairObserve = getChairObserve
    }

    fun setIsRunOnBackGround(isRunOnBackground: Boolean) {
        this.isRunOnBackground = isRunOnBackground
    }

    fun setIsTouch(isTouch: Boolean) {
        this.isTouch = isTouch
    }

    fun setJoinDuetSongObservable(joinDuetSongObservable: SingleLiveEvent<BaseResponse>) {
        this.joinDuetSongObservable = joinDuetSongObservable
    }

    fun setLastSongLive(lastSongLive: Song?) {
        this.lastSongLive = lastSongLive
    }

    fun setListener(listener: TalkRoomListener) {
        this.listener = listener
    }

    fun setLiveRoom(liveRoom: Room?) {
        this.liveRoom = liveRoom
    }

    fun setLiveStreamUpdatePositionOtherUserObs(liveStreamUpdatePositionOtherUserObs: SingleLiveEvent<String>) {
        this.liveStreamUpdatePositionOtherUserObs = liveStreamUpdatePositionOtherUserObs
    }

    fun setPositionLiveStreamObs(positionLiveStreamObs: SingleLiveEvent<PlaybackProgress>) {
        this.positionLiveStreamObs = positionLiveStreamObs
    }

    fun setRemoveUserChairObservable(removeUserChairObservable: SingleLiveEvent<BaseResponse>) {
        this.removeUserChairObservable = removeUserChairObservable
    }

    /**
     * Sets the room id directly, which restarts the chair subscription.
     */
    fun setRoomId(roomId: Long) {
        this.roomId.value = roomId
    }

    private var roomIdSource: SingleLiveEvent<Long>? = null
    /**
     * Kept as one instance so removeObserver can detach exactly the observer that was added.
     */
    private val roomIdForwarder = Observer<Long> { roomId.value = it }

    /**
     * Detaches the previous source before attaching the new one, so only one SingleLiveEvent feeds
     * roomId; observeForever needs the main thread and an explicit removal.
     */
    fun setRoomId(roomId: SingleLiveEvent<Long>) {
        roomIdSource?.removeObserver(roomIdForwarder)
        roomIdSource = roomId
        roomId.observeForever(roomIdForwarder)
    }

    /**
     * Removes the forever observer so the source no longer holds this view model after it is
     * cleared.
     */
    override fun onCleared() {
        roomIdSource?.removeObserver(roomIdForwarder)
        super.onCleared()
    }

    fun setSoundForMcObservable(soundForMcObservable: SingleLiveEvent<BaseResponse>) {
        this.soundForMcObservable = soundForMcObservable
    }

    fun setUser(user: User?) {
        this.user = user
    }

    fun setVirtualBackground(virtualBackgroundItem: BackgroundOption) {
        agoraManager?.setImageBackground(virtualBackgroundItem)
    }

    /**
     * Tells Agora to stop using the current video flag before that flag is reset. It then stops
     * the local position timer, clears queued audio so stale bytes don't reach the next session,
     * and stops the recorder and the volume timer.
     */
    private fun stopLiveStreamTalkRoom() {
        userIdLive = 0
        agoraManager?.handleStopLive(isLiveStreamVideo)
        if (isLiveStreamVideo) {
            isLiveStreamVideo = false
            listener?.handleStopLiveViewVideo(true)
        }
        updatePositionMainUserLive?.cancel()
        updatePositionMainUserLive = null
        tempDataAudio.reset()
        IkaraRecorder.stopLive()
        progressMic?.cancel()

    }

    /**
     * Restores remote video only when the tracked song is a stream owned by someone other than the
     * local user.
     */
    fun setupVideoRemoteOnResume() {
        songLive?.let {
            if (it.owner?.facebookId != user?.facebookId) {
                if (it.isStream) {
                    agoraManager?.handleViewRemoteOnResume()
                }
            }
        }
    }

    /**
     * Recorder callback; the stored level is sent to the listener by the progressMic timer.
     */
    override fun showVolume(currentVolume: Int) {
        currentMaxVolume = currentVolume
    }

    /**
     * Opens the Agora mic before starting the recorder's MC session in viewModelScope with this
     * view model as its listener.
     */
    fun startMicChair() {
        agoraManager?.startMicChair()
        viewModelScope.launch {
            IkaraRecorder.startMC(
                context!!,
                false,
                this@TalkRoomViewModel
            )
        }
    }

    /**
     * Clears the MC flag before the full teardown, so later MC sounds open and close the mic chair
     * themselves.
     */
    fun stopLive() {
        if (isMcOnMic) {
            isMcOnMic = false
        }
        stopLiveStreamTalkRoom()
    }

    /**
     * Closes the Agora mic, then the recorder's MC session, then drops any queued audio.
     */
    fun stopMicMC() {
        stopMicMCChair()
        IkaraRecorder.stopMC()
        tempDataAudio.reset()
    }

    /**
     * Picks the song id from key (marking a duet), else videoId, else _id as text, else the
     * literal "null"; for example a song with no key, no videoId and _id 42 uses "42" on the solo
     * path. The M4A beat is used when it exists, otherwise the MP3 path is taken without checking
     * it. Ear monitoring needs both a plugged headset and the user setting. Position and volume
     * timers start only for a non-null song.
     */
    fun startLiveStream(song: Song?, isMcOnMic: Boolean) {
        this.isMcOnMic = isMcOnMic
        isLiveStreamVideo = song?.isStream ?: false
        agoraManager?.updateOptionAgoraLiveStream(isLiveStreamVideo)
        if (!seekToVideoZero) {
            seekToVideoZero = true
            listener?.seekVideoBeatToZero()
        }
        var isJoinDuet = false
        // The key check makes any song with a key take the duet beat paths.
        val songIdStr = if (song?.key != null) {
            isJoinDuet = true
            song.key!!
        } else {
            song?.videoId ?: (song?._id?.toString() ?: "null")
        }
        ToastUtils.toastRoleTester(context!!, "songId $songIdStr")
        val path = if (isJoinDuet) {
            if (RecordFileManager.checkBeatDuetM4ARecord(songIdStr)) RecordFileManager.getPathBeatDuetM4ARecord(
                songIdStr
            ) else RecordFileManager.getPathBeatDuetMp3Record(songIdStr)
        } else {
            if (RecordFileManager.checkBeatSoloM4ARecord(songIdStr)) RecordFileManager.getPathBeatSoloM4ARecord(
                songIdStr
            ) else RecordFileManager.getPathBeatSoloMp3Record(songIdStr)
        }
        val enableEarBack =
            HeadsetUtils.getHeadsetUtils().isHeadsetPlug(this.context) && spUtils.earBackUser
        viewModelScope.launch {
            IkaraRecorder.startLive(
                context!!,
                enableEarBack,
                this@TalkRoomViewModel,
                getEffect(),
                path
            )
        }
        song?.let {
            seekToVideoZero = false
            updatePositionOtherUserLive?.cancel()
            updatePositionOtherUserLive = null
            // Any remote position timer is stopped first so only the local timer publishes
            // positions.
            updatePositionMainUserLive(song.videoId == null)
            updateTimer()
        }
    }

    /**
     * Stores the song and starts at most one timer, which rereads songLive on each tick, so later
     * calls swap the song without restarting it. With a nonzero duration the text is built from
     * dateTimeUpdatePosition plus duration; otherwise it is the time elapsed since that stamp, for
     * example 1,000,000 and a current time of 1,065,000 give 65000 ms. Songs without a stamp are
     * skipped, and the text also goes to the SDK chat room listener if one is registered.
     */
    fun updatePositionOtherUserLive(songLive: Song?) {
        this.songLive = songLive
        if (updatePositionOtherUserLive == null) {
            updatePositionOtherUserLive = CommonUtils.startCoroutineTimer(0L, 1000L, {}, {
                this.songLive?.let { songLive ->
                    songLive.dateTimeUpdatePosition?.let { dateTimeUpdatePosition ->
                        val position = if (songLive.duration != 0) {
                            val positionWithDuration = CommonUtils.convertMilisecond2StringWithDuration(
                                dateTimeUpdatePosition + songLive.duration!!
                            )
                            liveStreamUpdatePositionOtherUserObs.value = positionWithDuration.toString()
                            positionWithDuration
                        } else {
                            val timeNow = Date().time
                            val positionFromStart = CommonUtils.convertMilisecond2String(
                                (timeNow - dateTimeUpdatePosition).toInt()
                            )
                            liveStreamUpdatePositionOtherUserObs.postValue(positionFromStart.toString())
                            positionFromStart
                        }
                        KaraokeSdk.findKaraokeSDKChatRoomListener()
                            ?.getCurrentPosition(position)
                    }
                }
            })
            updatePositionOtherUserLive?.start()
        }
    }


    /**
     * The whole user object goes into the request; the parsed reply is both posted to
     * addUserChairObservable and returned as the Task's result.
     */
    fun addUserChair(user: User, liveRoom: Room, chair: String): Task<BaseResponse> {
        val addChairRequest = AddChairRequest().apply {
            this.roomId = liveRoom.id.toString()
            this.chair = chair
            this.user = user
        }
        val encryptedData = DigitalSignature.encryptForFirebase(GsonUtils.serialize(addChairRequest))
        val parameters = hashMapOf("parameters" to encryptedData)
        return FirebaseFunctions.getInstance().getHttpsCallable(
            "v11-AddConversationRoomChair"
        ).call(parameters).continueWith { task ->
            val response = GsonUtils.deserialize(
                (task.result as HttpsCallableResult).data.toString(),
                BaseResponse::class.java
            ) as BaseResponse
            addUserChairObservable.postValue(response)
            response
        }
    }

    /**
     * Destroys the engine and cancels the keep-alive and both position timers; the volume timer is
     * cancelled by the callers that need it.
     */
    fun destroyAgora() {
        agoraManager?.destroyAgoraEngine()
        timerDoNothing?.cancel()
        timerDoNothing = null
        updatePositionOtherUserLive?.cancel()
        updatePositionOtherUserLive = null
        updatePositionMainUserLive?.cancel()
        updatePositionMainUserLive = null
    }

    /**
     * Forgets the remote song and stops its position timer, so a later updatePositionOtherUserLive
     * starts a new one.
     */
    fun friendOffLive() {
        songLive = null
        updatePositionOtherUserLive?.cancel()
        updatePositionOtherUserLive = null

    }

    /**
     * Adds the stored language to the request; the reply is posted to joinDuetSongObservable and
     * also returned.
     */
    fun joinDuetSong(chairNumber: Long, firebaseSongKey: String): Task<BaseResponse> {
        val joinDuetSongRequest = JoinDuetSongRequest(chairNumber, firebaseSongKey)
        joinDuetSongRequest.language = spUtils.language
        val encryptedData = DigitalSignature.encryptForFirebase(GsonUtils.serialize(joinDuetSongRequest))
        val parameters = hashMapOf("parameters" to encryptedData)
        val method = "v11-JoinDuetSong"
        return FirebaseFunctions.getInstance().getHttpsCallable(
            method
        ).call(parameters).continueWith { task ->
            val response = GsonUtils.deserialize(
                (task.result as HttpsCallableResult).data.toString(),
                BaseResponse::class.java
            ) as BaseResponse
            joinDuetSongObservable.postValue(response)
            response
        }
    }

    /**
     * Same pattern for leaving a chair; the reply goes to removeUserChairObservable and the
     * returned Task.
     */
    fun removeUserChair(roomId: String, chair: String): Task<BaseResponse> {
        val removeChairRequest = RemoveChairRequest().apply {
            this.roomId = roomId
            this.chair = chair
        }
        val encryptedData = DigitalSignature.encryptForFirebase(GsonUtils.serialize(removeChairRequest))
        val parameters = hashMapOf("parameters" to encryptedData)
        return FirebaseFunctions.getInstance().getHttpsCallable(
            "v10-RemoveConversationRoomChair"
        ).call(parameters).continueWith { task ->
            val response = GsonUtils.deserialize(
                (task.result as HttpsCallableResult).data.toString(),
                BaseResponse::class.java
            ) as BaseResponse
            removeUserChairObservable.postValue(response)
            response
        }
    }

    /**
     * When hiding is not allowed, only a pending delayed hide is cancelled and nothing is shown or
     * hidden. A show request shows the header at once, and a hide request schedules the hide on
     * the main thread.
     */
    fun showAndHideHeader(show: Boolean, isCanHide: Boolean) {
        if (isCanHide.not()) {
            readJob?.cancel()
            readJob = null
        } else if (show) {
            listener?.showViewHeader(true)
        } else {
            // Hide the header after a 3 second delay
            readJob = CoroutineScope(Dispatchers.Main).launch {
                delay(3000)
                listener?.showViewHeader(false)
                // Clears readJob once the hide has run, so a later cancel has nothing left to
                // cancel.
                readJob?.cancel()
                readJob = null
            }
        }
    }

    /**
     * Counter shared by every DoNothingTalkAction produced by doNothingAction, created on first
     * use.
     */
    private val callDoNothing: Ref.IntRef by lazy { Ref.IntRef() }

    /**
     * Builds a new action on each read, and all of them step the same counter.
     */
    private val doNothingAction: () -> Unit
        get() = DoNothingTalkAction(callDoNothing)

    /**
     * Each invoke steps the counter by 10000 and wraps it to 0 when it already equals 100000
     * (90000 becomes 100000, the next call gives 0), then sends the keep-alive for the current
     * room.
     */
    inner class DoNothingTalkAction(private val callDoNothing: Ref.IntRef) : () -> Unit {
        override fun invoke() {
            if (callDoNothing.element != 100000) {
                callDoNothing.element += 10000
            } else {
                callDoNothing.element = 0
            }
            sendDoNothingTalk(liveRoom?.id.toString())
        }
    }

    /**
     * Same data-string parse as the callable continuations; a failed task makes the result read
     * throw.
     */
    fun parseDoNothingResult(it: Task<Any?>): BaseResponse = GsonUtils.deserialize(
        (it.result as HttpsCallableResult).data.toString(),
        BaseResponse::class.java
    ) as BaseResponse

    /**
     * Uses setValue, so unlike the postValue in addUserChair it must be called on the main thread.
     */
    fun parseAddUserChairResult(task: Task<Any?>): BaseResponse {
        val response = GsonUtils.deserialize(
            (task.result as HttpsCallableResult).data.toString(),
            BaseResponse::class.java
        ) as BaseResponse
        addUserChairObservable.value = response
        return response
    }

    /**
     * Main-thread counterpart of the joinDuetSong continuation.
     */
    fun parseJoinDuetSongResult(task: Task<Any?>): BaseResponse {
        val response = GsonUtils.deserialize(
            (task.result as HttpsCallableResult).data.toString(),
            BaseResponse::class.java
        ) as BaseResponse
        joinDuetSongObservable.value = response
        return response
    }

    /**
     * Main-thread counterpart of the removeUserChair continuation.
     */
    fun parseRemoveUserChairResult(task: Task<Any?>): BaseResponse {
        val response = GsonUtils.deserialize(
            (task.result as HttpsCallableResult).data.toString(),
            BaseResponse::class.java
        ) as BaseResponse
        removeUserChairObservable.value = response
        return response
    }

    /**
     * Dispatches added, changed and removed events to the matching handler; any other event type
     * is ignored.
     */
    inner class SongChangeCollector : FlowCollector<ChildEvent<out Song>> {
        override suspend fun emit(value: ChildEvent<out Song>) {
            if (value is ChildEvent.ChildAdded) handleAddSong(value.data)
            if (value is ChildEvent.ChildChanged) handleUpdateSong(value.data)
            if (value is ChildEvent.ChildRemoved) handleRemoveSong(value.data)
        }
    }

    /**
     * Returns true if any song with the same firebaseId was removed; unlike handleRemoveSong it
     * does not recompute partner info.
     */
    fun removeSongFrom(songs: MutableList<Song>, removedSong: Song) =
        songs.removeAll { it.firebaseId == removedSong.firebaseId }
}
