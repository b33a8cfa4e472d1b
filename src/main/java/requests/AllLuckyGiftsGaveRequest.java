package requests;

import app.request2.CommonRequest;

/**
 * Lucky gifts given to a user.
 */
public class AllLuckyGiftsGaveRequest extends CommonRequest {
    public String targetId;
}
