// Stand-in for the native soundpipe HighShelfParametricEqualizerFilter (Robolectric shadow, named in robolectric.properties):
// passes the samples through unchanged; the settings are taken and not applied.
package zalroria.ikara.nativelib.soundpipe;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HighShelfParametricEqualizerFilter.class)
public class ShadowHighShelfParametricEqualizerFilter {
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
    protected void setCenterFrequency(float value) {
    }

    @Implementation
    protected void setQ(float value) {
    }

    @Implementation
    protected void setGain(float value) {
    }
}
