/*
 * Serializable description of one selectable effect: ordering, type, resource and thumbnail URLs,
 * display text, an in-use flag and four colour strings. Every field is boxed, so any of them may
 * be null.
 */
package app.model;

import java.io.Serializable;

public final class EffectItem implements Serializable {

    public Boolean deleted;
    public Long addTime;
    public Long id;
    public Long order;
    public String type;
    public String resourceUrl;
    public String thumbnailUrl;
    public String name;
    public String description;
    public Boolean isUse;
    public String frameColor;
    public String pinColor;
    public String shadowColor;
    public String backgroundColor;

}
