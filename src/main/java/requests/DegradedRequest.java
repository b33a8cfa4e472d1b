package requests;

import app.request2.CommonRequest;

/**
 * Lowers a family member's rank.
 */
public class DegradedRequest extends CommonRequest {
    public String facebookId;
}
