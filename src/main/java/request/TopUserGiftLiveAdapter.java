package request;

import app.request2.CommonRequest;

/**
 * Asks for the MP4 link of the video ytbKey.
 */
public class TopUserGiftLiveAdapter extends CommonRequest {
    public String ytbKey;
}
