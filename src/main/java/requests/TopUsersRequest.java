package requests;

import app.request2.CommonRequest;

/**
 * One page of a room's top users: type 0 day, 1 week, 2 month; cursor is null for the first page.
 */
public class TopUsersRequest extends CommonRequest {
    public String version;
    public Integer type;
    public Long liveRoomId;
    public String cursor;
}
