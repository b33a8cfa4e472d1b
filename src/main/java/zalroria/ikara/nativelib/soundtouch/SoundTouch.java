/*
 * The constructor builds the native processor at once from track, format, tempo and pitchSemi, and
 * stores the returned handle. No method here changes these settings afterwards. process and finish
 * are the only operations exposed.
 */
package zalroria.ikara.nativelib.soundtouch;

/**
 * Pitch and tempo changer for 16-bit PCM blocks, processed in place.
 */
public class SoundTouch {
    private long handle;

    public SoundTouch(int track, int channels, int sampleRate, int bytesPerSample, float tempo, int pitchSemi) {
        handle = create(track, channels, sampleRate, bytesPerSample, tempo, pitchSemi);
    }

    private native long create(int track, int channels, int sampleRate, int bytesPerSample, float tempo, int pitchSemi);

    public native int process(byte[] input, byte[] output);

    public native void finish();

    static {
        try {
            System.loadLibrary("soundtouch");
        } catch (Throwable ignored) {
        }
    }
}
