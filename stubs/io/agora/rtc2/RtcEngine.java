// Stand-in for the Agora RTC SDK's RtcEngine (the SDK is Android-native only). The engines of
// this process meet in in-memory channels: joinChannel fires onJoinChannelSuccess, and
// onUserJoined on both sides for every other user there; leaveChannel fires onUserOffline at the
// others; a broadcaster that publishes its camera fires onRemoteVideoStateChanged(uid, 1) at the
// others (also at later joiners). Callbacks run on one engine thread, as the SDK's do. Settings
// are kept, custom audio tracks are numbered, pushed audio frames are counted.
package io.agora.rtc2;

import android.os.SystemClock;

import io.agora.rtc2.audio.AudioTrackConfig;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.SegmentationProperty;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoDenoiserOptions;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import io.agora.rtc2.video.VirtualBackgroundSource;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {
    private static final Map<String, Set<RtcEngine>> CHANNELS = new ConcurrentHashMap<>();
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtc-engine");
        t.setDaemon(true);
        return t;
    });

    private final RtcEngineConfig config;
    private String channel;
    private int uid;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean audioEnabled;
    private boolean publishingCamera;
    private int nextTrackId = 1;
    private long pushedFrames;
    private IAudioFrameObserver audioFrameObserver;

    protected RtcEngine(RtcEngineConfig config) {
        this.config = config;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null || config.mEventHandler == null) {
            throw new IllegalArgumentException("context, app id and event handler are required");
        }
        return new RtcEngine(config);
    }

    private void fire(Runnable r) {
        CALLBACKS.execute(r);
    }

    private Set<RtcEngine> others() {
        Set<RtcEngine> set = ConcurrentHashMap.newKeySet();
        if (channel != null && CHANNELS.containsKey(channel)) set.addAll(CHANNELS.get(channel));
        set.remove(this);
        return set;
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channel != null) return -2;
        this.channel = channelId;
        this.uid = uid;
        if (options != null && options.clientRoleType != null) clientRole = options.clientRoleType;
        Set<RtcEngine> others = others();
        CHANNELS.computeIfAbsent(channelId, k -> ConcurrentHashMap.newKeySet()).add(this);
        fire(() -> config.mEventHandler.onJoinChannelSuccess(channelId, uid, 0));
        // Fires onUserJoined both ways for every other user, whatever its role, whereas the SDK in
        // the live broadcasting profile reports only broadcasters joining.
        for (RtcEngine other : others) {
            fire(() -> config.mEventHandler.onUserJoined(other.uid, 0));
            fire(() -> other.config.mEventHandler.onUserJoined(uid, 0));
            if (other.publishingCamera) fire(() -> config.mEventHandler.onRemoteVideoStateChanged(other.uid, 1, 0, 0));
        }
        if (options != null) updateChannelMediaOptions(options);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        for (RtcEngine other : others()) fire(() -> other.config.mEventHandler.onUserOffline(uid, 0));
        Set<RtcEngine> set = CHANNELS.get(channel);
        if (set != null) set.remove(this);
        channel = null;
        publishingCamera = false;
        return 0;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        if (options.clientRoleType != null) clientRole = options.clientRoleType;
        boolean camera = Boolean.TRUE.equals(options.publishCameraTrack) && clientRole == Constants.CLIENT_ROLE_BROADCASTER;
        if (camera && !publishingCamera && channel != null) {
            for (RtcEngine other : others()) fire(() -> other.config.mEventHandler.onRemoteVideoStateChanged(uid, 1, 0, 0));
        }
        publishingCamera = camera;
        return 0;
    }

    public int setClientRole(int role) {
        // Only stores the role: a published camera stays marked as published and no callback
        // fires, while the SDK stops publishing when a broadcaster becomes audience.
        clientRole = role;
        return 0;
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        return setClientRole(role);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    /**
     * Empty: nothing is drawn into the canvas view, unlike the SDK, which renders the video there.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int setVideoDenoiserOptions(boolean enabled, VideoDenoiserOptions options) {
        return 0;
    }

    public int enableVirtualBackground(boolean enabled, VirtualBackgroundSource source, SegmentationProperty property) {
        return 0;
    }

    public long getCurrentMonotonicTimeInMs() {
        return SystemClock.elapsedRealtime();
    }

    public int createCustomAudioTrack(Constants.AudioTrackType type, AudioTrackConfig config) {
        return nextTrackId++;
    }

    public int destroyCustomAudioTrack(int trackId) {
        return 0;
    }

    public int pushExternalAudioFrame(ByteBuffer data, long timestamp, int sampleRate, int channels,
            Constants.BytesPerSample bytesPerSample, int trackId) {
        if (channel == null || !audioEnabled) return -7;
        // Frames are only counted and reach no other engine, where the SDK sends them into the
        // channel.
        pushedFrames++;
        return 0;
    }

    public long getPushedAudioFrames() {
        return pushedFrames;
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        // The observer is kept but never called, while the SDK calls it with audio frames.
        audioFrameObserver = observer;
        return 0;
    }

    public int setMixedAudioFrameParameters(int sampleRate, int channels, int samplesPerCall) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        return 0;
    }

    public int setRemoteDefaultVideoStreamType(Constants.VideoStreamType type) {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, Constants.VideoStreamType type) {
        return 0;
    }

    public int setDualStreamMode(Constants.SimulcastStreamMode mode) {
        return 0;
    }

    /** 0 when the user is in this engine's channel, -2 (invalid argument) otherwise. */
    public int getUserInfoByUid(int uid, UserInfo info) {
        for (RtcEngine other : others()) {
            if (other.uid == uid) {
                // Only uid is filled and userAccount is left as it was, unlike the SDK, which
                // fills it too.
                if (info != null) info.uid = uid;
                return 0;
            }
        }
        return -2;
    }
}
