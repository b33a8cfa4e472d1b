/*
 * Serializable wrapper around a single Lyric object, null until assigned.
 */
package app.model2;

import java.io.Serializable;

import app.model.Lyric;

public final class LyricResult implements Serializable {
    public Lyric lyric;
}
