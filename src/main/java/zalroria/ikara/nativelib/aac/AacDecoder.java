package zalroria.ikara.nativelib.aac;

import java.io.File;

/**
 * Decodes a recorded AAC vocal file into 16-bit stereo PCM at 44100 Hz. Positions and durations
 * are in milliseconds, length() in samples.
 */
public class AacDecoder {
    public native boolean open(File file, int bufferSize);

    public native int decode(byte[] buffer);

    public native void seekMili(int millis);

    public native void seekSample(int sample);

    public native int getPosition();

    public native int getDuration();

    public native long length();

    public native void close();

    static {
        try {
            System.loadLibrary("aac");
        } catch (Throwable ignored) {
        }
    }
}
