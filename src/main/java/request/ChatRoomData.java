package request;

/**
 * Reports whether the partner touched the talk room roomId since the last report.
 */
public class ChatRoomData {
    public boolean isTouch;
    public Long roomId;
    public String userId;
    public String packageName;
    public String platform;
    public String language;
}
