/*
 * Serializable snapshot of a group tied to a live room: identity, counts, score bounds for the
 * current and next level, owner, member caps and the ids of its sub-leaders. Every numeric field
 * is boxed and may be null.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public final class LiveRoomGroup implements Serializable {
    public Long id;
    public String name;
    public String thumbnail;
    public String description;
    public Long totalScore;
    public Long totalMember;
    public Long noRecording;
    public Long minScoreOfCurrentLevel;
    public Long minScoreOfNextLevel;
    public Long level;
    public String levelColor;
    public String status;
    public Integer uid;
    public Long rank;
    public User owner;
    public Long maxMember;
    public Long maxSubLeader;
    public Room liveRoom;
    public String message;

    public List<String> subLeadersId;
}
