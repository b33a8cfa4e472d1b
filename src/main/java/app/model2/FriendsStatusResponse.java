/*
 * Holds three string lists; listFriends and listBlock start empty, while friendsStatus starts
 * null.
 */
package app.model2;

import java.io.Serializable;
import java.util.ArrayList;

public final class FriendsStatusResponse implements Serializable {
    public ArrayList<String> friendsStatus;
    public ArrayList<String> listFriends = new ArrayList<>();
    public ArrayList<String> listBlock = new ArrayList<>();
}
