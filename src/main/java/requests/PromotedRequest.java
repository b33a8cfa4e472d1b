package requests;

import app.request2.CommonRequest;

/**
 * Raises a family member's rank.
 */
public class PromotedRequest extends CommonRequest {
    public String facebookId;
}
