/*
 * Callbacks a player reports to: play and pause changes, position against total, a live volume
 * level, completion, errors, and a delay test value.
 */
package zalroria.ikara.nativelib.edit;

public interface PlayerListener {

    void onPlay();

    void onPause();

    void updatePosition(int currentPosition, int total);

    void updateRealVolume(float value);

    void onComplete();

    void onError(String msg);

    void onValueDelayTest(int value);
}
