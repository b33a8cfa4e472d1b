/*
 * Pairs two strings, url and youtubeId, with no logic or defaults.
 */
package app.model2;

public final class GiftVideo {
    public String url;
    public String youtubeId;
}
