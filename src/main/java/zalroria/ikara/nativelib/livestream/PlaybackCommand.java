/*
 * Two commands for controlling playback: play and pause.
 */
package zalroria.ikara.nativelib.livestream;

public enum PlaybackCommand {
    play,
    pause
}
