// Stand-in for the native AAC frame decoder (Robolectric shadow, named in robolectric.properties).
// The AAC stand-ins carry PCM as-is: a "frame" is 16-bit PCM and is copied to the output.
package zalroria.ikara.nativelib.aac;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AACDecoder.class)
public class ShadowAACDecoder {
    @Implementation
    protected void init() {
    }

    @Implementation
    protected int decodeFrame(byte[] input, byte[] output, int length) {
        int n = Math.min(Math.min(length, input.length), output.length);
        System.arraycopy(input, 0, output, 0, n);
        return n;
    }

    @Implementation
    protected void close() {
    }
}
