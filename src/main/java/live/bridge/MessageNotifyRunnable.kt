/*
 * A Runnable that sends data on the record channel as closeNativeView when kind is 0, and as
 * recordFailWithError for any other kind.
 */
package live.bridge

import com.selvoza.v3.MainActivity

class MessageNotifyRunnable(
    val activity: MainActivity,
    val data: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.recordChannel?.invokeMethod("closeNativeView", data, null)
            else -> activity.recordChannel?.invokeMethod("recordFailWithError", data, null)
        }
    }
}
