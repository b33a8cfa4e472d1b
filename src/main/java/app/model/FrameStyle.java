/*
 * Serializable frame styling record whose equality depends only on nameFrameUrl.
 */
package app.model;

import java.io.Serializable;

public final class FrameStyle implements Serializable {

    public String nameFrameUrl;
    public String resourceUrl;
    public String tagEffectUrl;
    public String id;
    public String showType;
    public String type;
    public String colorCode;

    public FrameStyle() {
    }

    /**
     * Compares by nameFrameUrl alone. When the argument is a FrameStyle, this object's
     * nameFrameUrl must be non-null, because equals is called on it directly.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FrameStyle) {

            return (nameFrameUrl.equals(((FrameStyle) obj).nameFrameUrl));

        }
        return false;
    }
}
