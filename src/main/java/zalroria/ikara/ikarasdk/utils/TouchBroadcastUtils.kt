package zalroria.ikara.ikarasdk.utils

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * One touch listener shared by the room's dialogs: each touch-down inside a dialog is announced
 * as a local broadcast (ACTION_USER_TOUCH), so the room under the dialog learns that the user is
 * active. It never consumes the event.
 */
object TouchBroadcastUtils {
    const val ACTION_USER_TOUCH = "USER_TOUCH"

    private val sharedTouchListener = View.OnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_DOWN && view != null) {
            LocalBroadcastManager.getInstance(view.context).sendBroadcast(Intent(ACTION_USER_TOUCH))
        }
        false
    }

    @JvmStatic
    fun getSharedTouchListener(): View.OnTouchListener = sharedTouchListener
}
