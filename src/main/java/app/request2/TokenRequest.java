package app.request2;

/**
 * Asks for an RTC token for one uid in one channel; expireTime is in seconds, ts in epoch
 * milliseconds as text.
 */
public class TokenRequest extends CommonRequest {
    public String appId;
    public String channelName;
    public Integer expireTime;
    public String ts;
    public Integer type;
    public String uid;
}
