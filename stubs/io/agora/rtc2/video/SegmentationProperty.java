// Stand-in for the Agora RTC SDK's SegmentationProperty of the virtual background.
package io.agora.rtc2.video;

public class SegmentationProperty {
    public static final int SEG_MODEL_AI = 1;
    public static final int SEG_MODEL_GREEN = 2;
    public int modelType = SEG_MODEL_AI;
    public float greenCapacity = 0.5f;
}
