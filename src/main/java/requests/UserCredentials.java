package requests;

/**
 * The credentials a user joins a room with.
 */
public class UserCredentials {
    public String password;
    public String firebaseToken;
}
