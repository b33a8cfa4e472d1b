/*
 * Wraps a list of LuckyGiftRecord entries; the list starts null, not empty.
 */
package app.model2;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.LuckyGiftRecord;

public final class LuckyGiftsGaveResponse implements Serializable {
    public ArrayList<LuckyGiftRecord> luckyGiftsGave;
}
