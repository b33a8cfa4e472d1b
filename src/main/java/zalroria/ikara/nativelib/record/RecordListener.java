/*
 * Receives recorded audio buffers, which may throw IOException, plus error codes and volumes.
 */
package zalroria.ikara.nativelib.record;

import java.io.IOException;

public interface RecordListener {
    void bufferForRecord(byte[] buffer) throws IOException;

    void onErrorAudio(int code);

    void showVolume(int volume);
}
