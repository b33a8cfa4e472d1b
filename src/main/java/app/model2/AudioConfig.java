/*
 * Groups nine settings as boxed Long fields with no logic, so each can stay null, which a
 * primitive long could not.
 */
package app.model2;

import java.io.Serializable;

public final class AudioConfig implements Serializable {
    public Long featureEarback;
    public Long streamType;
    public Long latencyDefault;
    public Long latencyPlug;
    public Long earback;
    public Long sampleRate;
    public Long videoWidth;
    public Long videoHeight;
    public Long channelCount;
}
