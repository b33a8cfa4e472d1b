package app.model;

import java.io.Serializable;

/**
 * Describes one gift with its price, score and media links, and compares gifts by id.
 */
public final class GiftItem implements Serializable {
    public static final String NEW = "NEW";
    public static final String COMBO = "COMBO";
    public static final String STATIC = "STATIC";
    public static final String ANIMATED = "ANIMATED";
    public static final String NORMAL = "NORMAL";
    public static final String EVENT = "EVENT";
    /**
     * The value is "LUCKYGIFT" without an underscore, so compare against the constant rather than
     * a spelled-out name.
     */
    public static final String LUCKY_GIFT = "LUCKYGIFT";

    public String id;
    public String name;
    public String tag;
    public String url;
    public long score;
    public String type;
    public String animatedUrl;

    public Long sellPrice;
    public Long buyPrice;
    public Long noItem;

    @Override
    public boolean equals(Object o) {
        // A null id throws inside the try and lands in the catch, so such an item equals nothing.
        try {
            return o instanceof GiftItem ? id.equals(((GiftItem) o).id) : false;
        } catch (Exception e) {
            return false;
        }
    }
}
