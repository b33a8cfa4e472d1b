/*
 * Wraps a GiftItem list that starts empty rather than null.
 */
package app.model2;

import java.util.ArrayList;

import app.model.GiftItem;

public final class GiftList {
    public ArrayList<GiftItem> gifts = new ArrayList<>();
}
