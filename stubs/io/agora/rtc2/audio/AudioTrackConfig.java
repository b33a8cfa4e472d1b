// Stand-in for the Agora RTC SDK's AudioTrackConfig of a custom audio track.
package io.agora.rtc2.audio;

public class AudioTrackConfig {
    public boolean enableLocalPlayback = true;
}
