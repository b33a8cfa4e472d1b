/*
 * Top-level lyric holder: an ordered list of parts, each with its words.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class LyricDocument implements Serializable {
    public ArrayList<LyricPart> lines;
}
