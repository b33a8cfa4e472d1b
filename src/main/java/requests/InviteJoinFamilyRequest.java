package requests;

import app.request2.CommonRequest;

/**
 * Accepts a family invitation.
 */
public class InviteJoinFamilyRequest extends CommonRequest {
    public String facebookId;
}
