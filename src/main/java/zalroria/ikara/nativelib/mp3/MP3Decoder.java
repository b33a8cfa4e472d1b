/*
 * Java wrapper around native MP3 decoding in the mpg123 library, holding one native handle per
 * instance. open or openFloat releases any earlier handle, records the sample rate and stores the
 * new handle; decode, readFloat, seek and volume then work on it until close. Native calls count
 * in samples, and the millisecond variants convert with the stored sample rate.
 */
package zalroria.ikara.nativelib.mp3;

import java.io.File;

public class MP3Decoder {
    private int sampleRate;
    /**
     * 0 means no decoder is open; each method that passes the handle to native code checks it
     * first, so calls after close or a failed open return a default.
     */
    private volatile long handle = 0;

    private native void close(long nativeHandle);

    private native int decode(long nativeHandle, byte[] buffer, int size);

    private native int length(long nativeHandle);

    private native long open(String path, int[] info, int sampleRate, int mode);

    private native long openFloat(String path, int[] info, int sampleRate, int mode);

    private native int position(long nativeHandle);

    private native int readFloat(long nativeHandle, float[] buffer, int size);

    private native void seek(long nativeHandle, int sample);

    private native void volume(long nativeHandle, float volume);

    static {
        System.loadLibrary("mpg123");
    }

    public void close() {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            close(currentHandle);
            this.handle = 0L;
        }
    }

    public int decode(byte[] buffer) {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            int decode = decode(currentHandle, buffer, buffer.length);
            // A native result of 0 or less is reported as -1, the same value returned when no
            // handle is open.
            if (decode <= 0) {
                return -1;
            }
            return decode;
        }
        return -1;
    }

    public int length() {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            // Samples to milliseconds, multiplied in long to avoid int overflow: 441000 samples at
            // 44100 Hz gives 441000 * 1000 / 44100 = 10000 ms; sampleRate must be non-zero.
            return (int) ((length(currentHandle) * 1000L) / this.sampleRate);
        }
        return 0;
    }

    public int lengthSample() {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            return length(currentHandle);
        }
        return 0;
    }

    public void bass(int level) {
    }

    public void echo(int level) {
    }

    public void pitchShift(int value) {
    }

    public void treble(int level) {
    }

    public boolean open(File file, int sampleRate, int mode) {
        close();
        int[] info = new int[3];
        this.sampleRate = sampleRate;
        long open = open(file.getAbsolutePath(), info, sampleRate, mode);
        this.handle = open;
        // A zero native result leaves handle at 0, with the previous file already closed, so later
        // calls fall back to defaults.
        return open != 0;
    }

    public boolean openFloat(File file, int sampleRate, int mode) {
        close();
        int[] info = new int[3];
        this.sampleRate = sampleRate;
        long openFloat = openFloat(file.getAbsolutePath(), info, sampleRate, mode);
        this.handle = openFloat;
        return openFloat != 0;
    }

    public int position() {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            return (int) ((position(currentHandle) * 1000L) / this.sampleRate);
        }
        return 0;
    }

    public int positionSample() {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            return position(currentHandle);
        }
        return 0;
    }

    public int readFloat(float[] buffer) {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            int readFloat = readFloat(currentHandle, buffer, buffer.length);
            if (readFloat <= 0) {
                return -1;
            }
            return readFloat;
        }
        // With no handle this returns 0, not the -1 decode returns.
        return 0;
    }

    public void seek(int millis) {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            // Milliseconds to samples: 2500 ms at 44100 Hz gives 2500 * 44100 / 1000 = 110250.
            seek(currentHandle, (int) ((((long) millis) * this.sampleRate) / 1000L));
        }
    }

    public void seekSample(int sample) {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            seek(currentHandle, sample);
        }
    }

    public void volume(int level) {
        long currentHandle = this.handle;
        if (currentHandle != 0) {
            // logarithmic volume curve: 100 maps to full volume
            float f = 0.0f;
            if (level != 100) {
                f = (float) (Math.log(100 - level) / Math.log(100.0d));
            }
            // Level 0 gives 1 - log(100)/log(100) = 0 and level 90 gives 1 - log(10)/log(100) =
            // 0.5; level belongs in 0 to 100, since above that the logarithm's argument turns
            // negative.
            volume(currentHandle, 1.0f - f);
        }
    }
}
