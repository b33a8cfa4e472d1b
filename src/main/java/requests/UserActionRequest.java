package requests;

import app.request2.CommonRequest;

/**
 * Body of the set-admin, set-VIP, block and invite-member calls: the user they apply to.
 */
public class UserActionRequest extends CommonRequest {
    public String facebookId;
}
