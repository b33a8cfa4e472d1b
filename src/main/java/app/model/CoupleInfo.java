/*
 * Serializable pairing of two users with their shared coins, loving points, rank, level, dating
 * count and decoration.
 */
package app.model;

import java.io.Serializable;

public final class CoupleInfo implements Serializable {

    public User user1;
    public User user2;
    public Long iCoin;
    public Long lovingPoint;
    public Integer rank;
    public Integer level;
    public Integer noDating;
    public String _id;
    public CoupleDecoration coupleDecoration;
}
