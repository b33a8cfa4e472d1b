// Stand-in for the native AAC file reader (Robolectric shadow, named in robolectric.properties):
// the duration of the PCM that the AACEncoder stand-in wrote (see PcmFile).
package zalroria.ikara.nativelib.aac;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AacFileDecoder.class)
public class ShadowAacFileDecoder {
    private final PcmFile pcm = new PcmFile();

    @Implementation
    protected boolean open(File file, int bufferSize) {
        return pcm.open(file);
    }

    @Implementation
    protected int getDuration() {
        return pcm.durationMillis();
    }

    @Implementation
    protected void close() {
        pcm.close();
    }
}
