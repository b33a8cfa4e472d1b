/*
 * Lets one Runnable class carry many unrelated deferred calls: it holds a type code and two
 * untyped arguments, and run() switches on the code. Each branch casts both arguments to the types
 * it expects and forwards them to camera, fragment, task, layout, metric and other callbacks. The
 * arguments are set once at construction and never reassigned. The caller must pair each code with
 * arguments of the matching types, or run() throws a ClassCastException at the cast.
 */
package app.dispatch6

import android.app.Activity
import android.hardware.camera2.CameraCaptureSession
import android.os.StrictMode
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.SpecialEffectsController
import binding.Binder
import bridge.ScriptBridge
import callbacks.ResultCallback
import capture.CaptureHandle
import changes.Applier
import compat.CameraManagerWrapper
import compat.SessionCallbacks
import events.Event
import events.EventHandler
import executors.TaskExecutor
import executors.ThreadConfig
import files.FileStore
import functions.Callback2
import functions.Function1
import gauges.MetricCollector
import java.net.URL
import java.util.Objects
import jobs.Scheduler
import layout.LayoutInfo
import links.LinkStream
import model.Update
import pipeline.Dispatcher
import queue.RequestQueue
import relay.TaskRelay
import share.ShareController
import shield.Guard
import strictmode.Violation
import suggest.InputBinder
import tasks.TaskAdapter
import tracking.FragmentTracker
import updates.UpdateRelay

/** Runs one of several small deferred actions, chosen by [type], on the two stored arguments. */
class DispatchRunnable2(
    @JvmField val type: Int,
    first: Any?,
    second: Any?
) : Runnable {
    /**
     * The meaning and required type of both fields depend entirely on type; branches 9, 16, 18 and
     * 22 never read second.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(second: String, first: Violation) : this(9, first, second) {}

    override fun run() {
        when (type) {
            0 -> {
                val camera = first as CameraImpl
                val useCaseId = second as String
                camera.debugLog("Use case $useCaseId INACTIVE")
                // The attach state is updated before updateCaptureSession so that the session
                // rebuild already sees this use case as inactive.
                camera.attachState.setUseCaseInactive(useCaseId)
                camera.updateCaptureSession()
            }
            1 -> {
                val camera = first as CameraImpl
                val useCases = second as List<*>
                val control = camera.cameraControl
                try {
                    camera.attachUseCases(useCases)
                } finally {
                    control.decrementUseCount()
                }
            }
            2 -> {
                val adapter = first as SessionCallbacks.Adapter
                val session = second as CameraCaptureSession
                adapter.callback.onClosed(session)
            }
            3 -> {
                val adapter = first as CameraManagerWrapper.AvailabilityAdapter
                val cameraId = second as String
                adapter.callback.onCameraUnavailable(cameraId)
            }
            4 -> {
                (first as Dispatcher).dispatch(second as RequestQueue.Request)
            }
            5 -> {
                val callback = first as ResultCallback
                val surface = second as Surface
                callback.accept(androidx.camera.core.b_2(4, surface))
            }
            6 -> {
                val handle = first as CaptureHandle
                val key = second as androidx.camera.core.h_2.k
                val callback = handle.currentCallback()
                // Throws NullPointerException before the callback is invoked if the handle has no
                // current callback or the key is null; the key is not used otherwise.
                Objects.requireNonNull(callback)
                Objects.requireNonNull(key)
                callback.a()
            }
            8 -> {
                val operation = first as SpecialEffectsController.Operation
                val effect = second as androidx.fragment.app.e.g_2
                if (androidx.fragment.app.w_2.L(2)) {
                    operation.toString()
                }
                operation.c(effect)
            }
            9 -> {
                // The violation propagates out of run() to whichever thread or executor runs this
                // task.
                throw first as Violation
            }
            10 -> {
                val callback = first as TaskAdapter.Callback
                val error = second as Exception
                callback.delegate.onFailure(error)
            }
            11 -> {
                val callback = first as TaskAdapter.Callback
                val result = second as String
                callback.delegate.onSuccess(result)
            }
            12 -> {
                // The binding supplies both key and value, and second is the Binder that receives
                // them.
                val binding = first as Binder.Binding
                (second as Binder).bind(binding.key, binding.value)
            }
            13 -> {
                val listener = first as androidx.window.layout.adapter.sidecar.b_2.b_3
                val newLayoutInfo = second as LayoutInfo
                listener.c.accept(newLayoutInfo)
            }
            14 -> {
                val eventSink = first as LinkStream.Sink
                val url = second as URL
                eventSink.success(url.toString())
            }
            15 -> {
                val callback = first as Callback2
                val fragment = second as Fragment
                callback.invoke(FragmentTracker.Phase.END, fragment)
            }
            16 -> {
                (first as com.facebook.k.b_2).b()
            }
            17 -> {
                val view = first as View
                val binder = second as InputBinder
                // When Guard reports InputBinder disabled, the view is left untouched. Otherwise
                // only EditText views are bound, and any Throwable from binding is reported to
                // Guard instead of escaping run().
                if (!Guard.isDisabled(InputBinder::class.java)) {
                    try {
                        if (view is EditText) {
                            binder.bind(view)
                        }
                    } catch (e: Throwable) {
                        Guard.report(InputBinder::class.java, e)
                    }
                }
            }
            18 -> {
                (first as Scheduler.Job).run()
            }
            19 -> {
                val handler = first as ShareController.Handler
                val pair = second as Pair<*, *>
                // Both pair elements are cast to nullable types, so a null index or file is passed
                // through to notify rather than failing the cast.
                handler.owner.presenter.notify(
                    pair.first as Int?,
                    pair.second as FileStore.ShareFile?
                )
            }
            20 -> {
                val callback = first as TaskRelay.Callback
                val error = second as Exception
                callback.delegate.onFailure(error)
            }
            21 -> {
                val change = first as Applier.Change
                (second as Applier).apply(change.key, change.value)
            }
            22 -> {
                // Always fails after the check call.
                android.support.v4.media.a_2.k(first)
                throw NullPointerException()
            }
            23 -> {
                val listener = first as UpdateRelay.Listener
                val update = second as Update
                listener.delegate.onUpdate(update)
            }
            24 -> {
                // Only the entry's key is used, as the handler; the entry's value is ignored.
                val entry = first as Map.Entry<*, *>
                val event = second as Event
                (entry.key as EventHandler).handle(event)
            }
            25 -> {
                val config = first as ThreadConfig
                val task = second as Runnable
                // Priority and strict-mode policy are applied to the current thread before the
                // task runs, so the task executes under the config's settings. These changes are
                // not undone afterwards. A null policy leaves the thread's existing policy in
                // place.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            26 -> {
                val task = first as Runnable
                val errorHandler = second as TaskExecutor.ErrorHandler
                // Only Exception is caught, so Errors still escape run(). The handler must be a
                // ForwardingErrorHandler, or the cast in the catch block throws
                // ClassCastException.
                try {
                    task.run()
                } catch (e: Exception) {
                    (errorHandler as TaskExecutor.ForwardingErrorHandler).owner.onTaskError(e)
                }
            }
            27 -> {
                (first as ScriptBridge.Callback).onError(second as String)
            }
            28 -> {
                val collector = first as MetricCollector
                val timer = second as com.google.firebase.perf.util.l_2
                val reading = collector.collect(timer)
                // collect may return null, in which case nothing is added to readings.
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }
            else -> {
                // Every code without its own branch ends up here, including 7, negative values and
                // anything above 28. A wrong code therefore usually fails at these casts rather
                // than silently doing nothing.
                com.smartlook.d_2.b(first as Function1<*, *>, second as Activity)
            }
        }
    }

    /**
     * Runs after the property declarations and copies the primary-constructor arguments into the
     * fields; the secondary constructor reaches it through this(...).
     */
    init {
        this.first = first
        this.second = second
    }
}
