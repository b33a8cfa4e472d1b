/*
 * Counts started activities, and when that count falls to zero while the recorder reports
 * playback, it shows the run-in-background message as a short toast on the UI thread.
 */
package live.bridge

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.Toast
import com.selvoza.v3.R
import zalroria.ikara.nativelib.record.IkaraRecorder

/**
 * Counts started activities. When the last one stops while [IkaraRecorder]
 * is still playing, a task is posted to the UI thread.
 */
class ForegroundWatcher : Application.ActivityLifecycleCallbacks {

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it is zero only once every
     * started activity has stopped.
     */
    var activityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        activityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // The decrement comes before the check, so the stop that takes the count from 1 to 0 is
        // the only one that can show the toast.
        activityCount--
        if (activityCount != 0) return
        if (!IkaraRecorder.isPlaying()) return

        activity.runOnUiThread { Toast.makeText(activity, activity.getString(R.string.msg_run_background), Toast.LENGTH_SHORT).show() }
    }
}
