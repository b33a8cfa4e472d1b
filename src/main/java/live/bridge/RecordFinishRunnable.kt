/*
 * A Runnable that sends data on the record channel as recordFinish when kind is 0, and as
 * recordReadyToPublish for any other kind.
 */
package live.bridge

import com.selvoza.v3.MainActivity

class RecordFinishRunnable(
    val activity: MainActivity,
    val data: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.recordChannel?.invokeMethod("recordFinish", data, null)
            else -> activity.recordChannel?.invokeMethod("recordReadyToPublish", data, null)
        }
    }
}
