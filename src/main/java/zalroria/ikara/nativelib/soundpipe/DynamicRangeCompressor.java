/*
 * Only native declarations: nativeCreate and nativeDestroy bracket the native compressor, four
 * setters tune threshold, ratio, attack and release, and process turns size input samples into
 * output.
 */
package zalroria.ikara.nativelib.soundpipe;

/**
 * Compressor on float samples.
 */
public class DynamicRangeCompressor {
    public native void nativeCreate();

    public native void nativeDestroy();

    public native void process(float[] input, float[] output, int size);

    public native void setThreshold(float value);

    public native void setRatio(float value);

    public native void setAttackDuration(float value);

    public native void setReleaseDuration(float value);

    static {
        try {
            System.loadLibrary("soundpipe");
        } catch (Throwable ignored) {
        }
    }
}
