/*
 * Holds a list of User entries together with a cursor string.
 */
package app.model2;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.User;

public final class UsersPageResponse implements Serializable {
    public String cursor;
    public ArrayList<User> users;
}
