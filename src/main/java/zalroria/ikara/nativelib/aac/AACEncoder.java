package zalroria.ikara.nativelib.aac;

/**
 * Encodes 16-bit PCM blocks into AAC frames, for files and for the live stream.
 */
public class AACEncoder {
    public native void init(int bitrate, int sampleRate, int channels);

    public native void initLiveStream(int bitrate, int sampleRate, int channels);

    public native int getBufferSize();

    public native int encodeFrame(byte[] input, byte[] output);

    public native int close();

    static {
        try {
            System.loadLibrary("aac");
        } catch (Throwable ignored) {
        }
    }
}
