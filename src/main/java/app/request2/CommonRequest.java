package app.request2;

/**
 * Fields every signed request carries. Callers fill them from SdkPreferences, then serialize the
 * request to JSON and sign it.
 */
public class CommonRequest {
    public String userId;
    public String platform;
    public String language;
    public String packageName;
    public String roomId;
}
