/*
 * Plain holder for a user's name, ids, profile string, and frame and tag URLs.
 */
package app.model;

public final class UserProfile {

    public String resourceUrl;
    public String facebookId;
    public String userName;
    public String userProfile;
    public String tagEffectUrl;
    public String nameFrameUrl;

}
