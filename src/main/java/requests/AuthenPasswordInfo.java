package requests;

/**
 * Password entered for a locked live room.
 */
public class AuthenPasswordInfo {
    public String uid;
    public String pass;
}
