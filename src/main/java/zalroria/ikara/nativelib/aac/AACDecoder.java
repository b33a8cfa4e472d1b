package zalroria.ikara.nativelib.aac;

/**
 * Decodes single AAC frames received from a stream into 16-bit PCM.
 */
public class AACDecoder {
    public native void init();

    public native int decodeFrame(byte[] input, byte[] output, int length);

    public native void close();

    static {
        try {
            System.loadLibrary("aac");
        } catch (Throwable ignored) {
        }
    }
}
