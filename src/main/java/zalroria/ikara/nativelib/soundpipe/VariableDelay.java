/*
 * Native declarations only: nativeCreate and nativeDestroy bracket the delay line, setTime and
 * setFeedback tune it, and process writes size samples to output.
 */
package zalroria.ikara.nativelib.soundpipe;

/**
 * Delay line with feedback on float samples.
 */
public class VariableDelay {
    public native void nativeCreate();

    public native void nativeDestroy();

    public native void process(float[] input, float[] output, int size);

    public native void setTime(float value);

    public native void setFeedback(float value);

    static {
        try {
            System.loadLibrary("soundpipe");
        } catch (Throwable ignored) {
        }
    }
}
