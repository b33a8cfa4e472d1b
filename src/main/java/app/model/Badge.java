/*
 * Serializable holder for a badge's name, its new flag, which may be null, and an integer level.
 */
package app.model;

import java.io.Serializable;

public final class Badge implements Serializable {

    public String name;

    public Boolean isNew;

    public int level;

    public Badge() {
    }
}
