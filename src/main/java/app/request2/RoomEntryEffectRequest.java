package app.request2;

/**
 * The entry effect of userFacebookId in the room roomId.
 */
public class RoomEntryEffectRequest extends CommonRequest {
    public String userFacebookId;
}
