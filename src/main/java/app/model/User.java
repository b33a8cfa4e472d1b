/*
 * Holds a user profile with social, scoring, level, VIP and family data. Two users are the same
 * when their facebookId strings match, and hashCode follows that same id.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public final class User implements Serializable {
    public String facebookId;
    public String name;
    public String gender;
    public String profileImageLink;
    public String role;
    public String personalLanguage;
    public String email;
    public String facebookLink;

    public Long percent;
    public Long totalScore;
    public Long profileImagePercent;
    public Long dateTime;
    public Long type;
    public String phoneNumber;
    public String jid;
    public String password;
    public String coverImageLink;
    public Long dynamicScore;
    public Long relationshipScore;
    public Long followingNo;
    public Long followedNo;
    public Long totalView;
    public Long dedicationScore;
    public Long totalLike;
    public Long totalComment;
    public Long totalIcoin;
    public String friendStatus;
    public boolean isFriend;
    public boolean isBlock;
    public String platform;
    public String deviceId;
    public String firebaseToken;
    public String authenticationMethod;
    public String familyStatus;
    public String typeInFamily;
    public String accountType;
    public Long totalIcoinFromGift;
    public Long level;
    public Long minScoreOfNextLevel;
    public Long minScoreOfCurrentLevel;
    public Long addTime;
    public String expiredDate;
    public Long birthday;
    public Long age;
    public String location;
    public LiveRoomGroup family;
    /**
     * distance starts at 0.0, unlike the boxed numeric fields, which start as null.
     */
    public float distance = 0.0f;
    public String signature;
    public String userId;
    public String username;
    public java.util.List<Badge> clickedNew;
    public EffectItem medal;
    public VipInfo vipInfo;
    public List<FrameStyle> shopEquips;
    public String frameUrl;
    public String message;
    /**
     * isLogin and the other Boolean flags are boxed, so unboxing one that was never set throws
     * NullPointerException.
     */
    public Boolean isLogin;
    public String levelColor;
    public String genderItem3D;

    public boolean isRoomGame;
    public boolean isCandidates;
    public String roomUserType;
    public boolean isBirthday;
    public boolean isConnectedAnt;
    public boolean isAdminIkaraSelvoza;
    public CoupleInfo coupleInfo;
    public int specialGiftNo;
    public int roundContest;
    /**
     * rank is boxed and may be null, unlike specialGiftNo and roundContest, which default to 0.
     */
    public Integer rank;

    public Boolean isFirstLogin;
    public Boolean isFirstRegisterPhoneNumber;

    public Integer noPinThisMonth;
    public Long receivedBirthdayGift;
    public Boolean happyBirthDayDialog;

    public Integer noUnseenMessage;

    private Boolean isRoomOwner;

    public Boolean isUpdateBirthday;
    private Boolean birthdayConfirmed;

    private String blockerName;
    private String blockerFacebookId;
    private String blockerProfileImageLink;
    private Integer blockerUid;
    public Boolean hiddenLocation;

    private Boolean setDefaultUser;

    public Integer uid;
    private String status;

    private Long lastUpdateName;

    @Override
    public boolean equals(Object src) {
        // Both ids must be non-null. A user whose facebookId is null is unequal to every user,
        // itself included, though it still hashes to 0.
        if(src instanceof User && facebookId != null && ((User)src).facebookId != null){
            // compareTo returns 0 only for the same characters, so ids "100" and "100" match while
            // "100" and "0100" do not.
            return facebookId.compareTo(((User)src).facebookId) == 0;
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal users share a facebookId and therefore a hash, which lets User work as a HashMap
        // or HashSet key.
        return facebookId != null ? facebookId.hashCode() : 0;
    }
}
