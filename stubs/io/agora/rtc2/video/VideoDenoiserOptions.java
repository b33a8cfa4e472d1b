// Stand-in for the Agora RTC SDK's VideoDenoiserOptions.
package io.agora.rtc2.video;

public class VideoDenoiserOptions {
    public int denoiserMode;
    public int denoiserLevel;
}
