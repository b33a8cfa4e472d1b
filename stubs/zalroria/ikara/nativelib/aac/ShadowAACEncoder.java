// Stand-in for the native AAC encoder (Robolectric shadow, named in robolectric.properties).
// It carries PCM as-is: each "encoded frame" is the PCM block it was given.
package zalroria.ikara.nativelib.aac;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AACEncoder.class)
public class ShadowAACEncoder {
    private int bitrate;

    @Implementation
    protected void init(int bitrate, int sampleRate, int channels) {
        this.bitrate = bitrate;
    }

    @Implementation
    protected void initLiveStream(int bitrate, int sampleRate, int channels) {
        this.bitrate = bitrate;
    }

    /** Room for one PCM block of 2048 stereo 16-bit frames. */
    @Implementation
    protected int getBufferSize() {
        return 8192;
    }

    @Implementation
    protected int encodeFrame(byte[] input, byte[] output) {
        int n = Math.min(input.length, output.length);
        System.arraycopy(input, 0, output, 0, n);
        return n;
    }

    @Implementation
    protected int close() {
        return 0;
    }
}
