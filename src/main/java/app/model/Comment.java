/*
 * Mutable record of a single comment or room event: sender identity and level, gift details,
 * notification flags and optional nesting through childs, commentFather and parentCommentId.
 * Equality and hashing rest on idFirebase alone, so comments can be deduplicated in hash-based
 * collections once that id is set.
 */
package app.model;

import java.util.HashMap;
import java.util.List;

public final class Comment {

    /**
     * Starts true for every new instance, while the other fields keep Java defaults (null, 0 or
     * false).
     */
    public Boolean available = true;
    public Integer userUid;
    public Integer userLevel;
    public VipInfo vipInfo;
    public Long vipLevelOfSender;
    public long dateTime;
    public String role;
    public String roomType;
    public String roomUserType;
    public long totalScore;
    public int type;
    public String typeCommentObs;
    public String userNameTo;
    public SongInfo songInfo;
    public String colorCode;
    public String detailType;
    public boolean isNotification;
    public boolean isFinishCombo;
    public String targetId;
    public String targetName;
    public String giftType;
    public String giftTag;
    public String giftAnimatedUrl;
    public String giftUrl;
    public String userNotification;
    public long noItemSent;
    public Long giftPrice;
    public String giftName;
    public String comboId;
    public String luckyGiftGaveStatus;
    public long luckyGiftGaveId;
    public String giftId;
    public String resourceUrl;
    public String message;
    public String userId;
    public String fromFacebookId;
    public String toFacebookId;
    public String userName;
    public String userProfile;
    public String idFirebase;
    public List<String> partners;
    public HashMap<String, Comment> childs;
    public String userType;
    public Comment commentFather;
    public String parentCommentId;
    public long giftNoItem;
    public String frameUrl;
    public User ownerInfo;

    public Comment() {

    }

    /**
     * Fills only the message, sender id, name, profile and parent id; every other field stays at
     * its default, and available stays true.
     */
    public Comment(String message, String userId, String userName,String userProfile, String parentCommentId) {
        this.message = message;
        this.userId = userId;
        this.userName = userName;
        this.userProfile = userProfile;
        this.parentCommentId = parentCommentId;
    }

    /**
     * Equal only when this comment has a non-null idFirebase that equals the other's; with a null
     * idFirebase here the result is false for any argument, and any argument that is not a Comment
     * also gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Comment) {
            if (idFirebase != null)
                return (idFirebase.equals(((Comment) obj).idFirebase));
        }
        return false;
    }

    /**
     * Matches equals: the same idFirebase gives the same hash, and every comment without one
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        return idFirebase != null ? idFirebase.hashCode() : 0;
    }
}
