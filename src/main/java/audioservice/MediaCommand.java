/*
 * Enumerates three media command kinds: media, next and previous.
 */
package audioservice;

public enum MediaCommand {
    media,
    next,
    previous
}
