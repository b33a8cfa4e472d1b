package requests;

import app.request2.CommonRequest;

/**
 * Friend request from one user to another.
 */
public class AddFriendRequest extends CommonRequest {
    public String fromFacebookId;
    public String password;
    public String toFacebookId;
}
