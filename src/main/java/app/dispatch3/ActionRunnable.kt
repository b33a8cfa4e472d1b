/*
 * Performs one of many unrelated deferred actions on a target object. The action is chosen by the
 * kind fixed at construction, and run() casts target to the type that branch needs, so a
 * mismatched pair throws ClassCastException when it runs. Most branches call a single method. The
 * longer ones count down a reference, fetch an app indexing setting, scan an activity's views,
 * assemble a startup trace or complete a task. State that lasts between runs lives in the targets
 * and in static registries such as AppIndexing and SessionRegistry.
 */
package app.dispatch3

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.Surface

import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.l0_2

import cache.CacheFuture

import camera.Attachment
import camera.CameraController
import camera.CameraImpl
import camera.SessionRegistry

import capture.CaptureHelper

import checks.LicenseChecker

import com.facebook.g_2
import com.facebook.h_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.b_2

import crash.CrashReporter

import indexing.AppIndexing

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale

import live.exit.musicplayer.MusicPlayer
import live.exit.musicplayer.`MusicPlayer$play$1`
import live.exit.musicplayer.MusicPlayerPluginImpl

import media.SampleWrapper

import metrics.AppState
import metrics.TraceRecord

import org.json.JSONArray

import overlay.OverlayController

import playback.PeriodImpl

import privacy.SensitiveViews

import refcount.RefCounter

import reporting.ErrorReporter

import safety.CrashGuard

import scan.ViewScanTask
import scan.ViewTraversal
import scan.ViewWatcher

import scheduler.PendingTask

import source.MediaPeriodImpl

import support.DeviceIdentifiers

import sync.SyncManager

import video.VideoController

import viewutil.ViewUtils

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatRoomDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenView

/** Runs one of several posted actions on [target], selected by [kind]. */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        // Kind 1 has no branch of its own, so it, a negative kind, or any kind above 28 reaches
        // the final else and must carry a GiftFullScreenView.
        when (kind) {
            0 -> {
                // A null field means there is nothing to do; otherwise the held runnable runs and
                // is cleared after run() returns, so if run() throws the field keeps its value.
                val executor = target as HostComponent.PendingRunnableExecutor
                val pending = executor.pendingRunnable
                if (pending != null) {
                    pending.run()
                    executor.pendingRunnable = null
                }
            }
            2 -> {
                val toolbar = target as Toolbar
                // Every step is null-safe: if m0 or its b is null, the branch does nothing.
                val menuHelper = toolbar.m0
                val popup = menuHelper?.b
                popup?.collapseActionView()
            }
            3 -> (target as CameraController).refresh()
            4 -> {
                val controllers = target as LinkedHashSet<*>
                // The set is cast unchecked, so every element must be an Attachment; each one is
                // passed to its own host's release().
                for (controller in controllers as Set<Attachment>) {
                    controller.host().release(controller)
                }
            }
            5 -> SessionRegistry.heldSurfaces.remove(target as l0_2)
            6 -> (target as androidx.camera.core.n_2).a()
            7 -> (target as Surface).release()
            8 -> {
                val stateCallback = target as CameraImpl.StateCallback
                // The open happens only if the camera is still PENDING_OPEN when this runs; any
                // other state at that moment makes the branch a no-op.
                if (stateCallback.outer.state == CameraImpl.InternalState.PENDING_OPEN) {
                    stateCallback.outer.open(false)
                }
            }
            // Only verifies the target's type.
            9 -> target as CaptureHelper
            10 -> (target as SampleWrapper).update()
            11 -> (target as MediaPeriodImpl).finishPrepare()
            12 -> {
                val reference = target as RefCounter
                // Decrements first, then acts on the new value: 1 becomes 0 and triggers the
                // release; 0 becomes -1 and throws IllegalStateException("-1"), leaving the count
                // at -1; 3 becomes 2 and nothing else happens.
                reference.count -= 1
                if (reference.count <= 0) {
                    if (reference.count < 0) throw IllegalStateException(reference.count.toString())
                    reference.releaser.release()
                }
            }
            13 -> (target as Function0<*>).invoke()
            14 -> (target as PendingTask).execute()
            15 -> {
                val applicationId = target as String
                // The branch is skipped while CrashGuard blocks AppIndexing; any Throwable from
                // the work below goes to CrashGuard.handle instead of leaving run().
                if (!CrashGuard.isBlocked(AppIndexing::class.java)) {
                    try {
                        val parameters = Bundle()
                        val appContext = g_2.a()
                        val anonymousId = DeviceIdentifiers.fetch(appContext)
                        // extinfo is a five-element JSON array in fixed order: model, identifier,
                        // "0", emulator flag and locale; a missing model or identifier becomes an
                        // empty string.
                        val contextName = JSONArray()
                        contextName.put(if (Build.MODEL != null) Build.MODEL else "")
                        contextName.put(if (anonymousId?.identifier() != null) anonymousId.identifier() else "")
                        contextName.put("0")
                        contextName.put(if (ViewUtils.isEmulator()) "1" else "0")
                        var locale: Locale? = null
                        // Any exception while reading the configured locale, or a null result,
                        // falls back to Locale.getDefault().
                        try {
                            locale = g_2.a().resources.configuration.locale
                        } catch (ignored: Exception) {
                        }
                        if (locale == null) locale = Locale.getDefault()
                        // Language and country are joined by an underscore, so en and US give
                        // en_US.
                        contextName.put("${locale.language}_${locale.country}")
                        val jsonContextName = contextName.toString()
                        parameters.putString("device_session_id", AppIndexing.deviceSessionId())
                        parameters.putString("extinfo", jsonContextName)
                        // An application id of 123 gives the path 123/app_indexing_session.
                        val response = h_2.c_2.i(
                            String.format(Locale.US, "%s/app_indexing_session", applicationId),
                            parameters, null
                        ).c().b
                        // A null response or a missing field counts as disabled.
                        AppIndexing.enabled.set(response?.optBoolean("is_app_indexing_enabled", false) == true)
                        if (!AppIndexing.enabled.get()) {
                            AppIndexing.activeSession = null
                        } else {
                            AppIndexing.viewIndexer?.schedule()
                        }
                        // Reached only when every earlier step succeeded; a Throwable skips this
                        // line and goes to CrashGuard.handle.
                        AppIndexing.requestInFlight = false
                    } catch (th: Throwable) {
                        CrashGuard.handle(AppIndexing::class.java, th)
                    }
                }
            }
            16 -> {
                val eventLogger = target as ViewScanTask
                if (!CrashGuard.isBlocked(ViewScanTask::class.java)) {
                    try {
                        val activityRef = eventLogger.activityRef
                        // Exceptions from the scan are swallowed here, so only non-Exception
                        // Throwables, or failures before this block, reach CrashGuard.handle.
                        try {
                            val rootView = ViewUtils.getRootView(activityRef.get() as Activity?)
                            val activity = activityRef.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (view in ViewTraversal.childViews(rootView)) {
                                    if (!SensitiveViews.isSensitive(view)) {
                                        val text = ViewTraversal.textOf(view)
                                        // Only text of 1 to 300 characters qualifies, so an empty
                                        // label or a 301-character block is skipped; each watcher
                                        // is tagged with the activity's localClassName.
                                        if (text.length > 0 && text.length <= 300) {
                                            ViewWatcher.attach(view, rootView, activity.localClassName)
                                        }
                                    }
                                }
                            }
                        } catch (e2: Exception) {
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handle(ViewScanTask::class.java, th)
                    }
                }
            }
            17 -> (target as VideoController).update()
            18 -> {
                val future = target as CacheFuture
                // A cancelled future is not read; otherwise any exception from get() goes to
                // ErrorReporter.report and does not leave run().
                if (!future.isCancelled) {
                    try {
                        future.get()
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }
            19 -> (target as PeriodImpl).finishPrepare()
            20 -> {
                val pendingDismiss = target as OverlayController
                // The animator starts first, then nextStep is scheduled with a delay argument of
                // 2000.
                pendingDismiss.animator.start()
                pendingDismiss.schedule(pendingDismiss.nextStep, 2_000L)
            }
            21 -> (target as SyncManager).setActive(false)
            22 -> {
                val messaging = target as FirebaseMessaging
                val eventManager = messaging.f
                val shouldEstablish: Boolean
                // d is read under the lock of the object from messaging.f, right after a() runs on
                // it; a null d falls back to isDataCollectionDefaultEnabled of messaging.a.
                synchronized(eventManager) {
                    eventManager.a()
                    shouldEstablish = eventManager.d ?: messaging.a.isDataCollectionDefaultEnabled
                }
                // n() is called only after that lock is released, and only when the resolved flag
                // is true.
                if (shouldEstablish) {
                    messaging.n()
                }
            }
            23 -> {
                val trace = target as AppStartTrace
                // Each start time comes from an a value and each duration is the difference of two
                // b values. With a().b = 100, j.b = 250, k.b = 300 and l.b = 400, the root lasts
                // 300, onCreate 150, onStart 50 and onResume 100.
                val clearTimingsBuilder = TraceRecord.newBuilder()
                clearTimingsBuilder.setName(b_2.APP_START_TRACE_NAME.toString())
                clearTimingsBuilder.setStartTime(trace.a().a)
                clearTimingsBuilder.setDuration(trace.l.b - trace.a().b)
                // Capacity 3 is the most subtraces ever added: onCreate always, onStart and
                // onResume only when trace.k is set.
                val subtraces = ArrayList<TraceRecord>(3)
                val createTraceTimingsBuilder = TraceRecord.newBuilder()
                createTraceTimingsBuilder.setName(b_2.ON_CREATE_TRACE_NAME.toString())
                createTraceTimingsBuilder.setStartTime(trace.a().a)
                createTraceTimingsBuilder.setDuration(trace.j.b - trace.a().b)
                subtraces.add(createTraceTimingsBuilder.build() as TraceRecord)
                if (trace.k != null) {
                    val ssTraceTimingsBuilder = TraceRecord.newBuilder()
                    ssTraceTimingsBuilder.setName(b_2.ON_START_TRACE_NAME.toString())
                    ssTraceTimingsBuilder.setStartTime(trace.j.a)
                    ssTraceTimingsBuilder.setDuration(trace.k.b - trace.j.b)
                    subtraces.add(ssTraceTimingsBuilder.build() as TraceRecord)
                    val sr = trace.k
                    val rr = trace.l
                    val srTraceTimingsBuilder = TraceRecord.newBuilder()
                    srTraceTimingsBuilder.setName(b_2.ON_RESUME_TRACE_NAME.toString())
                    srTraceTimingsBuilder.setStartTime(sr.a)
                    srTraceTimingsBuilder.setDuration(rr.b - sr.b)
                    subtraces.add(srTraceTimingsBuilder.build() as TraceRecord)
                }
                clearTimingsBuilder.copyOnWrite()
                TraceRecord.addSubtraces(clearTimingsBuilder.instance, subtraces)
                // The subtraces and the session from trace.r.a() are attached before the record is
                // built and passed to trace.b.c with FOREGROUND_BACKGROUND.
                val perfSession = trace.r.a()
                clearTimingsBuilder.copyOnWrite()
                TraceRecord.addSession(clearTimingsBuilder.instance, perfSession)
                trace.b.c(clearTimingsBuilder.build(), AppState.FOREGROUND_BACKGROUND)
            }
            24 -> {
                val taskSource = target as TaskCompletionSource<Any?>
                // Any Exception from these steps completes taskSource with that exception instead
                // of a null result.
                try {
                    val controller = CrashReporter.getInstance().core.controller
                    controller.reportDecision.trySetResult(false)
                    controller.decisionHandled.task
                    taskSource.setResult(null)
                } catch (e: Exception) {
                    taskSource.setException(e)
                }
            }
            25 -> {
                val licenseChecker = target as LicenseChecker
                licenseChecker.verify()
            }
            26 -> `MusicPlayer$play$1`.a(target as MusicPlayer)
            27 -> MusicPlayerPluginImpl.a(target as MusicPlayerPluginImpl)
            28 -> ChatRoomDialog.handlePosted(target as ChatRoomDialog)
            else -> GiftFullScreenView.handleDelayed(target as GiftFullScreenView)
        }
    }
}
