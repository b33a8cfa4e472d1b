package live.bridge

import app.model.RecordingData
import com.selvoza.v3.MainActivity
import io.flutter.FlutterInjector
import io.flutter.plugin.common.MethodChannel
import zalroria.ikara.ikarasdk.RecordActions
import zalroria.ikara.nativelib.livestream.utils.GsonUtils
import java.io.InputStream

/**
 * Adapts the SDK's [RecordActions] callbacks to a pending Flutter method
 * result, i.e. tells Dart when the recording is ready or saved as a draft.
 */
class RecordingStatusBridge(
    val activity: MainActivity,
    val result: MethodChannel.Result,
) : RecordActions {

    override fun openVip() {
        activity.messageChannel?.invokeMethod("openVip", "", null)
    }

    /**
     * Both this and saveRecordingDraft reply to the same result, and a Flutter Result accepts only
     * one reply.
     */
    override fun recordReadyToPublic(data: RecordingData?) {
        // Dart splits on the prefix; note it reads "Publish" while the callback says "Public".
        result.success("recordReadyToPublish:" + GsonUtils.serialize(data))
    }

    override fun saveRecordingDraft(data: RecordingData?) {
        result.success("recordFinishNotPublic:" + GsonUtils.serialize(data))
    }

    /**
     * The record screen's save: the recording (its vocal and beat paths) is finished but not yet
     * mixed or public, so Dart gets it as recordFinishNotPublic and can open it in the editor.
     */
    override fun saveRecording(data: RecordingData?) {
        result.success("recordFinishNotPublic:" + GsonUtils.serialize(data))
    }

    /**
     * These callbacks are accepted and ignored.
     */
    override fun cancelDownloadWhenOutRecord() {}

    override fun downloadRecordBeat() {}

    override fun onNotification(payload: String) {}

    override fun getAssetFileInputStream(path: String): InputStream =
        activity.applicationContext.assets.open(FlutterInjector.instance().flutterLoader().getLookupKeyForAsset(path))
}
