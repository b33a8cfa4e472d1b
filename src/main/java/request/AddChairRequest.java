package request;

import app.model.User;
import app.request2.CommonRequest;

/**
 * Seats user on the chair named chair ("chair1" ...) of the talk room roomId.
 */
public class AddChairRequest extends CommonRequest {
    public String chair;
    public User user;
}
