/*
 * Single-field holder for a user's sex value as a string.
 */
package app.model;

public final class UserGender {

    public String sex;

}
