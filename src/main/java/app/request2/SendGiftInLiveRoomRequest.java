package app.request2;

/**
 * A gift sent to the singer of a live room. noItemSent and comboId are set while a combo runs.
 */
public class SendGiftInLiveRoomRequest extends CommonRequest {
    public String toFacebookId;
    public String facebookIdDuet;
    public String giftId;
    public Long noItem;
    public Long noItemSent;
    public Long liveRoomId;
    public Boolean isFinishCombo;
    public String comboId;
}
