/*
 * Declares the operations a recording host implements. Three methods take a RecordingData.
 * getAssetFileInputStream returns an InputStream for a path and may throw IOException. The rest
 * take a message or no arguments.
 */
package zalroria.ikara.ikarasdk;

import java.io.IOException;
import java.io.InputStream;

import app.model.RecordingData;

public interface RecordActions {
    void recordReadyToPublic(RecordingData recordingData);

    void saveRecording(RecordingData recordingData);

    void saveRecordingDraft(RecordingData recordingData);

    InputStream getAssetFileInputStream(String path) throws IOException;

    void downloadRecordBeat();

    void openVip();

    void cancelDownloadWhenOutRecord();

    void onNotification(String message);
}
