/*
 * Holds one room's settings, owner, membership counts and connection details, and identifies it by
 * id alone.
 */
package app.model;

import java.io.Serializable;

public final class Room implements Serializable {
    public Long id;
    public String name;
    public String description;
    public String thumbnail;
    public String privacyLevel;
    public String whoCanJoin;
    public String whoCanSing;
    public Long queueLimit;

    public Long expiredDate;

    public String domain;
    public LiveRoomGroup family;
    public User owner;
    public String kind;
    public String type;
    public String status;

    public boolean autoRenew;
    public String bulletin;
    public String password;

    public String collaboratorId;
    public Long noOnlineMembers;
    public Long totalScore;
    public Long totalGiftScore;
    public String backgroundType;

    /**
     * The field is boxed but starts as false, so it reads as non-null until something sets it to
     * null.
     */
    public Boolean isJoinRoom = false;
    public String liveRoomId;
    public int port;
    public String onlineLiveRoomUrl;
    public Integer uid;
    public boolean isCloseRoom;

    @Override
    public boolean equals(Object src) {
        // Two rooms with null ids are equal, but a null id against a set one is not. Long.equals
        // compares values, so ids 12 and 12 match even when they are distinct objects.
        if (src instanceof Room) {
            Long other = ((Room) src).id;
            return id == null ? other == null : id.equals(other);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: every null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
