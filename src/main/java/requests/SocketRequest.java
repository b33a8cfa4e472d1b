package requests;

import java.util.HashMap;
import java.util.Map;

/**
 * Envelope of every request sent to the stream and mix servers: the method and named parameters
 * (action, streamName and the encrypted parameters).
 */
public class SocketRequest {
    public String method;
    public Map<String, String> params = new HashMap<>();

    public void setParam(String key, String value) {
        params.put(key, value);
    }
}
