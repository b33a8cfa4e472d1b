// Stand-in for the Agora RTC SDK's Constants (the SDK is Android-native only): the values the app uses.
package io.agora.rtc2;

/**
 * Role, profile, latency and render-mode numbers plus enums; AudioScenario.getValue gives each
 * scenario's int, e.g. MEETING gives 8.
 */
public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY = 2;
    public static final int RENDER_MODE_HIDDEN = 1;

    public enum AudioScenario {
        DEFAULT(0), GAME_STREAMING(3), CHORUS(7), MEETING(8);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }

    public enum BytesPerSample {
        TWO_BYTES_PER_SAMPLE
    }

    public enum AudioTrackType {
        AUDIO_TRACK_MIXABLE, AUDIO_TRACK_DIRECT
    }

    public enum VideoStreamType {
        VIDEO_STREAM_HIGH, VIDEO_STREAM_LOW
    }

    public enum SimulcastStreamMode {
        AUTO_SIMULCAST_STREAM, DISABLE_SIMULCAST_STREAM, ENABLE_SIMULCAST_STREAM
    }
}
