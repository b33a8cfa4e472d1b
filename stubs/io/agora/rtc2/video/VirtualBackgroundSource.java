// Stand-in for the Agora RTC SDK's VirtualBackgroundSource.
package io.agora.rtc2.video;

public class VirtualBackgroundSource {
    public static final int BACKGROUND_COLOR = 1;
    public static final int BACKGROUND_IMG = 2;
    public int backgroundSourceType = BACKGROUND_COLOR;
    public String source;
}
