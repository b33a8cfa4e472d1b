package requests;

import app.request2.CommonRequest;
import java.util.ArrayList;

/**
 * Friendship status with each of the given users.
 */
public class FriendsStatusRequest extends CommonRequest {
    public ArrayList<String> friends;
}
