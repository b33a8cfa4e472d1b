package app.request2;

public class TakeLuckyGiftRequest extends CommonRequest {
    public Long luckyGiftGaveId;
}
