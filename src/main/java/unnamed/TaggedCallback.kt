/*
 * Lets one object serve many callback interfaces: each override casts target to the type it needs
 * and forwards the call to target or to the listener passed in. Where one interface method serves
 * several uses (onMessage, attachCompleter, invoke, then), kind picks the branch, and any unlisted
 * kind falls to a default branch; the other overrides ignore kind. A target or argument of the
 * wrong type for the branch throws ClassCastException at the cast. Several branches finish later:
 * message replies, task results and future completers are handed on and completed after the method
 * returns.
 */
package unnamed

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.camera.core.m_2

import binding.Binding

import bundles.BundleForwarder

import camerasession.SessionController
import camerasession.SessionHandle
import app.dispatch6.SwitchRunnable

import capture.CaptureTracker

import com.google.android.gms.common.internal.n_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.v_2
import com.google.firebase.auth.MultiFactor
import com.google.firebase.auth.MultiFactorAssertion
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.messaging.FirebaseMessaging

import authfactors.FactorResolver
import authfactors.PhoneFactorAssertion
import authfactors.SecretHolder

import autherrors.AuthLookupException

import connector.EventReceiver

import droppedlogs.DroppedLog

import encoding.PayloadEncoding

import eventstore.LocalEventStore

import futureadapter.FutureAdapter

import futurechain.FutureChain

import futuresource.SourceFuture

import inputcontent.ContentCommitListener
import inputcontent.InputContent

import io.flutter.plugins.camera.o0_2
import io.flutter.plugins.camera.y_2
import io.flutter.plugins.firebase.auth.i1_2
import io.flutter.plugins.firebase.auth.l_2
import io.flutter.plugins.firebase.auth.o1_2
import io.flutter.plugins.firebase.auth.q_2
import io.flutter.plugins.firebase.auth.r_2
import io.flutter.plugins.firebase.auth.t_2
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import mediacommon.MediaDetails
import mediacommon.PlayerEvents
import mediacommon.TrackState

import mediaplayer.PlaybackSession
import mediaplayer.PlaybackSnapshot
import mediaplayer.PlayerImpl

import mediautil.ListenerList
import mediautil.ValueSink

import messagechannel.MessageChannel
import messagechannel.Reply

import player.ExoPlayerCore
import player.LoadingSnapshot

import playerseek.BinarySeeker
import playerseek.StreamInfo

import playertext.Cues

import playerutil.BuildInfo
import playerutil.EventFlags
import playerutil.ListenerGroup

import pluginapi.ApiHandler
import pluginapi.GeneratedApi
import pluginapi.ReplyResult

import pluginexec.TaskRunnable

import remoteconfig.ConfigResult

import topics.TopicChange
import topics.TopicSync

import v4.Item

import viewsupport.ContentPayload
import viewsupport.ViewSupport

/**
 * Single callback object that serves many callback interfaces; [kind] selects
 * which behaviour runs and [target] is the object that behaviour works on.
 */
@Suppress("UNCHECKED_CAST")
class TaggedCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : MessageChannel.Handler<Any?>, FutureAdapter.Resolver<Any?>,
    m_2.e, ContentCommitListener, PlaybackSession.Callback, ListenerList.Event<Any?>, ValueSink<Any?>,
    LocalEventStore.Function<Any?, Any?>, ListenerGroup.FinishedEvent<Any?>,
    ListenerGroup.Event<Any?>, BinarySeeker.TimestampConverter, EventReceiver, SuccessContinuation<Any?, Any?>,
    Binding.Callback, y_2 {

    /**
     * Maps microseconds to a sample index as timeUs * sampleRate / 1,000,000, clamped into
     * 0..totalSamples-1. For example, 500000 µs at 44100 Hz gives 22050, which becomes 9999 if the
     * stream has only 10000 samples.
     */
    override fun timeToSample(timeUs: Long): Long {
        val info = target as StreamInfo
        return BuildInfo.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }

    /**
     * The value must be an Item; anything else fails the cast before it reaches target.
     */
    override fun accept(o: Any?) {
        (target as v_2.a_2<Any?>).c(o as Item)
    }

    /**
     * Walks the cursor from its current position, reading column 0 as a drop count and column 1 as
     * the log source, and records each row in the store as MESSAGE_TOO_OLD drops. An empty cursor
     * records nothing, and the result is always null.
     */
    override fun apply(`object`: Any?): Any? {
        val store = target as LocalEventStore
        val cursor = `object` as Cursor
        val encoding: PayloadEncoding = LocalEventStore.defaultEncoding
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.recordDrop(count, DroppedLog.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    /**
     * Wraps committed content in a ClipData payload with its link URI and extras, and offers it to
     * the target view. Returns true only when performReceiveContent returns null, and false when
     * the permission request throws.
     */
    override fun onCommitContent(content: InputContent, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        var extras = bundle
        // Flag bit 1 asks for read permission before the content is used.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            // If the permission request throws, the content is not delivered at all.
            try {
                content.impl.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val parcelable = content.impl.unwrap() as Parcelable
            // Copies the caller's bundle rather than writing into it, or creates one if none was
            // given, before adding the unwrapped content info under the androidx key.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val impl: InputContent.Impl = content.impl
        val data = ClipData(impl.description, ClipData.Item(impl.getContentUri()))
        // API 31 and newer get the Api31Builder and older releases the LegacyBuilder; both receive
        // the same clip and the same source value 2.
        val builder: ContentPayload.Builder =
            if (Build.VERSION.SDK_INT >= 31) ContentPayload.Api31Builder(data, 2) else ContentPayload.LegacyBuilder(data, 2)
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(extras)
        return ViewSupport.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Decodes a channel message for the API held in target. Kinds 0, 26, 27 and 28 each pick a
     * host call, and every other kind takes the last branch. Each branch answers through reply,
     * some only after a task finishes.
     */
    override fun onMessage(`object`: Any?, reply: Reply<Any?>) {
        val owner = target
        when (kind) {
            0 -> {
                val api = owner as ToggleApi
                // Any Throwable from isEnabled is caught and wrapped, so a reply is sent on both
                // success and failure.
                val list: List<Any?> = try {
                    yh.o_2.v(api.isEnabled())
                } catch (e: Throwable) {
                    ApiErrors.wrapError(e)
                }
                reply.reply(list)
                return
            }
            26 -> {
                val api = owner as t_2.h_2
                val list = ArrayList<Any?>()
                // Arguments are positional: verification id, then phone info, then multi-factor
                // session id, and any of them may be null.
                val args = `object` as ArrayList<*>
                val verificationId = args[0] as String?
                val phoneInfo = args[1] as t_2.x_2?
                val multiFactorSessionId = args[2] as String?
                val result = i1_2(list, reply)
                // The resolver is looked up by verification id. An unknown id passes an exception
                // with the message "Resolver not found" to result, and no sign-in is attempted.
                val resolver = q_2.c[verificationId] as FactorResolver?
                if (resolver == null) {
                    result.b(
                        l_2.c(
                            Exception(
                                "Resolver not found"
                            )
                        )
                    )
                } else {
                    val assertion: MultiFactorAssertion?
                    if (phoneInfo != null) {
                        val credential: PhoneAuthCredential = PhoneAuthProvider.getCredential(
                            phoneInfo.a,
                            phoneInfo.b
                        )
                        n_2.j(credential)
                        assertion = PhoneFactorAssertion(credential)
                    } else {
                        assertion = q_2.d[multiFactorSessionId] as MultiFactorAssertion?
                    }
                    resolver.resolveSignIn(assertion)
                        .addOnCompleteListener(io.flutter.plugins.firebase.auth.e(result, 3))
                }
                return
            }
            27 -> {
                val api = owner as t_2.l_2
                val list = ArrayList<Any?>()
                val args = `object` as ArrayList<*>
                val firebaseAppName = args[0] as String?
                val languageCode = args[1] as String?
                val tenantId = args[2] as String?
                val holder = r_2.a[firebaseAppName] as SecretHolder
                // The two-argument generate is used only when both language code and tenant id are
                // given; if either is null, the no-argument form runs. Its value is the only
                // element of the reply.
                list.add(
                    0,
                    if (languageCode != null && tenantId != null) holder.generate(
                        languageCode,
                        tenantId
                    ) else holder.generate()
                )
                reply.reply(list)
                return
            }
            28 -> {
                val api = owner as t_2.m_2
                val list = ArrayList<Any?>()
                val args = `object` as ArrayList<*>
                val appName = args[0] as t_2.b_2?
                val mfaEnrollmentId = args[1] as String?
                val result = o1_2(list, reply)
                val multiFactor: MultiFactor
                // A failed lookup passes its exception to result and returns early, so unenroll is
                // never attempted.
                try {
                    multiFactor = q_2.a(appName)
                } catch (e: AuthLookupException) {
                    result.b(l_2.c(e))
                    return
                }
                multiFactor.unenroll(mfaEnrollmentId)
                    .addOnCompleteListener(io.flutter.plugins.firebase.auth.h_2(result, 3))
                return
            }
            else -> {
                // In the default branch, the work runs on FlutterFirebasePlugin's cached thread
                // pool and completeWith links the completion source to the reply. As a result,
                // onMessage returns before any answer is sent.
                val api = owner as GeneratedApi.HostApi
                val list = ArrayList<Any?>()
                val firebaseAppName = (`object` as ArrayList<*>)[0] as String?
                val result = ReplyResult(list, reply)
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(TaskRunnable(7, firebaseAppName, source))
                ApiHandler.completeWith(source, result)
                return
            }
        }
    }

    /**
     * Wraps the flags in an events object and passes it, together with the core's player, to the
     * listener given as the argument.
     */
    override fun onIterationFinished(`object`: Any?, flags: EventFlags) {
        val core = target as ExoPlayerCore
        val listener = `object` as od.x0_2.c_2
        val counter = ExoPlayerCore.counter
        val events = od.x0_2.b_2(flags)
        listener.onEvents(core.player, events)
    }

    /**
     * Passes the bundle, null included, straight to the forwarder's delegate.
     */
    override fun receive(bundle: Bundle?) {
        val forwarder = target as BundleForwarder
        forwarder.delegate.receive(bundle)
    }

    /**
     * Stores or schedules the completer according to kind and returns a label naming the pending
     * operation. Kinds other than 1, 2 and 4 chain the completer to a SourceFuture target instead.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            1 -> {
                val controller = target as SessionController
                // The session update runs later on the controller's executor, so the label is
                // returned before the completer is used.
                val runnable: Runnable = SwitchRunnable(0, controller, completer)
                controller.executor.execute(runnable)
                return "updateSessionConfigAsync"
            }
            2 -> {
                val session = target as SessionHandle
                // Holding session.lock keeps the check on releaseCompleter and the store into it
                // together, relative to other code holding that lock.
                synchronized(session.lock) {
                    kotlin.jvm.internal.j_2.C("Release completer expected to be null", session.releaseCompleter == null)
                    session.releaseCompleter = completer
                    return "Release[session=$session]"
                }
            }
            4 -> {
                val tracker = target as CaptureTracker
                tracker.completer = completer
                return "CaptureCompleteFuture"
            }
        }
        val future = target as SourceFuture
        FutureChain.propagate(false, future, completer, dg.a_2.I())
        return "nonCancellationPropagating[$future]"
    }

    /**
     * Delivers one player event to the listener passed as obj, taking the event's data from
     * target. Kind picks the listener type and method, and any unlisted kind goes to the
     * playeranalytics callback.
     */
    override fun invoke(obj: Any?) {
        val owner = target
        when (kind) {
            16 -> {
                val snapshot = owner as LoadingSnapshot
                val listener = obj as od.x0_2.c_2
                val counter = ExoPlayerCore.counter
                // Both loading callbacks receive the same isLoading value.
                listener.onLoadingChanged(snapshot.isLoading)
                listener.onIsLoadingChanged(snapshot.isLoading)
                return
            }
            17 -> {
                val cues = owner as Cues
                (obj as od.x0_2.c_2).onCues(cues)
                return
            }
            8 -> {
                val snapshot = owner as PlaybackSnapshot
                val listener = obj as PlayerEvents.Listener
                val counter = PlayerImpl.counter
                listener.onParametersChanged(snapshot.parameters)
                return
            }
            9 -> {
                val details = owner as MediaDetails
                val listener = obj as PlayerEvents.Listener
                val counter = PlayerImpl.counter
                listener.onMediaInfoChanged(details)
                return
            }
            10 -> {
                // Media info is read from the outer player when the event fires, not when this
                // callback was created.
                val componentListener = owner as PlayerImpl.ComponentListener
                (obj as PlayerEvents.Listener).onMediaInfoChanged(componentListener.outer.mediaInfo)
            }
            11 -> (obj as PlayerEvents.Listener).onTrackStateChanged(owner as TrackState)
            // Kind 12 and the default branch call onEvent on analytics callbacks from two
            // different packages and never read target.
            12 -> (obj as mediaanalytics.AnalyticsCallback)
                .onEvent()
            else -> (obj as playeranalytics.AnalyticsCallback)
                .onEvent()
        }
    }

    /**
     * Ignores the error code and message it receives and always passes target the same
     * setFocusPointFailed error.
     */
    override fun onError(errorCode: String, errorMessage: String) {
        val result = target as o0_2.s_2
        result.b(o0_2.d_2("setFocusPointFailed", "Could not set focus point.", null))
    }

    /**
     * Kind 21 queues a topic change and returns a task that is still pending; every other kind
     * returns an already completed task holding target.
     */
    override fun then(`object`: Any?): Task<Any?> {
        val owner = target
        return when (kind) {
            21 -> {
                val topic = owner as String
                val sync = `object` as TopicSync
                val messagingStore: com.google.firebase.messaging.a_2? = FirebaseMessaging.m
                // The change is added to the pending queue in serialized form, under the queue's
                // lock, before it is registered with its completion source. This means it is
                // already queued when startSync runs.
                val change = TopicChange("U", topic)
                val queue = sync.store
                synchronized(queue) { queue.pending.add(change.serialized) }
                val source = TaskCompletionSource<Void>()
                sync.addPendingOperation(change, source)
                val task = source.task
                sync.startSync()
                task as Task<Any?>
            }
            else -> {
                val response = owner as com.google.firebase.remoteconfig.internal.b_2.a_2
                val configResult = `object` as ConfigResult
                val intervals = com.google.firebase.remoteconfig.internal.b_2.j
                // The ConfigResult argument is only cast; the result is the target response
                // wrapped in an already finished task.
                Tasks.forResult<Any?>(response)
            }
        }
    }

}
