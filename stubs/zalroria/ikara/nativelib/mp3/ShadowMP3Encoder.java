// Stand-in for the native MP3 encoder (Robolectric shadow, named in robolectric.properties): like
// the AAC stand-in it carries PCM as-is, writing the two channels interleaved as 16-bit
// little-endian samples. Its output is not an MP3 stream.
package zalroria.ikara.nativelib.mp3;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MP3Encoder.class)
public class ShadowMP3Encoder {
    @Implementation
    protected static void init(int inSampleRate, int outChannels, int outSampleRate, int outBitrate) {
    }

    @Implementation
    protected static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int n = Math.min(samples, mp3buf.length / 4);
        for (int i = 0; i < n; i++) {
            mp3buf[i * 4] = (byte) bufferLeft[i];
            mp3buf[i * 4 + 1] = (byte) (bufferLeft[i] >> 8);
            mp3buf[i * 4 + 2] = (byte) bufferRight[i];
            mp3buf[i * 4 + 3] = (byte) (bufferRight[i] >> 8);
        }
        return n * 4;
    }

    @Implementation
    protected static int flush(byte[] mp3buf) {
        return 0;
    }

    @Implementation
    protected static void close() {
    }
}
