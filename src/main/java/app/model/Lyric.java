/*
 * One lyric record with rating totals, an owner, a url or inline content, and a type code.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

public final class Lyric implements Serializable {
    private static final long serialVersionUID = 8604856535350871032L;
    public static final long PLAINTEXT = 0;
    /**
     * type is a boxed Long, so comparing it to these long constants with == unboxes it and throws
     * on null.
     */
    public static final long XML = 1;

    public Long _id;
    public Long type;
    public String key;
    public Long totalRating;
    public Long ratingCount;
    public Long privatedId;
    public String ownerId;
    public Long openningNo;
    public String url;
    public String content;
    public Date date;
    public String gender;

    public Integer yourRating;
    public User owner;
}
