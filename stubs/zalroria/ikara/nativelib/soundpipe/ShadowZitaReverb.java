// Stand-in for the native soundpipe ZitaReverb (Robolectric shadow, named in robolectric.properties):
// passes the samples through unchanged; the settings are taken and not applied.
package zalroria.ikara.nativelib.soundpipe;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZitaReverb.class)
public class ShadowZitaReverb {
    @Implementation
    protected void nativeCreate(int sampleRate, int channels) {
    }

    @Implementation
    protected void nativeDestroy() {
    }

    @Implementation
    protected void process(float[] input, float[] output, int size) {
        if (input != output) System.arraycopy(input, 0, output, 0, Math.min(size, Math.min(input.length, output.length)));
    }

    @Implementation
    protected void setDryWetMix(float value) {
    }

    @Implementation
    protected void setPreDelay(float value) {
    }

    @Implementation
    protected void setLowReleaseTime(float value) {
    }

    @Implementation
    protected void setMidReleaseTime(float value) {
    }
}
