package requests;

/**
 * Body of v11-AddUserOnline: the joining user's credentials and the room.
 */
public class AddUserOnlineRequest {
    public String userId;
    public String packageName;
    public String version;
    public String platform;
    public String language;
    public UserCredentials user;
    public Long roomId;
}
