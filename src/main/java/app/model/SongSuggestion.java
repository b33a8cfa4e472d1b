/*
 * A suggestion with a message, a sender and a time. type is free text, and COMMENT, SHARE and LIKE
 * are the string constants provided for it.
 */
package app.model;

import java.io.Serializable;
import java.util.Date;

public final class SongSuggestion implements Serializable {
    public static final String COMMENT = "COMMENT";
    public static final String SHARE = "SHARE";
    public static final String LIKE = "LIKE";

    public String message;
    public String type;
    public User suggestBy;
    public Date suggestTime;
}
