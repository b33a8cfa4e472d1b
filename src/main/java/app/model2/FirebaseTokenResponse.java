package app.model2;

/**
 * The server's answer to a GetFirebaseTokenRequest: status, message and the custom token.
 */
public final class FirebaseTokenResponse extends BaseResponse {
    public String firebaseToken;
}
