/*
 * Records a user, a gift and a time, and equality uses only the user's facebookId.
 */
package app.model;

public final class GiftRecord {
    public User user;
    public GiftItem gift;
    public Long addTime;

    @Override
    public boolean equals(Object o) {
        try {
            // A null user or a null id throws, the catch handles it, and the result is false.
            return o instanceof GiftRecord ? user.facebookId.equals(((GiftRecord) o).user.facebookId) : false;
        } catch (Exception e) {
            return false;
        }
    }


}
