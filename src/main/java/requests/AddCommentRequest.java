package requests;

import app.request2.CommonRequest;

/**
 * Body of v10-AddComment.
 */
public class AddCommentRequest extends CommonRequest {
    public String message;
    public String commentId;
    public String targetId;
}
