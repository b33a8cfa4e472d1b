package requests;

/**
 * Changes the kind of a live room.
 */
public class ChangeTypeRoomRequest {
    public String userId;
    public String platform;
    public String language;
    public String packageName;
    public String kind;
    public Long roomId;
}
