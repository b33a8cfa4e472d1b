// Stand-in for the Agora RTC SDK's IRtcEngineEventHandler: the callbacks the engine stand-in fires.
package io.agora.rtc2;

/**
 * Empty-bodied engine callbacks; a subclass overrides only the events it needs.
 */
public abstract class IRtcEngineEventHandler {
    public static class RemoteAudioStats {
        public int uid;
        public int qualityChangedReason;
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}
