package requests;

/**
 * New type of a live room.
 */
public class ChangeTypeData {
    public String roomType;
    public Long roomId;
}
