package requests;

import app.request2.CommonRequest;

/**
 * Body of the admin and VIP cancel calls: the user they apply to.
 */
public class FacebookUserRequest extends CommonRequest {
    public String facebookId;
}
