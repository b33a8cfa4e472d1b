package requests;

import app.request2.CommonRequest;

/**
 * Lifts the block on a user.
 */
public class UnblockNickRequest extends CommonRequest {
    public String unblockedUserId;
}
