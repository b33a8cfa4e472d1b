package requests;

import app.request2.CommonRequest;

/**
 * Renews a live room.
 */
public class RenewLiveRoomRequest extends CommonRequest {
    public Long liveRoomId;
}
