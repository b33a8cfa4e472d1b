/*
 * Wraps one Agora RtcEngine for a live room: setupAgoraEngine builds the engine and calls
 * joinChannel, which sets up audio, video and a custom audio track, then joins as an audience
 * member once TokenUtils hands back a token. Engine callbacks arrive in AgoraEventHandler, which
 * records the join, keeps the set of remote uids and, on the UI thread, attaches a single remote
 * video view through onSetupRemoteVideo. startMicChair and updateOptionAgoraLiveStream switch to
 * broadcaster and publish the custom track that sendDataAgora feeds, and stopMicChair switches
 * back to audience. localUid, trackId, uIdLiveRemote and isRemoteLive are shared by the handler
 * and the public methods, and destroyAgoraEngine resets them and drops the engine.
 */
package zalroria.ikara.ikarasdk.ui.agora

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.SurfaceView

import androidx.core.content.ContextCompat

import com.google.gson.Gson

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.audio.AudioParams
import io.agora.rtc2.audio.AudioTrackConfig
import io.agora.rtc2.video.BeautyOptions
import io.agora.rtc2.video.SegmentationProperty
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoDenoiserOptions
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.agora.rtc2.video.VirtualBackgroundSource

import java.nio.ByteBuffer

import app.model.BackgroundOption

import zalroria.ikara.ikarasdk.ui.service.LocalAudioService
import zalroria.ikara.ikarasdk.utils.RecordFileManager
import zalroria.ikara.ikarasdk.utils.SdkPreferences
import zalroria.ikara.ikarasdk.utils.TokenUtils

/**
 * mContext must be an Activity, because every engine callback and onSetupRemoteVideo cast it to
 * one to reach runOnUiThread; any other Context throws ClassCastException the first time one of
 * those paths runs.
 */
class AgoraManager(mContext: Context, agoraManagerListener: AgoraListener) {

    /**
     * Callbacks to the host screen: the two add methods receive new SurfaceViews that the host
     * must put on screen, and onUserOffline is sent only for the uid that was being shown as
     * remote video.
     */
    interface AgoraListener {
        fun addSurfaceView(view: SurfaceView)
        fun addSurfaceViewRemote(view: SurfaceView)
        fun onNetworkQuality(quality: Int)
        fun onUserOffline(uId: Int)
        fun onVolumeInfo(uId: Int, percent: Int)
    }

    private var agoraListener: AgoraListener? = agoraManagerListener
    private var context: Context? = mContext
    private var spUtil : SdkPreferences? = SdkPreferences(mContext)
    /**
     * Stays null until setupAgoraEngine succeeds and again after destroyAgoraEngine; every call on
     * it uses ?., so while it is null those methods do nothing.
     */
    private var agoraEngine: RtcEngine? = null

    private var appId = ""
    private var channelName = ""
    //local
    private var isJoined = false
    /**
     * When true, startLiveVideo restores the saved virtual background and handleStopLive removes
     * it.
     */
    private var isNotIKara = true
    private var localUid = 0
    /**
     * Id of the custom audio track made in joinChannel; destroyAgoraEngine sets it to -1 so that a
     * second destroy skips destroyCustomAudioTrack.
     */
    private var trackId = 0
    //remote
    private var listUidRemotes = hashSetOf<Int>()
    /**
     * Makes sure only one remote SurfaceView is created: onSetupRemoteVideo sets it, and only
     * onLeftRemoteVideo clears it.
     */
    private var isRemoteLive = false
    /**
     * The remote uid whose video is shown; 0 means none, which also makes startMicChair turn video
     * off.
     */
    private var uIdLiveRemote = 0
    //custom audio
    private var sampleRate = 44100
    private val numberOfChannels = 2
    private val bitsPerSample = 16
    private val samples = 1024
    /**
     * With the values above this is (1024 * 16) / 8 * 2 = 4096, passed as the last AudioParams
     * field and to setMixedAudioParameters.
     */
    private val samplePerCall = ((samples * bitsPerSample) / 8 * numberOfChannels)

    /**
     * Every get*AudioParams method reports the same rate, channel count and 4096 value; the frame
     * callbacks do not read or change the buffers and only return fixed results to the engine.
     */
    private val iAudioFrameObserver = object : IAudioFrameObserver{
        override fun getEarMonitoringAudioParams(): AudioParams {
            return AudioParams(sampleRate, numberOfChannels, 0, samplePerCall)
        }

        override fun getMixedAudioParams(): AudioParams {
            return AudioParams(sampleRate, numberOfChannels, 0, samplePerCall)
        }

        // Position value 0 is passed to the engine as is; none of the callbacks below do any work.
        override fun getObservedAudioFramePosition(): Int {
            return 0
        }

        override fun getPlaybackAudioParams(): AudioParams {
            return AudioParams(sampleRate, numberOfChannels, 0, samplePerCall)
        }

        override fun getRecordAudioParams(): AudioParams {
            return AudioParams(sampleRate, numberOfChannels, 0, samplePerCall)
        }

        override fun onEarMonitoringAudioFrame(
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsyncType: Int
        ): Boolean {
            return false
        }

        override fun onMixedAudioFrame(
            channelId: String?,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsyncType: Int
        ): Boolean {
            return true
        }

        override fun onPlaybackAudioFrame(
            channelId: String?,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsyncType: Int
        ): Boolean {
            return false
        }

        override fun onPlaybackAudioFrameBeforeMixing(
            channelId: String?,
            uid: Int,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsyncType: Int,
            rtpTimestamp: Int
        ): Boolean {
            return false
        }

        override fun onRecordAudioFrame(
            channelId: String?,
            type: Int,
            samplesPerChannel: Int,
            bytesPerSample: Int,
            channels: Int,
            samplesPerSec: Int,
            buffer: ByteBuffer?,
            renderTimeMs: Long,
            avsyncType: Int
        ): Boolean {
            return false
        }
    }

    /**
     * Made once per manager and given to RtcEngineConfig in setupAgoraEngine, so it holds a strong
     * reference back to this manager.
     */
    private val mRtcEventHandler = AgoraEventHandler(this)

    private class AgoraEventHandler(private val manager: AgoraManager): IRtcEngineEventHandler() {
        override fun onError(err: Int) {

        }

        // The uid the engine reports replaces the one passed to setupAgoraEngine; isJoined is what
        // startRecordingService waits for.
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            manager.isJoined = true
            manager.localUid = uid
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            // Only the uplink (tx) quality is sent on; rxQuality is dropped.
            manager.agoraListener?.onNetworkQuality(txQuality)
        }

        override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
            super.onRemoteAudioStats(stats)
            // When stats is null the listener receives 1.
            manager.agoraListener?.onNetworkQuality(stats?.qualityChangedReason ?: 1)
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)

            (manager.context as Activity).runOnUiThread {
                // Only state value 1 is handled; any other state does nothing, so video that stops
                // is not cleaned up here but in onUserOffline.
                when(state) {
                    1 -> {
                        // A uid is taken on from this callback only while no remote was picked
                        // through updateUidRemote (isUserEnableVideo false), so a picked remote is
                        // not replaced by whichever stream starts next.
                        if (uid != manager.localUid && !manager.isUserEnableVideo) {
                            manager.uIdLiveRemote = uid
                            manager.onSetupRemoteVideo(uid)
                        }
                    }
                    else -> {}
                }
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            (manager.context as Activity).runOnUiThread {
                if (!manager.listUidRemotes.contains(uid)) {
                    manager.listUidRemotes.add(uid)
                }
            }
        }

        // Removal from the set happens for any uid, but the view is torn down and the host told
        // only when the uid is the one being shown.
        override fun onUserOffline(uid: Int, reason: Int) {
            (manager.context as Activity).runOnUiThread {
                manager.listUidRemotes.remove(uid)
                if (manager.uIdLiveRemote == uid) {
                    manager.onUserOffline(uid)
                }
            }
        }
    }

    /**
     * Set to true only by updateUidRemote and back to false only by destroyAgoraEngine.
     */
    private var isUserEnableVideo = false
    fun enableVideRemote() {
        agoraEngine?.enableVideo()
    }
    /**
     * Clears isRemoteLive so that the next onSetupRemoteVideo builds a new view, and unbinds the
     * uid by giving a VideoCanvas with no view.
     */
    private fun onLeftRemoteVideo(uid: Int) {
        isRemoteLive = false
        agoraEngine?.setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }
    /**
     * Each call makes a new SurfaceView and hands it to the host before binding it as the local
     * canvas, so the host must drop any older local view itself.
     */
    private fun startLiveVideo() {
        agoraEngine?.enableVideo()
        agoraEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        agoraEngine?.setBeautyEffectOptions(true, BeautyOptions(1, 0.8f, 0.65f, 0f, 0.3f))
        agoraEngine?.setVideoDenoiserOptions(true, VideoDenoiserOptions())
        // Tạo một SurfaceView mới....
        val localVideoView = SurfaceView(context)
        agoraListener?.addSurfaceView(localVideoView)

        agoraEngine?.setupLocalVideo(VideoCanvas(localVideoView, VideoCanvas.RENDER_MODE_HIDDEN, localUid))
        if (isNotIKara) {
            val imgVirtual = spUtil?.virtualSelected
            // The saved value is parsed as BackgroundOption JSON; it is applied only when it is
            // non-empty and fileNameBackground is not null.
            if (!imgVirtual.isNullOrEmpty()) {
                val vsClass : BackgroundOption = Gson().fromJson(imgVirtual, BackgroundOption::class.java)
                if (vsClass.fileNameBackground != null) {
                    setImageBackground(vsClass)
                }
            }
        }
    }

    /**
     * Any exception is caught and ignored; if RtcEngine.create fails, agoraEngine stays null and
     * later calls silently do nothing.
     */
    fun setupAgoraEngine(localUid: Int, channelName: String) {
        try {
            this.localUid = localUid
            appId = APP_AD
            val config = RtcEngineConfig()
            config.mContext = context
            config.mAppId = appId
            config.mEventHandler = mRtcEventHandler
            config.mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING)
            agoraEngine = RtcEngine.create(config)

            joinChannel(channelName, localUid)
        } catch (_: Exception) {
        }
    }

    fun sendDataAgora(sendByteBuffer: ByteBuffer) {
        // monotonic time in ms, multiplied by 1000000
        val currentTimes =  ((agoraEngine?.getCurrentMonotonicTimeInMs() ?: 0L) * 1000000).toLong()
        // The rate given here is 48000 while the observer uses sampleRate; frames go to trackId
        // and reach the channel only while publishCustomAudioTrack is true in the current channel
        // options.
        agoraEngine?.pushExternalAudioFrame(sendByteBuffer, currentTimes, 48000, numberOfChannels, Constants.BytesPerSample.TWO_BYTES_PER_SAMPLE, trackId)
    }

    /**
     * Called with agoraEngine already set; the track is made before the token request, so the
     * callback sees the new trackId when it fills publishCustomAudioTrackId.
     */
    fun joinChannel(channelName: String, localUId: Int) {
        this.channelName = channelName
        agoraEngine?.enableAudio()
        val clientRoleOptions = ClientRoleOptions()
        clientRoleOptions.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY
        agoraEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, clientRoleOptions)

        agoraEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        agoraEngine?.setDefaultAudioRoutetoSpeakerphone(true)
        // Volume reports every 1000 ms; the other numeric arguments are passed as given.
        agoraEngine?.enableAudioVolumeIndication(1000, 3, true)
        agoraEngine?.setAudioProfile(5, 3)
        agoraEngine?.adjustPlaybackSignalVolume(100)

        val config = AudioTrackConfig()
        // With local playback off, audio pushed through sendDataAgora is sent but not played back
        // on this device.
        config.enableLocalPlayback = false
        val audioTrackId = agoraEngine?.createCustomAudioTrack(Constants.AudioTrackType.AUDIO_TRACK_MIXABLE, config)
        // If the engine is null the call gives null and trackId keeps its old value.
        if (audioTrackId != null) {
            trackId = audioTrackId
        }

        agoraEngine?.registerAudioFrameObserver(iAudioFrameObserver)
        agoraEngine?.setMixedAudioFrameParameters(sampleRate, numberOfChannels, samplePerCall)

        agoraEngine?.setVideoEncoderConfiguration(VideoEncoderConfiguration(
            VideoEncoderConfiguration.VD_960x720,
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        ))

        agoraEngine?.setRemoteDefaultVideoStreamType(Constants.VideoStreamType.VIDEO_STREAM_LOW)
        agoraEngine?.setDualStreamMode(Constants.SimulcastStreamMode.AUTO_SIMULCAST_STREAM)

        // The join is asynchronous: it runs only when the token callback fires, and isJoined turns
        // true only later, in onJoinChannelSuccess.
        TokenUtils.gen(channelName, localUId, APP_AD) { token ->
            // join as audience once the token is ready
            val options = ChannelMediaOptions()
            options.autoSubscribeAudio = true
            options.autoSubscribeVideo = true
            options.publishMicrophoneTrack = false
            options.publishCustomAudioTrack = false
            options.publishCameraTrack = false
            options.publishCustomAudioTrackId = trackId
            options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
            options.clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
            agoraEngine?.joinChannel(token, channelName, localUId, options)
        }
    }

    /**
     * Does nothing while isRemoteLive is true, so repeated calls for the same or another uid keep
     * the first view until onLeftRemoteVideo runs.
     */
    fun onSetupRemoteVideo(uId: Int) {
        (context as Activity).runOnUiThread {
            if (!isRemoteLive) {
                isRemoteLive = true
                // Create a SurfaceView for the remote video stream.
                val surfaceView = SurfaceView(context)
                surfaceView.setZOrderMediaOverlay(true)
                // Set up remote video
                agoraEngine?.setRemoteVideoStreamType(uId, Constants.VideoStreamType.VIDEO_STREAM_LOW)
                agoraListener?.addSurfaceViewRemote(surfaceView)
                agoraEngine?.setupRemoteVideo(
                    VideoCanvas(
                        surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uId
                    ).apply {
                        mirrorMode = Constants.RENDER_MODE_HIDDEN
                    }
                )
            }
        }
    }

    /**
     * Order matters: uIdLiveRemote goes back to 0 first, so a later startMicChair will turn video
     * off, and then the canvas is unbound and the host is told.
     */
    fun onUserOffline(uid: Int) {
        resetUidRemote()
        onLeftRemoteVideo(uid)
        agoraListener?.onUserOffline(uid)
    }

    fun startRecordingService() {
        // The service is started only on API levels up to TIRAMISU and only after the join
        // succeeded; on O and above it goes through startForegroundService.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            if (isJoined) {
                val intent = Intent(context!!, LocalAudioService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context?.let { ContextCompat.startForegroundService(it, intent) }
                } else {
                    context?.startService(intent)
                }
            }
        }
    }

    fun stopRecordingService() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            val intent = Intent(context!!, LocalAudioService::class.java)
            context?.stopService(intent)
        }
    }

    fun resetUidRemote() {
        uIdLiveRemote = 0
    }
    /**
     * For a publisher, video is turned off and, when isNotIKara, the virtual background is
     * removed; every caller then loses the remote uid and is set back to audience by stopMicChair.
     */
    fun handleStopLive(isPublisher : Boolean) {
        if (isPublisher) {
            agoraEngine?.disableVideo()
            if (isNotIKara) {
                removeBackground()
            }
        }
        resetUidRemote()
        stopMicChair()
    }
    /**
     * Rebuilds the remote view only if the shown uid is still in the channel, and only when
     * isRemoteLive has been cleared beforehand.
     */
    fun handleViewRemoteOnResume() {
        if (listUidRemotes.contains(uIdLiveRemote)) {
            onSetupRemoteVideo(uIdLiveRemote)
        }
    }
    /**
     * Steps run in this order: local state is reset, the custom track is destroyed, the frame
     * observer is removed, audio and video are turned off, the channel is left, and then the
     * engine reference is dropped; calling it again does nothing.
     */
    fun destroyAgoraEngine() {
        if (agoraEngine != null) {
            resetUidRemote()
            isUserEnableVideo = false
            isJoined = false
            localUid = 0
            if (trackId != -1) {
                agoraEngine?.destroyCustomAudioTrack(trackId)
                trackId = -1
            }
            agoraEngine?.registerAudioFrameObserver(null)
            agoraEngine?.disableAudio()
            agoraEngine?.disableVideo()
            agoraEngine?.leaveChannel()
            agoraEngine = null
        }
    }
    /**
     * Video is turned off only when no remote is being shown (uIdLiveRemote 0), so a viewer who
     * takes the mic still sees the remote stream.
     */
    fun startMicChair() {
        if (uIdLiveRemote == 0) {
            agoraEngine?.disableVideo()
        }
        val options = ChannelMediaOptions()
        options.publishMicrophoneTrack = false
        options.publishCustomAudioTrack = true
        options.publishCameraTrack = false
        options.autoSubscribeAudio = true
        options.autoSubscribeVideo = true
        options.publishCustomAudioTrackId = trackId

        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        agoraEngine?.updateChannelMediaOptions(options)

        agoraEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        agoraEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
    }

    /**
     * Publishes nothing but keeps both subscriptions, and goes back to audience with the same
     * ultra-low latency level joinChannel uses.
     */
    fun stopMicChair() {
        val options = ChannelMediaOptions()
        options.publishMicrophoneTrack = false
        options.publishCustomAudioTrack = false
        options.publishCameraTrack = false
        options.autoSubscribeVideo = true
        options.autoSubscribeAudio = true
        options.publishCustomAudioTrackId = trackId
        agoraEngine?.updateChannelMediaOptions(options)

        val clientRoleOptions = ClientRoleOptions()
        clientRoleOptions.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY
        agoraEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, clientRoleOptions)

        agoraEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
    }

    /**
     * The audio-only branch turns video off before the options update; the video branch calls
     * startLiveVideo first, so the local canvas is bound before publishCameraTrack becomes true.
     */
    fun updateOptionAgoraLiveStream(isLiveVideo : Boolean) {
        val options = ChannelMediaOptions()
        if (isLiveVideo) {
            startLiveVideo()
        } else {
            agoraEngine?.disableVideo()
        }
        options.publishCameraTrack = isLiveVideo
        options.publishCustomAudioTrack = true
        options.autoSubscribeVideo = true
        options.publishMicrophoneTrack = false
        options.autoSubscribeAudio = true
        options.publishCustomAudioTrackId = trackId
        options.clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
        options.channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        agoraEngine?.updateChannelMediaOptions(options)
    }
    /**
     * Null means no remote (0). Setup only runs when there is a remote, it is not this user and
     * localUid is nonzero, that is, between setupAgoraEngine and destroyAgoraEngine.
     */
    fun updateUidRemote(remoteUid: Int?) {
        uIdLiveRemote =  remoteUid ?: 0
        // localUid is 0 before setupAgoraEngine and after destroyAgoraEngine, so nothing is shown
        // in those states, and isUserEnableVideo then blocks onRemoteVideoStateChanged from
        // choosing another uid.
        if (uIdLiveRemote != 0 && uIdLiveRemote != localUid && localUid != 0) {
            isUserEnableVideo = true
            onSetupRemoteVideo(uIdLiveRemote)
        }
    }
    fun setImageBackground(virtualBackgroundItem : BackgroundOption) {
        val vbSource = VirtualBackgroundSource()
        vbSource.backgroundSourceType = VirtualBackgroundSource.BACKGROUND_IMG
        // If context is null the source path is null; effectBackground is turned into an Int
        // before RecordFileManager builds the drawable path.
        vbSource.source = context?.let {
            RecordFileManager.getDrawableFilePath(it, virtualBackgroundItem.effectBackground.toInt(), virtualBackgroundItem.fileNameBackground)
        }
        val segProperty = SegmentationProperty()
        segProperty.modelType = SegmentationProperty.SEG_MODEL_AI
        segProperty.greenCapacity = 0.5f
        agoraEngine?.enableVirtualBackground(true, vbSource, segProperty)
    }
    /**
     * Turns the effect off by passing a default source and segmentation property.
     */
    fun removeBackground() {
        agoraEngine?.enableVirtualBackground(
            false,
            VirtualBackgroundSource(),
            SegmentationProperty()
        )
    }
    fun getStatusJoined() : Boolean {
        return isJoined
    }
    fun getUserInfoByUid(username : Int) : Boolean {
        // True only when the engine call returns 0; a null engine gives null, which makes the
        // result false.
        return agoraEngine?.getUserInfoByUid(username, null) == 0
    }
    fun getLocalUid() : Int {
        return localUid
    }
    companion object {
        var APP_AD = "YOUR_AGORA_APP_ID"
    }
}
