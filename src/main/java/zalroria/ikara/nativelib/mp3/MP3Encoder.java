package zalroria.ikara.nativelib.mp3;

/**
 * The native MP3 encoder: 16-bit PCM in separate left and right channels to MP3 bytes.
 */
public class MP3Encoder {
    public static native void init(int inSampleRate, int outChannels, int outSampleRate, int outBitrate);

    public static native int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf);

    public static native int flush(byte[] mp3buf);

    public static native void close();

    static {
        try {
            System.loadLibrary("mp3lame");
        } catch (Throwable ignored) {
        }
    }
}
