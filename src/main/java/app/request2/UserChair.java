package app.request2;

/**
 * The user on a chair of the room roomId.
 */
public class UserChair extends CommonRequest {
    public String facebookId;
}
