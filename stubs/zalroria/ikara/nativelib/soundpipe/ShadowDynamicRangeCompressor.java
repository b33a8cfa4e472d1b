// Stand-in for the native soundpipe DynamicRangeCompressor (Robolectric shadow, named in robolectric.properties):
// passes the samples through unchanged; the settings are taken and not applied.
package zalroria.ikara.nativelib.soundpipe;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DynamicRangeCompressor.class)
public class ShadowDynamicRangeCompressor {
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
    protected void setThreshold(float value) {
    }

    @Implementation
    protected void setRatio(float value) {
    }

    @Implementation
    protected void setAttackDuration(float value) {
    }

    @Implementation
    protected void setReleaseDuration(float value) {
    }
}
