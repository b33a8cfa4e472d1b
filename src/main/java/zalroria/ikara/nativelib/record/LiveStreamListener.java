/*
 * Callbacks receiving live-stream and duet audio buffers with lengths, error codes, playback
 * success and volume.
 */
package zalroria.ikara.nativelib.record;

public interface LiveStreamListener {
    void bufferForDuetLiveStream(byte[] buffer, int length);

    void bufferForLiveStream(byte[] buffer, int length);

    void onErrorAudio(int code);

    void onPlaySuccess();

    void showVolume(int volume);
}
