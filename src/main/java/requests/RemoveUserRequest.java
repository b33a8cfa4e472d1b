package requests;

import app.request2.CommonRequest;

/**
 * Body of v10-RemoveUserOnline: the room the user leaves.
 */
public class RemoveUserRequest extends CommonRequest {
}
