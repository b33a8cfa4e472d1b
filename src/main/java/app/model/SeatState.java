/*
 * Captures one seat's state: its occupant, status, speaking and singing flags, and a chair id.
 * equals and hashCode cover status, both flags and the user's facebookId, and leave chairId out.
 */
package app.model;

import java.io.Serializable;
import java.util.Objects;

public final class SeatState implements Serializable, Cloneable {
    public boolean isSpeaking;
    public boolean isSing;
    public User user;
    public String status;
    public String chairId;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the clone shares the same User object.
        SeatState seatState = (SeatState) super.clone();
        return seatState;
    }

    @Override
    public boolean equals(Object src) {
        if (src == null) {
            return false;
        }
        if (!(src instanceof SeatState)) {
            return false;
        }
        if(Objects.equals(status, ((SeatState)src).status) == false) {
            return false;
        }
        if (isSpeaking != ((SeatState) src).isSpeaking) {
            return false;
        }
        // Two empty seats pass this check, but if only one has a user they differ. Otherwise users
        // are matched only by facebookId, and two null ids count as equal.
        if (user != null || ((SeatState) src).user != null) {
            if (user == null) {
                return false;
            }
            if (((SeatState) src).user == null) {
                return false;
            }
            if(Objects.equals(user.facebookId, ((SeatState)src).user.facebookId) == false){
                return false;
            }
        }
        if(isSing != ((SeatState) src).isSing){
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, isSpeaking, isSing, user == null ? null : user.facebookId);
    }
}
