/*
 * Runs one of many unrelated deferred actions, chosen by the integer kind given at construction,
 * on the target and payload stored with it. Each branch casts target and payload to the types it
 * expects, so a mismatched pair fails with ClassCastException when run() executes, not at
 * construction. Several branches wrap their work in CrashShield: they do nothing when the shield
 * reports the owning object as crashing, and they pass any Throwable to handleThrowable instead of
 * letting it escape. Any kind without its own branch falls through to the preferences
 * initialisation at the end.
 */
package app.dispatch6

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair

import androidx.fragment.app.SpecialEffectsController

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.database.DataSnapshot
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.FirebaseMessaging

import app.dispatch.KeyedRunnable

import appevents.AccessTokenAppId
import appevents.AnonymousIdStore
import appevents.AppEventQueue
import appevents.AppEventStore
import appevents.InstallReferrerStore
import appevents.SessionEvents
import audio.AudioEventListener
import audio.AudioRenderer
import audio.AudioSink
import checks.Assertions
import codeless.ViewIndexer
import compat.StateCallbackCompat
import drm.DrmEventListener
import eventutil.EventRequestJson
import fcm.Metadata
import lazyinit.LazySet
import media.TrackFormat
import mediasource.PlaybackSource
import perfconfig.DeviceCacheManager
import player.DecoderCounters
import player.MediaSourceList
import player.PlaybackException
import player.PlayerInternal
import player.PlayerMessage
import playback.MediaSourceRegistry
import playback.PlaybackInternal
import playback.PlayerImpl
import playback.PlaylistTimeline
import processing.ProcessingRequest
import reportmodel.CrashReport
import reports.ReportQueue
import sdkcore.LoggingBehavior
import sdkcore.SdkException
import sdkinternal.AttributionIdentifiers
import sdkinternal.SdkLogger
import sessionevents.SessionEventListener
import shield.CrashShield
import source.MediaSource
import suggestions.SuggestedEventLogger
import translog.Logging
import transport.Priority
import transport.Transport
import transportruntime.TransportContext
import transportruntime.TransportImpl
import transportruntime.TransportRuntime
import util.PlayerLog
import video.VideoEventListener
import videoevents.VideoRendererEventListener
import videoevents.VideoSize

import java.util.Arrays
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CountDownLatch

import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several small deferred actions, chosen by [kind], on [target] with [payload].
 */
class DispatchRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val sw = target as ProcessingRequest
                throw NullPointerException()
            }
            15 -> {
                val ti = target as VideoEventListener.EventDispatcher
                // Forwards the payload straight to the dispatcher's listener; kinds 14, 10 and 24
                // follow the same pattern with an error, decoder counters and a video size.
                ti.listener.onFormat(payload as TrackFormat)
            }
            14 -> {
                val ti = target as VideoEventListener.EventDispatcher
                ti.listener.onError(payload as Exception)
            }
            3 -> {
                val e = target as androidx.camera.core.q_2.e
                val img = payload as androidx.camera.core.q_2.d_2
                e.b(img)
            }
            2 -> {
                val y = target as androidx.camera.core.k
                val v = payload as androidx.camera.core.impl.z0_2.a_2
                v.c(y)
            }
            1 -> {
                // onActive
                val cb = target as StateCallbackCompat.DispatchingCallback
                val s = payload as CameraCaptureSession
                cb.callback.onActive(s)
            }
            0 -> {
                val cb = target as androidx.camera.core.impl.j_2
                val c2 = payload as androidx.camera.core.impl.l_2
                cb.c(c2)
            }
            8 -> {
                // The target is only cast; the message is delivered through the static
                // PlayerInternal.deliverMessage.
                val fcm = target as PlayerInternal
                val rm = payload as PlayerMessage
                try {
                    PlayerInternal.deliverMessage(rm)
                } catch (e: PlaybackException) {
                    PlayerLog.error("Unexpected error delivering message on external thread.", e)
                    // Rethrown unchecked, so a delivery failure escapes run() on the external
                    // thread after it is logged.
                    throw RuntimeException(e)
                }
            }
            9 -> {
                val cas0 = target as MediaSourceList.ForwardingEventListener
                val entry = payload as Pair<*, *>
                val fcm = cas0.owner
                // The pair's first element is passed as a nullable Int and its second as a
                // nullable period id; kind 22 does the same through MediaSourceRegistry.
                fcm.eventListener.onPeriodEvent(entry.first as Int?, entry.second as MediaSource.MediaPeriodId?)
            }
            10 -> {
                val ti = target as AudioEventListener.EventDispatcher
                ti.listener.onDecoderCounters(payload as DecoderCounters)
            }
            11 -> {
                val po = target as AudioSink.Listener
                val info = payload as AudioSink.SinkConfig
                // The listener must be AudioRenderer.SinkListener; the sink config is re-posted as
                // a kind-13 KeyedRunnable on the owner's event-dispatcher handler.
                val r4 = po as AudioRenderer.SinkListener
                val player = r4.owner
                val l = player.eventDispatcher
                val hndler: Handler? = l.handler
                // With no handler, the sink config is silently dropped.
                if (hndler != null) {
                    hndler.post(KeyedRunnable(13, l, info))
                }
            }
            12 -> {
                val ti = target as DrmEventListener.EventDispatcher
                (payload as DrmEventListener).onDrmEvent(ti.windowIndex, ti.mediaPeriodId)
            }
            13 -> {
                android.support.v4.media.a_2.k(target)
                throw NullPointerException()
            }
            16 -> {
                val ctx = target as Context
                val applicationId = payload as String
                val l = com.facebook.g_2.a
                run {

                    val closure = run {
                        CrashShield.isObjectCrashing(l)
                    }
                    if (!closure) {
                        try {
                            try {
                                val att = AttributionIdentifiers.Factory.fromContext(ctx)

                                val pref =
                                    ctx.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)

                                // For example, application id "123" gives the key "123ping" and
                                // the request path "123/activities".
                                val pingKey = "${applicationId}ping"
                                // 0 means no ping has been recorded yet; only then can this run
                                // write a timestamp.
                                val lastPing = pref.getLong(pingKey, 0)

                                val postParams: JSONObject = try {
                                    EventRequestJson.forActivity(
                                        EventRequestJson.ActivityType.MOBILE_INSTALL_EVENT,
                                        att,
                                        AnonymousIdStore.getAnonymousId(ctx),
                                        com.facebook.g_2.f(ctx),
                                        ctx
                                    )
                                } catch (je: JSONException) {
                                    throw SdkException("An error occurred while publishing install.", je)
                                }

                                val referrerData = InstallReferrerStore.Reader.getInstallReferrer()
                                // The referrer is added only when one is stored; otherwise the
                                // request goes out without that field.
                                if (referrerData != null) {
                                    postParams.put("install_referrer", referrerData)
                                }

                                val ggr = String.format("%s/activities", applicationId)

                                val postRequest =
                                    com.facebook.h_2.c_2.h(null, ggr, postParams, null)

                                // The timestamp is written only when no earlier ping exists and
                                // the result of postRequest.c() has a null c field, so later runs
                                // with a stored ping skip the write.
                                if (lastPing == 0L && postRequest.c().c == null) {
                                    val ed = pref.edit()
                                    ed.putLong(pingKey, System.currentTimeMillis())
                                    // apply() saves asynchronously; the new timestamp may reach
                                    // disk after this method returns.
                                    ed.apply()

                                    val logTag = com.facebook.g_2.b
                                    SdkLogger.Writer.log(
                                        LoggingBehavior.APP_EVENTS,
                                        logTag,
                                        "MOBILE_APP_INSTALL has been logged"
                                    )
                                }
                            } catch (e: Exception) {
                                // a failed install ping is ignored
                            }
                        } catch (n5: Throwable) {
                            CrashShield.handleThrowable(l, n5)
                        }
                    }
                }
            }
            18 -> {
                val frar = target as ViewIndexer
                val task = payload as TimerTask
                run {

                    val closure = run {
                        CrashShield.isObjectCrashing(ViewIndexer::class.java)
                    }
                    if (!closure) {
                        try {
                            try {
                                // Any earlier indexing timer is cancelled first, so only the timer
                                // created below remains running.
                                frar.indexingTimer?.cancel()
                                frar.lastIndexResult = null

                                val t = Timer()
                                // The task runs at once and then every 1000 ms. A
                                // java.util.TimerTask that was already scheduled makes this throw
                                // IllegalStateException, which the inner catch absorbs, leaving
                                // indexingTimer cleared.
                                t.scheduleAtFixedRate(task, 0, 1000)

                                frar.indexingTimer = t

                            } catch (e: Exception) {
                            }
                        } catch (n5: Throwable) {
                            CrashShield.handleThrowable(ViewIndexer::class.java, n5)
                        }
                    }
                }
            }
            7 -> {
                val sa = target as SpecialEffectsController
                val eventType = payload as SpecialEffectsController.b_2

                // The event type is removed from both collections b and c, whether or not either
                // one holds it.
                sa.b.remove(eventType)
                sa.c.remove(eventType)
            }
            17 -> {
                val mAccessTokenAppId = target as AccessTokenAppId
                val mEvents = payload as SessionEvents

                run {
                    val closure = run {
                        CrashShield.isObjectCrashing(AppEventQueue::class.java)
                    }

                    if (!closure) {
                        try {
                            // Saves the session events under their access-token/app id pair;
                            // failures go to the shield and are not rethrown.
                            AppEventStore.persistEvents(mAccessTokenAppId, mEvents)
                        } catch (n5: Throwable) {
                            CrashShield.handleThrowable(AppEventQueue::class.java, n5)
                        }
                    }
                }
            }
            21 -> {
                val dmp = target as PlayerImpl
                val h = payload as PlaybackInternal.PlaybackInfoUpdate
                // Acknowledged operations are subtracted from the pending count; for example, 3
                // pending minus 2 acknowledged leaves 1, so only the discontinuity and reason are
                // recorded and the playback info is not applied yet.
                dmp.pendingOperationAcks -= h.operationAcks
                val remainingAcks = dmp.pendingOperationAcks
                if (h.positionDiscontinuity) {
                    // A discontinuity reason is kept until the count reaches zero, so the latest
                    // reason from any partial update is the one reported.
                    dmp.pendingDiscontinuityReason = h.discontinuityReason
                    dmp.hasPendingDiscontinuity = true
                }

                if (h.hasPlayWhenReadyChangeReason) {
                    dmp.pendingPlayWhenReadyChangeReason = h.playWhenReadyChangeReason
                }

                if (remainingAcks == 0) {
                    val i1 = h.playbackInfo.timeline

                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset to -1 and 0.
                    if (!dmp.playbackInfo.timeline.isEmpty() && i1.isEmpty()) {
                        dmp.maskingWindowIndex = -1
                        dmp.maskingWindowPositionMs = 0L
                    }

                    if (!i1.isEmpty()) {
                        // A non-empty timeline must be a PlaylistTimeline; its child timelines are
                        // copied by index onto the holders, and checkState fails if the counts
                        // differ.
                        val obtainedMediaSources = Arrays.asList(*(i1 as PlaylistTimeline).timelines)

                        Assertions.checkState(obtainedMediaSources.size == dmp.mediaSourceHolders.size)

                        for (index1 in obtainedMediaSources.indices) {
                            dmp.mediaSourceHolders[index1].timeline = obtainedMediaSources[index1]
                        }
                    }

                    var positionDiscontinuity = true
                    // This stays as the reported position unless a real discontinuity is computed
                    // below.
                    var windowPosMs = -9223372036854775807L
                    if (dmp.hasPendingDiscontinuity) {
                        // A pending discontinuity is dropped when the period is unchanged and the
                        // requested content position equals the current position.
                        if (h.playbackInfo.periodId == dmp.playbackInfo.periodId &&
                            h.playbackInfo.requestedContentPositionUs == dmp.playbackInfo.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!i1.isEmpty() && !h.playbackInfo.periodId.isAd()) {
                                val positionMs = h.playbackInfo.requestedContentPositionUs

                                val adInTimeline = dmp.period

                                // dmp.period is reused as the output object that getPeriodByUid
                                // fills in.
                                i1.getPeriodByUid(h.playbackInfo.periodId.periodUid, adInTimeline)

                                // Adds the period's offset in its window; for example, a requested
                                // position of 5000000 plus an offset of 1000000 gives 6000000.
                                windowPosMs = positionMs + adInTimeline.positionInWindowUs
                            } else {
                                // For an ad period or an empty timeline, the requested content
                                // position is used unchanged.
                                windowPosMs = h.playbackInfo.requestedContentPositionUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }

                    // The flag is cleared before the update, so the next batch starts without a
                    // pending discontinuity.
                    dmp.hasPendingDiscontinuity = false

                    dmp.updatePlaybackInfo(
                        h.playbackInfo, 1, dmp.pendingPlayWhenReadyChangeReason, false,
                        positionDiscontinuity, dmp.pendingDiscontinuityReason, windowPosMs, -1, false
                    )
                }
            }
            5 -> {
                android.support.v4.media.a_2.k(target)
                throw NullPointerException()
            }
            19 -> {
                val event = target as String
                val buttonText = payload as String
                val done = SuggestedEventLogger.Recorder.processEvent(event, buttonText, FloatArray(0))
            }
            22 -> {
                val av6 = target as MediaSourceRegistry.ForwardingEventListener
                val propChange = payload as Pair<*, *>
                val dispatchable = av6.owner
                dispatchable.eventListener.onPeriodEvent(propChange.first as Int?, propChange.second as PlaybackSource.PeriodId?)
            }

            23 -> {
                val ldc = target as SessionEventListener.EventDispatcher
                val layoutChange = payload as SessionEventListener
                layoutChange.onSessionEvent(ldc.windowIndex, ldc.mediaPeriodId)
            }
            20 -> {
                val scheduler: JobService = target as JobInfoSchedulerService
                val javaBean = payload as JobParameters

                val javaBean2 = javaBean

                val booler = false

                // Passing false to jobFinished tells the scheduler that the job needs no
                // reschedule.
                scheduler.jobFinished(javaBean2, booler)
            }
            24 -> {
                val topApplication = target as VideoRendererEventListener.EventDispatcher
                val dimensionChange = payload as VideoSize

                topApplication.listener.onVideoSizeChanged(dimensionChange)
            }
            25 -> {
                val preconnectText = target as LazySet

                val snore = payload as Provider<*>

                var mincapValue: Any? = snore
                // Locks on the set so the check of values and the add happen together, without
                // another thread filling values in between.
                synchronized(preconnectText) {
                    val set: MutableSet<Any?>
                    // Before values exist, the provider itself is stored in providers. After
                    // values exist, the provider is resolved with get() and its result goes into
                    // values.
                    if (preconnectText.values == null) {
                        set = preconnectText.providers as MutableSet<Any?>
                    } else {
                        set = preconnectText.values as MutableSet<Any?>
                        mincapValue = snore.get()
                    }
                    set.add(mincapValue)
                }
            }
            26 -> {
                val dip = target as ReportQueue
                val cd = payload as CountDownLatch

                try {
                    val generic: Transport<CrashReport> = dip.transport
                    val priority: Priority = Priority.HIGHEST
                    // Only a TransportImpl can be forced: its context is raised to HIGHEST
                    // priority and handed to the uploader with attempt number 1.
                    if (generic is TransportImpl<*>) {
                        val toPreconnect: TransportContext = generic.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.logAndUpdateState(toPreconnect, 1)
                    } else if (Log.isLoggable(Logging.getTag("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", generic)
                    }
                } catch (iae: SQLException) {
                }

                // Counted down after the attempt whether or not an SQLException was caught, so a
                // thread waiting on the latch is released in both cases.
                cd.countDown()
            }
            27 -> {
                val listener = target as TaskCompletionSource<DataSnapshot?>
                // trySetResult does not throw if the task was already completed elsewhere; the
                // second result is then ignored.
                listener.trySetResult(payload as DataSnapshot?)
            }
            28 -> {
                clearToken()
            }
            else -> {
                val ren = target as DeviceCacheManager
                // Kind 6 and any other unlisted kind reach this branch, so its target and payload
                // casts must match.
                val context = payload as Context?

                val renPrefs: SharedPreferences? = ren.sharedPref

                val closure = renPrefs == null

                // Preferences are opened once, in private mode 0, and only when none are set yet
                // and a context was given; otherwise nothing changes.
                if (closure && context != null) {
                    val ctx2 = context
                    val s3 = "FirebasePerfSharedPrefs"
                    val o = 0

                    val renPrefs2 = ctx2.getSharedPreferences(s3, o)

                    ren.sharedPref = renPrefs2
                }
            }
        }
    }

    /**
     * Deletes the messaging token: it first asks the server to delete it, then removes the cached
     * copy, and completes the given source with null or with the thrown exception.
     */
    private fun clearToken() {
        val gcm = target as FirebaseMessaging
        val firstSource = payload as TaskCompletionSource<Void?>

        try {
            val rpc = gcm.d
            val bundle = Bundle()

            bundle.putString("delete", "1")

            // The request carries delete=1, the default sender id and the scope "*". Tasks.await
            // blocks the calling thread until the reply arrives and throws if it is called on the
            // main thread.
            Tasks.await(rpc.extractResponse(rpc.startRpc(Metadata.getDefaultSenderId(rpc.app), "*", bundle)))

            val chateau = FirebaseMessaging.e(gcm.c)
            val subtype = gcm.f()
            val senderId = Metadata.getDefaultSenderId(gcm.a)

            // The stored token key is built from the subtype and sender id and removed under the
            // store's lock. commit() writes synchronously before the source is completed.
            synchronized(chateau) {
                val key = com.google.firebase.messaging.a_2.a(subtype, senderId)
                val editor = chateau.a.edit()
                editor.remove(key)
                editor.commit()
            }

            firstSource.setResult(null)
        } catch (yee: Exception) {
            // Any failure, including one from the server call, completes the source with that
            // exception instead of escaping run().
            firstSource.setException(yee)
        }
    }
}
