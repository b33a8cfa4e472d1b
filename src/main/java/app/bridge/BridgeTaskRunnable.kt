/*
 * Runs one deferred action chosen by an integer code, casting the untyped target and payload to
 * the types that code expects. Most branches take a TaskCompletionSource from the payload and
 * complete it with either a result or the caught exception. Because the casts happen before each
 * try block, a wrong type throws from run and leaves the source incomplete. The other branches
 * deliver an event, send an error reply on a native channel, or forward a message to the
 * activity's channel. Any code not listed starts a performance trace.
 */
package app.bridge

import android.os.Build
import android.util.Log
import appcontext.ContextHolder
import appstate.AppStateTracker
import channel.ChannelCall
import channel.NativeChannel
import clock.TraceClock
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.database.core.p_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import com.selvoza.v3.MainActivity
import crashes.CrashReporter
import crashreports.UnsentReportsResult
import event.EventHolder
import java.util.Objects
import messagingplugin.MessagingPlugin
import notifications.NotificationSettings
import perf.PerformanceService
import perfplugin.PerformancePlugin
import transport.TransportService

/** Runs one of several deferred tasks, selected by [kind]. */
class BridgeTaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) :
  Runnable {
  override fun run() {
    // kind must match the types its branch casts target and payload to; a mismatch throws
    // ClassCastException out of run.
    when (kind) {
      DELIVER_EVENT -> (target as p_2.b_2).a((payload as EventHolder).value)
      GET_TOKEN -> {
        val messaging = target as FirebaseMessaging
        val source = payload as TaskCompletionSource<Any?>
        try {
          source.setResult(messaging.a())
        } catch (e: Exception) {
          source.setException(e)
        }
      }
      // The payload exception's full stack trace is sent as the error details.
      UNEXPECTED_ERROR ->
        (target as NativeChannel.Reply)
          .error("UNEXPECTED_ERROR", "Unexpected error", Log.getStackTraceString(payload as Exception))
      CLOSE_NATIVE_VIEW -> {
        val activity = target as MainActivity
        val message = payload as String
        val channel = activity.channel
        // Nothing is sent while the activity has no channel; the null callback means any reply is
        // ignored.
        if (channel != null) {
          channel.invokeMethod("closeNativeView", message, null)
        }
      }
      CHECK_UNSENT_REPORTS -> {
        val source = payload as TaskCompletionSource<Any?>
        try {
          val controller = CrashReporter.getInstance().core.controller
          val booleanValue =
            Tasks.await(
              if (!controller.unsentReportsChecked.compareAndSet(false, true)) Tasks.forResult(false)
              else controller.unsentReportsSource.task
            ) as Boolean
          source.setResult(UnsentReportsResult(booleanValue))
        } catch (e: Exception) {
          source.setException(e)
        }
      }
      REQUEST_AUTOMATIC_DATA_COLLECTION -> {
        val app = target as FirebaseApp
        val source = payload as TaskCompletionSource<Any?>
        try {
          val map = HashMap<String, Any?>()
          // Only the app named [DEFAULT] reports AUTO_INIT_ENABLED; any other app gets an empty
          // map.
          if (app.getName() == "[DEFAULT]") {
            val isEnabled: Boolean
            val firebaseMessaging = FirebaseMessaging.d()
            val autoInit = firebaseMessaging.f
            synchronized(autoInit) {
              autoInit.a()
              val bool = autoInit.d
              // A non-null d is used as is; only when it is null does the value come from
              // isDataCollectionDefaultEnabled.
              isEnabled =
                if (bool != null) bool
                else firebaseMessaging.a.isDataCollectionDefaultEnabled()
            }
            map.put("AUTO_INIT_ENABLED", isEnabled)
          }
          source.setResult(map)
        } catch (e: Exception) {
          source.setException(e)
        }
      }
      GET_NOTIFICATION_PERMISSION -> {
        val plugin = target as MessagingPlugin
        val source = payload as TaskCompletionSource<Any?>
        try {
          val hashMap = HashMap<String, Any?>()
          val authorizationStatus =
            if (Build.VERSION.SDK_INT >= 33) {
              if (
                ContextHolder.applicationContext.checkSelfPermission(
                  "android.permission.POST_NOTIFICATIONS"
                ) == 0
              )
                1
              else
                0
            } else {
              val activity = plugin.activity
              if (NotificationSettings(activity).areEnabled()) 1 else 0
            }
          hashMap.put("authorizationStatus", authorizationStatus)
          source.setResult(hashMap)
        } catch (e: Exception) {
          source.setException(e)
        }
      }
      DEFAULT_RESULT -> {
        val source = payload as TaskCompletionSource<Any?>
        try {
          source.setResult(PerformancePlugin.DefaultResult())
        } catch (e: Exception) {
          source.setException(e)
        }
      }
      else -> {
        val call = target as ChannelCall
        val source = payload as TaskCompletionSource<Any?>
        try {
          // A missing name argument throws NullPointerException inside the try, so the task fails
          // instead of a trace being created.
          val name = Objects.requireNonNull<String>(call.argument("name"))
          PerformanceService.getInstance()
          val trace =
            Trace(
              name,
              TransportService.instance,
              TraceClock(26),
              AppStateTracker.getInstance(),
              GaugeManager.getInstance()
            )
          trace.start()
          // Ids come from a shared counter: if nextTraceId is 5, this trace is stored under 5, the
          // caller receives 5 and the counter becomes 6.
          val id = PerformancePlugin.nextTraceId
          PerformancePlugin.nextTraceId = id + 1
          PerformancePlugin.traces.put(id, trace)
          source.setResult(id)
        } catch (e: Exception) {
          source.setException(e)
        }
      }
    }
  }

  /**
   * Codes 0 through 7 select the named branches, and any other value runs the trace-start branch.
   */
  companion object {
    private const val DELIVER_EVENT = 0
    private const val GET_TOKEN = 1
    private const val UNEXPECTED_ERROR = 2
    private const val CLOSE_NATIVE_VIEW = 3
    private const val CHECK_UNSENT_REPORTS = 4
    private const val REQUEST_AUTOMATIC_DATA_COLLECTION = 5
    private const val GET_NOTIFICATION_PERMISSION = 6
    private const val DEFAULT_RESULT = 7
  }
}
