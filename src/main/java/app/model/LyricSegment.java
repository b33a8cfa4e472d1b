/*
 * One timed piece of text; end may be null and textWidth defaults to 0.
 */
package app.model;

public final class LyricSegment {
    public Float start;
    public Float end = null;
    public String text;
    public float textWidth;
    public UserGender renderOptions;
}
