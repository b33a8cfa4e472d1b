/*
 * Holds one gift event with its gift list, time bounds and price, and identifies it by the id
 * string alone.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class GiftEvent implements Serializable {
    public String id;
    public String title;
    public String name;
    public String description;
    public String backgroundUrl;
    public Long startDate;
    public Long endDate;
    public Long order;
    public ArrayList<GiftItem> gifts;
    public Long buyPrice;

    @Override
    public boolean equals(Object src) {
        // A null id makes the event unequal to everything, itself included.
        return src instanceof GiftEvent && id != null && id.equals(((GiftEvent)src).id);
    }
}
