/*
 * Bundles a user, a song and a recording in one entry.
 */
package app.model;

public final class RoomSongEntry {
    public User user;
    public LiveSongInfo song;
    public Recording recording;
}
