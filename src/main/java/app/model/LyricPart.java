/*
 * One lyric part: a sex tag and its list of Subtitle words.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class LyricPart implements Serializable {
    public String sex;
    public ArrayList<Subtitle> words;
}
