/*
 * Packs a kind code, a target and an argument into one Runnable so that many unrelated callbacks
 * can be posted to executors or handlers through a single class. run() switches on the code, casts
 * target and argument to the types that branch expects and makes the matching call. A kind paired
 * with the wrong object types fails with ClassCastException when it runs, not when it is built.
 * Several branches return early when CrashGuard reports their owning class disabled, and pass any
 * Throwable to CrashGuard instead of rethrowing it. Unlisted codes fall to the else branch, which
 * treats target as a Runnable and argument as a scheduler task handle.
 */
package app.dispatch

import ai.brarelio.ar.BrareLio

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.util.Pair

import androidx.camera.core.e
import androidx.camera.core.impl.l0_2
import androidx.camera.core.impl.s_2
import androidx.camera.core.impl.z0_2
import androidx.camera.core.n_2
import androidx.fragment.app.SpecialEffectsController

import com.facebook.l_2

import capture.CaptureLog
import capture.ObservableSource

import util.BuildInfo
import util.LogHelper

import activity.BackDispatcher
import activity.BackHandlingActivity

import appevents.AppEventRecord
import appevents.AppTokenKey
import appevents.EventLogger
import appevents.EventQueue
import appevents.FlushMode
import appevents.FlushTrigger
import appevents.UserDataCache

import scheduling.TaskScheduler

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import login.LoginEventLogger

import media.PlaybackException
import media.PlaybackThread
import media.PlayerMessage
import media.SourceList
import media.TrackFormat

import source.MediaSourceHolder

import billing.BillingSupport
import billing.PurchaseTracker
import camera.DeviceStateCallbacks
import camera.SessionStateCallbacks
import compat.DeviceInfo
import crash.CrashGuard
import decoder.DecoderStats
import display.DisplayEvents
import drm.SessionManager
import events.DeviceEvents
import futures.FutureHandle
import ids.IdSource
import app.detect.OrientationDetector
import orientation.OrientationListener
import sound.OutputSink
import sound.SoundEvents
import stats.RenderStats
import stream.StreamReader
import tracking.EventForwarder
import video.RendererListener

/** Runs one of several posted actions on [target] with [argument], chosen by [kind]. */
class KeyedRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
  /**
   * Takes the argument first but only reorders the parameters, so it builds the same object as the
   * primary constructor.
   */
  constructor(argument: String?, kind: Int, target: Any?) : this(kind, target, argument)

  /**
   * Adds an app event to its per-token state, then either flushes at once or schedules one delayed
   * flush. For example, when the flush mode is not EXPLICIT_ONLY and the event count exceeds
   * flushThreshold, flush runs now. Otherwise a flush is scheduled 15 seconds later if none is
   * recorded, and nothing more happens if one is. When the token has no state, the event is
   * dropped without notice.
   */
  private fun logAppEvent() {
    val accessTokenAppId = target as AppTokenKey
    val appEvent = argument as AppEventRecord
    val tag = EventQueue.TAG
    if (CrashGuard.isDisabled(EventQueue::class.java)) {
      return
    }
    try {
      val collection = EventQueue.eventCollection
      // Other code that locks the same collection cannot run between the state lookup and the add.
      synchronized(collection) {
        val sessionEventsState = collection.getStateFor(accessTokenAppId)
        if (sessionEventsState != null) {
          sessionEventsState.addEvent(appEvent)
        }
      }
      val backgroundExecutor = EventLogger.backgroundExecutor
      if (EventLogger.Settings.flushMode() != FlushMode.EXPLICIT_ONLY && EventQueue.eventCollection.eventCount() > EventQueue.flushThreshold) {
        EventQueue.flush(FlushTrigger.EVENT_THRESHOLD)
      } else if (EventQueue.scheduledFlush == null) {
        EventQueue.scheduledFlush = EventQueue.executor.schedule(EventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
      }
    } catch (ex: Throwable) {
      // Errors go to CrashGuard here instead of being rethrown to the thread running this task.
      CrashGuard.handleThrowable(EventQueue::class.java, ex)
    }
  }

  /**
   * Hands the decoder stats to the listener's onDisabled callback, but only after the empty
   * synchronized block has acquired and released the stats monitor.
   */
  private fun deliverResult() {
    val dispatcher = target as RendererListener.Dispatcher
    val stats = argument as DecoderStats
    // Waits until pending updates to the stats have been published.
    synchronized(stats) {}
    val listener = dispatcher.listener
    val sdkVersion = BuildInfo.sdkVersion
    listener.onDisabled(stats)
  }

  override fun run() {
    when (kind) {
      0 -> BrareLio.d(target as BrareLio, argument as String)
      1 -> (target as BackHandlingActivity).addObserverForBackInvoker(argument as BackDispatcher)
      2 -> (target as androidx.camera.core.impl.j_2).b(argument as s_2)
      // Forwards the camera callback to the wrapped callback, so it runs on whichever executor or
      // handler this runnable was posted to.
      3 -> (target as SessionStateCallbacks.ExecutorCallback).wrapped.onReady(argument as CameraCaptureSession)
      4 -> (target as DeviceStateCallbacks.ExecutorCallback).wrapped.onDisconnected(argument as CameraDevice)
      5 -> {
        val source = target as ObservableSource
        val observer = argument as z0_2.a_2
        observer.c(source)
      }
      // Calls a() on the first object, then on the second only when it is non-null.
      6 -> {
        val first = target as n_2
        val second = argument as n_2?
        val config = e.p
        first.a()
        second?.a()
      }
      7 -> {
        val useCase = target as androidx.camera.core.m_2.b
        (argument as z0_2.a_2).c(useCase.`this$0`)
      }
      8 -> {
        val handle = target as FutureHandle
        throw NullPointerException()
      }
      9 -> {
        val surface = target as l0_2
        val size = l0_2.i
        // Waits on surface.e through get(), then calls f with the decremented counter l and the
        // current value of k. Any exception from either call is rethrown as
        // IllegalArgumentException, with the original as its cause. The message names the surface,
        // its flag c and its count b, and is built while holding surface.a.
        try {
          surface.e.get()
          surface.f(l0_2.l.decrementAndGet(), l0_2.k.get(), "Surface terminated")
        } catch (ex: Exception) {
          surface.toString()
          CaptureLog.debug("DeferrableSurface")
          synchronized(surface.a) {
            throw IllegalArgumentException(
              String.format(
                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                surface, java.lang.Boolean.valueOf(surface.c), java.lang.Integer.valueOf(surface.b)
              ),
              ex
            )
          }
        }
      }
      11 -> {
        val operation = target as SpecialEffectsController.Operation
        val effect = argument as androidx.fragment.app.e.g_2
        if (androidx.fragment.app.w_2.L(2)) {
          operation.toString()
        }
        operation.c(effect)
      }
      13 -> {
        val dispatcher = target as SoundEvents.Dispatcher
        val info = argument as OutputSink.Info
        val sdkVersion = DeviceInfo.sdkVersion
        dispatcher.listener.onSinkInfo(info)
      }
      // Applies the two values held in pending to the reader in the order first, second.
      14 -> {
        val pending = target as StreamReader.Pending
        (argument as StreamReader).applyPending(pending.first, pending.second)
      }
      16 -> {
        val dispatcher = target as DisplayEvents.Dispatcher
        val stats = argument as RenderStats
        val sdkVersion = DeviceInfo.sdkVersion
        dispatcher.listener.onStats(stats)
      }
      17 -> {
        val orientationDetector = target as OrientationDetector
        val listener = argument as OrientationListener
        val rotation = orientationDetector.current
        // Reports a rotation only when it is non-null and is not the same instance as the last one
        // reported. It is stored before the listener call, so the same rotation is not sent twice.
        // For example, if current is lastReported, nothing is sent. A new value is sent with a
        // fresh id and the current time.
        if (rotation != null && rotation !== orientationDetector.lastReported) {
          orientationDetector.lastReported = rotation
          listener.onChanged(DeviceEvents.OrientationChange(IdSource.nextId(), System.currentTimeMillis(), rotation), null)
        }
      }
      18 -> {
        val owner = target as com.facebook.c_2
        android.support.v4.media.a_2.k(argument)
        owner.a()
      }
      // Notifies every callback-and-result pair in target first, then each callback in requests.d
      // with the requests object itself. The order of these two loops is the order in which
      // listeners are told.
      19 -> {
        val callbacks = target as ArrayList<Pair<*, *>>
        val requests = argument as com.facebook.k
        for (pair in callbacks) {
          val first = pair.first as com.facebook.h_2.b_2
          val second = pair.second
          first.a(second as l_2)
        }
        for (callback in requests.d as ArrayList<com.facebook.k.a_2>) {
          callback.a(requests)
        }
      }
      20 -> logAppEvent()
      21 -> {
        val key = argument as String
        val value = target as String
        val store = UserDataCache.instance
        if (CrashGuard.isDisabled(UserDataCache::class.java)) {
          return
        }
        try {
          // Initializes the cache lazily on first use. If sharedPreferences is still null after
          // that, the explicit exception below is caught and handed to CrashGuard, and the value
          // is not stored.
          if (!UserDataCache.initialized.get()) {
            UserDataCache.instance.initialize()
          }
          val sharedPreferences = UserDataCache.sharedPreferences
          if (sharedPreferences == null) {
            throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
          }
          // apply() updates the in-memory preferences at once and writes them to disk in the
          // background.
          sharedPreferences.edit().putString(key, value).apply()
        } catch (ex: Throwable) {
          CrashGuard.handleThrowable(UserDataCache::class.java, ex)
        }
      }
      22 -> {
        val eventName = argument as String
        val parameters = target as Bundle
        val forwarder = EventForwarder.instance
        if (CrashGuard.isDisabled(EventForwarder::class.java)) {
          return
        }
        // Logs the event with its parameters through a new EventLogger built from the context that
        // g_2.a() returns.
        try {
          val context = com.facebook.g_2.a()
          EventLogger(context, null).logEvent(parameters, eventName)
        } catch (ex: Throwable) {
          CrashGuard.handleThrowable(EventForwarder::class.java, ex)
        }
      }
      23 -> {
        val clientVersion = target as BillingSupport.ClientVersion
        val context = argument as Context
        val tracker = PurchaseTracker.instance
        if (CrashGuard.isDisabled(PurchaseTracker::class.java)) {
          return
        }
        // Starts purchase tracking for the given billing client version under the context's
        // package name.
        try {
          val purchaseTracker = PurchaseTracker.instance
          val packageName = context.getPackageName()
          purchaseTracker.startTracking(clientVersion, packageName)
        } catch (ex: Throwable) {
          CrashGuard.handleThrowable(PurchaseTracker::class.java, ex)
        }
      }
      24 -> {
        val loginLogger = target as LoginEventLogger
        val bundle = argument as Bundle
        val heartbeatExecutor = LoginEventLogger.heartbeatExecutor
        if (CrashGuard.isDisabled(LoginEventLogger::class.java)) {
          return
        }
        try {
          // Logs the bundle as a login heartbeat event. A failure is reported to CrashGuard
          // instead of escaping.
          loginLogger.eventsLogger.log(bundle, "fb_mobile_login_heartbeat")
        } catch (ex: Throwable) {
          CrashGuard.handleThrowable(LoginEventLogger::class.java, ex)
        }
      }
      25 -> {
        val playbackThread = target as PlaybackThread
        val message = argument as PlayerMessage
        // A PlaybackException is logged and then rethrown inside a RuntimeException, so it
        // surfaces on the thread running this task.
        try {
          PlaybackThread.deliverMessage(message)
        } catch (ex: PlaybackException) {
          LogHelper.error("Unexpected error delivering message on external thread.", ex)
          throw RuntimeException(ex)
        }
      }
      26 -> {
        val listener = target as SourceList.ForwardingListener
        val pair = argument as Pair<*, *>
        // Unpacks the pair into a nullable Int and a period id. A pair holding other types fails
        // at the cast.
        listener.`this$0`.eventListener.onPeriodEvent(pair.first as Int?, pair.second as MediaSourceHolder.PeriodId?)
      }
      27 -> deliverResult()
      28 -> {
        val reference = target as SessionManager.SessionReference
        val trackFormat = argument as TrackFormat
        val manager = reference.`this$0`
        // Skips acquiring a session when prepareCount is 0 or when this reference was already
        // released, for example by TypedRunnable kind 11 before this task ran. Past this check,
        // playbackLooper must be set, or the !! throws.
        if (manager.prepareCount == 0 || reference.released) {
          return
        }
        val looper = manager.playbackLooper!!
        reference.session = manager.acquireSession(looper, reference.dispatcher, trackFormat, false)
        // Registering the reference is undone by TypedRunnable kind 11, which removes it on
        // release.
        manager.references.add(reference)
      }
      else -> {
        val runnable = target as Runnable
        val task = argument as TaskScheduler.TaskHandle
        // A failure is reported to the owning scheduler through onTaskFailed and then rethrown, so
        // the executor still sees it. The handle must be a TrackedTask, or the cast throws inside
        // the catch.
        try {
          runnable.run()
        } catch (ex: Exception) {
          (task as TaskScheduler.TrackedTask).`this$0`.onTaskFailed(ex)
          throw ex
        }
      }
    }
  }
}
