/*
 * Pairs a friend with two flags for a sharing list, and equality looks only at the friend's
 * facebookId.
 */
package app.model;

import java.io.Serializable;

public final class FriendShare implements Serializable {
    public boolean isInvite = false;
    public User friend;
    public boolean isLastShare = false;

    public FriendShare(boolean isInvite, User friend, boolean isLastShare) {
        super();
        this.isInvite = isInvite;
        this.friend = friend;
        this.isLastShare = isLastShare;
    }

    @Override
    public boolean equals(Object src) {
        // Both facebookId values must be non-null, so two entries with a missing id never compare
        // equal, not even to themselves.
        if (src instanceof FriendShare && friend.facebookId != null && (((FriendShare) src).friend.facebookId) != null) {
            return friend.facebookId.compareTo(((FriendShare) src).friend.facebookId) == 0;
        } else {
            return false;
        }
    }
}
