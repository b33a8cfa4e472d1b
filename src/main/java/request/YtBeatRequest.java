package request;

import java.util.ArrayList;

import app.request2.CommonRequest;

/**
 * Asks the server to build the beat of videoId from the downloaded pattern contents (each one
 * gzip-compressed and Base64-encoded).
 */
public class YtBeatRequest extends CommonRequest {
    public String version;
    public String videoId;
    public String songName;
    public Long pitchShift;
    public ArrayList<String> contents;
}
