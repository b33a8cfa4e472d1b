/*
 * Wraps a target and a kind code in one Runnable so that many single-object actions can be posted
 * through one class. run() switches on the code, casts target to the type that branch expects and
 * makes one call on it. A kind paired with the wrong target type fails with ClassCastException
 * when it runs, not when it is built. Unlisted codes fall to the else branch, which refreshes a
 * LyricsShowView.
 */
package app.dispatch

import ai.brarelio.ar.BrareLio

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.o1_2
import androidx.camera.core.n_2
import androidx.camera.core.s_2
import androidx.fragment.app.f0_2

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.l_2
import com.ryanheise.audioservice.AudioService
import com.selvoza.v3.R

import activity.BackHandlingActivity
import callback.AcceptCallback
import channel.PlatformChannel
import cleanup.CloseRegistry
import cleanup.Closer
import collections.EmptyItems
import deferred.DeferredTask
import drm.SessionManager
import engine.EngineStartup
import layout.LayoutState
import metrics.TraceRecord
import playback.PlaybackService
import prefs.PreferencesQueue
import unnamed.IndexedRunnable
import worker.WorkerHost

import io.flutter.plugins.camera.o0_2

import zalroria.ikara.ikarasdk.ui.widget.lyrics.LyricsShowView

import java.util.ArrayList

/** Runs one of several posted actions on [target], chosen by [kind]. */
class TypedRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
  override fun run() {
    when (kind) {
      0  -> { BrareLio.b(target as BrareLio) }
      1  -> {
        val activity = target as BackHandlingActivity
        // The back press is ignored only for two exceptions matched by their exact message: the
        // IllegalStateException after state is saved, and the NullPointerException from a missing
        // fragment host handler. Any other message is rethrown.
        try { activity.onBackPressed() }
        catch (e: IllegalStateException) { if (e.message != "Can not perform this action after onSaveInstanceState") throw e }
        catch (e: NullPointerException) {
          if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") throw e }
      }
      2  -> { (target as o1_2).c(false) }
      3  -> { (target as androidx.camera.core.impl.j_2).a() }
      4  -> { (target as n_2).a() }
      5  -> {
        val useCase = target as s_2
        val q = s_2.s
        useCase.z()
      }
      6  -> { (target as DeferredTask).runDeferred() }
      7  -> { (target as androidx.emoji2.text.g_2.b_2).c() }
      8  -> {
        f0_2.c(View.INVISIBLE, target as ArrayList<View>)
      }
      9  -> { (target as AcceptCallback<LayoutState>).accept(LayoutState(EmptyItems.instance)) }
      10 -> {
        val host = target as WorkerHost
        // Posts a follow-up IndexedRunnable with code 18 onto the host's executor instead of
        // running it inline.
        host.executor.post(IndexedRunnable(host, 18))
      }
      11 -> {
        val reference = target as SessionManager.SessionReference
        // The released flag makes this run only once: the session is released and the reference
        // unregistered, and a second run does nothing. It also makes a later KeyedRunnable kind 28
        // skip acquiring a session.
        if (!reference.released) {
          reference.session?.release(reference.dispatcher)
          reference.`this$0`.references.remove(reference)
          reference.released = true
        }
      }
      12 -> { FirebaseFunctions.d(target as Context) }
      13 -> {
        val queue = target as PreferencesQueue
        // Holds the set's lock while iterating, so code that locks the same set cannot change it
        // mid-loop. Each item is followed by the separator, so items a and b with separator ';'
        // become 'a;b;'. commit() writes synchronously on the calling thread.
        synchronized(queue.items) {
          val set = queue.items
          val e = queue.preferences.edit()
          val key = queue.key
          val sb = StringBuilder()
          for (s in set) {
            sb.append(s)
            sb.append(queue.separator)
          }
          e.putString(key, sb.toString()).commit()
          return
        }
      }
      14 -> {
        val trace = target as AppStartTrace
        // Runs its body once: the first run assigns q, so later runs skip it. The first subtrace
        // lasts q.b minus e().b. A second subtrace, lasting a().b minus e().b, is added only when
        // h is non-null.
        if (trace.q == null) {
          trace.q = l_2()
          val builder = TraceRecord.newBuilder()
          builder.setName("_experiment_onDrawFoQ")
          builder.setStartTimeUs(trace.e().a)
          val startTime = trace.e()
          val drawTime = trace.q
          builder.setDurationUs(drawTime.b - startTime.b)
          val record = builder.build()
          val metric = trace.e_3
          metric.addSubtrace(record)
          if (trace.h != null) {
            val classLoadBuilder = TraceRecord.newBuilder()
            classLoadBuilder.setName("_experiment_procStart_to_classLoad")
            classLoadBuilder.setStartTimeUs(trace.e().a)
            val processStart = trace.e()
            val classLoadTime = trace.a()
            classLoadBuilder.setDurationUs(classLoadTime.b - processStart.b)
            metric.addSubtrace(classLoadBuilder.build())
          }
          // Records the foreground flag as a string attribute and t as the onDrawCount counter,
          // then adds the session and passes the metric to g.
          val foreground = if (trace.v) "true" else "false"
          metric.copyOnWrite()
          TraceRecord.mutableAttributes(metric.instance).put("systemDeterminedForeground", foreground)
          metric.putCounter(trace.t, "onDrawCount")
          val session = trace.r.a()
          metric.copyOnWrite()
          TraceRecord.addSession(metric.instance, session)
          trace.g(metric)
        }
      }
      15 -> {
        val closer = target as Closer
        val q = CloseRegistry.shared
        // Exceptions from close are swallowed, so a failing closer does not escape this runnable.
        try { closer.close() } catch (ignored: Exception) {}
      }
      16 -> {
        val callback = target as com.opensource.svgaplayer.c_2.b_2?
        val q = com.opensource.svgaplayer.c_2.c
        // A null callback is allowed, and then nothing runs.
        if (callback != null) { callback.onError() }
      }
      17 -> {
        val service = target as AudioService
        val q = AudioService.y
        // Posts the notification built by j() only while v is set.
        if (service.v) {
          (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(1124, service.j())
        }
      }
      // Completes the platform channel reply with a null result.
      18 -> { (target as PlatformChannel.Reply).success(null) }
      19 -> { com.smartlook.b_2.b(target as com.smartlook.b_2) }
      20 -> {
        // Shows a short toast with a string resource, so target must be an Activity.
        Toast.makeText(target as Activity, (target as Activity).getString(R.string.msg_run_background), Toast.LENGTH_SHORT).show()
      }
      21 -> { (target as PlaybackService.PendingAction).perform() }
      22 -> { (target as EngineStartup).loader.flutterJni.prefetchDefaultFontManager() }
      23 -> { (target as o0_2.s_2).a() }
      else -> { LyricsShowView.refreshView(target as LyricsShowView) }
    }
  }
}
