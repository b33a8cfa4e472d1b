/*
 * One timed lyric line split into segments, with a sex tag and start and end bounds.
 */
package app.model;

import java.util.ArrayList;

public final class LyricLine {
    public String sex;
    public ArrayList<LyricSegment> line;
    public Float start;
    public Float end;
}
