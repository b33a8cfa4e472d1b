package app.request2;

/**
 * The device and audio set-up for which the server returns the recording latency.
 */
public class AndroidLatencyRequest extends CommonRequest {
    public String version;
    public String manufacturer;
    public String model;
    public String buildId;
    public String versionRelease;
    public Long bufferSize;
    public Long currentSampleRate;
    public Long currentStreamType;
    public Long currentChannelCount;
    public Long deviceSampleRate;
    public Long deviceStreamType;
    public Long deviceChannelCount;
}
