/*
 * Holds a message and a list of GiftRecord entries, which starts null.
 */
package app.model2;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.GiftRecord;

public final class LuckyGiftsHistoryResponse implements Serializable {
    public String message;
    public ArrayList<GiftRecord> luckyGiftsHistory;
}
