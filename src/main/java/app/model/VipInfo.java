/*
 * VIP status with level, score bounds and progress; expirationDate is the only field that may be
 * null.
 */
package app.model;

import java.io.Serializable;

public final class VipInfo implements Serializable {
    public boolean isVip;
    public int vipLevel;
    public int score;
    public int scorePrevLevel;
    public int scoreNextLevel;
    public double percentToNextLevel;
    public Long expirationDate;
}
