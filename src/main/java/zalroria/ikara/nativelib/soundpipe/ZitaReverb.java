/*
 * Unlike the other soundpipe wrappers, nativeCreate here takes the sample rate and channel count.
 * nativeDestroy brackets it, four setters tune mix, pre-delay and release times, and process fills
 * output.
 */
package zalroria.ikara.nativelib.soundpipe;

/**
 * Stereo reverb on float samples.
 */
public class ZitaReverb {
    public native void nativeCreate(int sampleRate, int channels);

    public native void nativeDestroy();

    public native void process(float[] input, float[] output, int size);

    public native void setDryWetMix(float value);

    public native void setPreDelay(float value);

    public native void setLowReleaseTime(float value);

    public native void setMidReleaseTime(float value);

    static {
        try {
            System.loadLibrary("soundpipe");
        } catch (Throwable ignored) {
        }
    }
}
