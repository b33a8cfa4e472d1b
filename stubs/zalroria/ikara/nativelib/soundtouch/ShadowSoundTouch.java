// Stand-in for the native SoundTouch pitch shifter (Robolectric shadow, named in
// robolectric.properties): passes the samples through unchanged.
package zalroria.ikara.nativelib.soundtouch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoundTouch.class)
public class ShadowSoundTouch {
    @Implementation
    protected long create(int track, int channels, int sampleRate, int bytesPerSample, float tempo, int pitchSemi) {
        return 1;
    }

    @Implementation
    protected int process(byte[] input, byte[] output) {
        int n = Math.min(input.length, output.length);
        if (input != output) System.arraycopy(input, 0, output, 0, n);
        return n;
    }

    @Implementation
    protected void finish() {
    }
}
