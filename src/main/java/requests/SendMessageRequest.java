package requests;

import app.model.User;
import app.request2.CommonRequest;

/**
 * Body of v10-SendMessage: a private message between two users.
 */
public class SendMessageRequest extends CommonRequest {
    public String message;
    public String firebaseId;
    public User fromUser;
    public User toUser;
    public String type;
}
