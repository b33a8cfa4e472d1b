/*
 * A compact user record with id, name, gender, avatar, frame, level and uid.
 */
package app.model;

public final class UserSummary {
    public String userId;
    public String userName;
    public String gender;
    public String profileImageLink;
    public String frameUrl;
    public Long level;
    public Long dateTime;
    public Integer uid;
}
