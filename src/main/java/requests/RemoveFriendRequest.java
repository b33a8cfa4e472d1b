package requests;

import app.request2.CommonRequest;

/**
 * Removes a friend of the sending user.
 */
public class RemoveFriendRequest extends CommonRequest {
    public String fromFacebookId;
    public String password;
    public String toFacebookId;
}
