// Stand-in for the native soundpipe LowShelfParametricEqualizerFilter (Robolectric shadow, named in robolectric.properties):
// passes the samples through unchanged; the settings are taken and not applied.
package zalroria.ikara.nativelib.soundpipe;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LowShelfParametricEqualizerFilter.class)
public class ShadowLowShelfParametricEqualizerFilter {
    @Implementation
    protected void nativeCreate() {
    }

    @Implementation
    protected void nativeDestroy() {
    }

    @Implementation
    protected void process(float[] input, float[] output, int size) {
        if (input != output) System.arraycopy(input, 0, output, 0, Math.min(size, Math.min(input.length, output.length)));
    }

    @Implementation
    protected void setCornerFrequency(float value) {
    }

    @Implementation
    protected void setQ(float value) {
    }

    @Implementation
    protected void setGain(float value) {
    }
}
