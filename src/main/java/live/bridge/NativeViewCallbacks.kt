/*
 * Receives recording events from the SDK and posts each one to the UI thread. There it is sent on
 * the record channel, either directly or through one of the small Runnable classes.
 */
package live.bridge

import com.selvoza.v3.MainActivity
import zalroria.ikara.ikarasdk.RecordEvents

/**
 * Adapter implementing [RecordEvents] from the SDK — hands recording
 * lifecycle events to Flutter on the UI thread.
 */
class NativeViewCallbacks(val activity: MainActivity) : RecordEvents {

    override fun getMixingProgress(idLocal: String, recording: String) {
        // Both ids go as one map, so Dart reads them under the keys idLocal and recording.
        activity.runOnUiThread { activity.recordChannel?.invokeMethod("getMixingProgress", mapOf("idLocal" to idLocal, "recording" to recording), null) }
    }

    override fun recordFinish(recording: String) {
        activity.runOnUiThread(RecordFinishRunnable(activity, recording, 0))
    }

    override fun recordReadyToPublic(recording: String) {
        // With kind 0, the publish runnable sends Dart's recordReadyToPublish, not the SDK's
        // spelling recordReadyToPublic.
        activity.runOnUiThread(RecordingPublishRunnable(activity, recording, 0))
    }

    override fun recordFailWithError(message: String) {
        activity.runOnUiThread(MessageNotifyRunnable(activity, message, 1))
    }

    override fun closeNativeView(message: String) {
        activity.runOnUiThread(MessageNotifyRunnable(activity, message, 0))
    }
}
