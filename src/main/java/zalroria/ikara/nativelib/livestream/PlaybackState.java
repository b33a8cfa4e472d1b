/*
 * Three playback states: buffering, playing, or paused.
 */
package zalroria.ikara.nativelib.livestream;

public enum PlaybackState {
    BUFFERING,
    PLAYING,
    PAUSE
}
