/*
 * The mirror of RecordFinishRunnable: kind 0 sends recordReadyToPublish on the record channel, and
 * any other kind sends recordFinish.
 */
package live.bridge

import com.selvoza.v3.MainActivity

class RecordingPublishRunnable(
    val activity: MainActivity,
    val data: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.recordChannel?.invokeMethod("recordReadyToPublish", data, null)
            else -> activity.recordChannel?.invokeMethod("recordFinish", data, null)
        }
    }
}
