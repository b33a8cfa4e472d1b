package requests;

import app.request2.CommonRequest;

/**
 * Expels a member from the family.
 */
public class ExpelFromFamilyRequest extends CommonRequest {
    public String facebookId;
}
