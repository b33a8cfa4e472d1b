/*
 * Wraps a list of User entries with no cursor, unlike UsersPageResponse.
 */
package app.model2;

import java.io.Serializable;
import java.util.ArrayList;

import app.model.User;

public final class UsersResponse implements Serializable {
    public ArrayList<User> users;
}
