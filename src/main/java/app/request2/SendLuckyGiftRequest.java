package app.request2;

public class SendLuckyGiftRequest extends CommonRequest {
    public String targetId;
    public String luckyGiftId;
}
