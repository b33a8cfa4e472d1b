package zalroria.ikara.nativelib.aac;

import java.io.File;

/**
 * Opens a recorded AAC vocal file to read its duration in milliseconds.
 */
public class AacFileDecoder {
    public native boolean open(File file, int bufferSize);

    public native int getDuration();

    public native void close();

    static {
        try {
            System.loadLibrary("aac");
        } catch (Throwable ignored) {
        }
    }
}
