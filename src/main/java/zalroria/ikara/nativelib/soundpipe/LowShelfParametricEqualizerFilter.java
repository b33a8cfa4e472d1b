/*
 * Shaped like the high-shelf filter but tuned by corner frequency. nativeCreate and nativeDestroy
 * bracket the native filter, and process writes size filtered samples to output.
 */
package zalroria.ikara.nativelib.soundpipe;

/**
 * Low-shelf equalizer on float samples.
 */
public class LowShelfParametricEqualizerFilter {
    public native void nativeCreate();

    public native void nativeDestroy();

    public native void process(float[] input, float[] output, int size);

    public native void setCornerFrequency(float value);

    public native void setQ(float value);

    public native void setGain(float value);

    static {
        try {
            System.loadLibrary("soundpipe");
        } catch (Throwable ignored) {
        }
    }
}
