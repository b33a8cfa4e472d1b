/*
 * Serializable holder for a couple's castle, sweetheart animation, soundtrack and background
 * colour settings.
 */
package app.model;

import java.io.Serializable;

public final class CoupleDecoration implements Serializable {

    public Long _id;
    public String castleName;
    public String castleUrl;
    public String sweetHeartUrl;
    public String sweetHeartJson;
    public String soundtrack;
    public String backgroundColorCode;
}
