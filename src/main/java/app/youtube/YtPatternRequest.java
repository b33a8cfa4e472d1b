package app.youtube;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One HTTP request of a download pattern: method and url, with headers and query params. A param
 * value may hold the placeholder <YOUTUBEID>, which is replaced by the video id before sending.
 */
public class YtPatternRequest implements Serializable {
    public String method;
    public String url;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();
}
