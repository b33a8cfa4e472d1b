package app.request2;

/**
 * The user facebookId as seen in the room roomId.
 */
public class InfoUserRequest extends CommonRequest {
    public String facebookId;
}
