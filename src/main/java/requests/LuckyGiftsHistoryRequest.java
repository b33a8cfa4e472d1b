package requests;

import app.request2.CommonRequest;

/**
 * Who took the gifts of one lucky gift.
 */
public class LuckyGiftsHistoryRequest extends CommonRequest {
    public Long luckyGiftGaveId;
}
