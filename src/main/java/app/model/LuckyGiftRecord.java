/*
 * Links a user to a lucky gift event with a time, and identifies the record by a numeric id.
 */
package app.model;

import java.io.Serializable;

public final class LuckyGiftRecord implements Serializable{
    public Long id;
    public GiftEvent luckyGift;
    public User user;
    public Long addTime;

    @Override
    public boolean equals(Object src) {
        try {
            if (src instanceof LuckyGiftRecord) {
                // A null id throws, the catch swallows it, and the method returns false.
                return id.equals(((LuckyGiftRecord) src).id);
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
