// Stand-in for the native AAC file decoder (Robolectric shadow, named in robolectric.properties):
// reads the PCM that the AACEncoder stand-in wrote (see PcmFile).
package zalroria.ikara.nativelib.aac;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * decode hands back file bytes, -1 at end; seekSample and length count 4-byte frames, other
 * positions milliseconds.
 */
@Implements(AacDecoder.class)
public class ShadowAacDecoder {
    private final PcmFile pcm = new PcmFile();

    @Implementation
    protected boolean open(File file, int bufferSize) {
        return pcm.open(file);
    }

    @Implementation
    protected int decode(byte[] buffer) {
        return pcm.read(buffer);
    }

    @Implementation
    protected void seekMili(int millis) {
        pcm.seekMillis(millis);
    }

    @Implementation
    protected void seekSample(int sample) {
        pcm.seekByte(sample * 4L);
    }

    @Implementation
    protected int getPosition() {
        return pcm.positionMillis();
    }

    @Implementation
    protected int getDuration() {
        return pcm.durationMillis();
    }

    @Implementation
    protected long length() {
        return pcm.lengthBytes() / 4;
    }

    @Implementation
    protected void close() {
        pcm.close();
    }
}
