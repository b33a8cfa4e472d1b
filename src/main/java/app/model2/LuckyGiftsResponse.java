/*
 * Wraps a List of GiftEvent, typed by interface rather than ArrayList.
 */
package app.model2;

import java.io.Serializable;
import java.util.List;

import app.model.GiftEvent;

public final class LuckyGiftsResponse implements Serializable {
    public List<GiftEvent> luckyGifts;
}
