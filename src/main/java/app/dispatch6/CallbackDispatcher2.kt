/*
 * Lets one object stand in for many unrelated callback interfaces: each method casts the stored
 * target, and often its arguments, to the types that callback expects, then forwards the work. The
 * apply, invoke, onMethodCall and onError methods are each shared by several interfaces, and
 * branch on kind to decide which cast and action apply; the other methods ignore kind. The only
 * state is the two immutable constructor values, so one instance can be reused for repeated calls.
 * A target or argument of the wrong runtime type fails with a ClassCastException at the first
 * cast, before any side effect.
 */
package app.dispatch6

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Log
import android.view.Display
import android.view.ViewConfiguration

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.credentials.playservices.HiddenActivity

import autherrors.MultiFactorLookupException
import authinternal.AuthSession
import authinternal.PhoneFactorAssertion
import authinternal.SessionCredential
import background.CallableTask
import billing.ProductDetailsCallback
import billing.ProductEntry
import bridge.BridgeMessages
import bridge.BridgePlugin
import capture.SurfaceEntry
import codec.CodecInfo
import codec.CodecLookup

import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.PhoneAuthProvider

import common.ListenerList
import common.Logs
import completion.FutureBridge
import credentials.CredentialErrors
import dispatch.EventRelay
import engine.MediaPlayerImpl
import events.ListenerGroup
import eventstore.EventStore
import exo.PlayerControl
import exo.StreamFormat
import firebasehost.HostApiImpl
import firebasehost.ReplyResult
import frames.FrameReleaseTimer
import functional.Mapper
import futures.ResultFuture
import gesture.FlingHelper
import imagecapture.FrameCounter

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.imagepicker.`g_2$a`

import messaging.Channel
import messaging.ReplyHandle
import pickcontract.MediaPicker
import pickcontract.MultiMediaPicker
import pickrequest.PickRequest
import playback.PlaybackObserver
import purchases.BillingHelper
import source.SourceEventDispatcher
import source.TrackGroupInfo
import sourceinfo.SourceEventInfo
import sync.SyncCoordinator
import tracks.TrackChooser
import transform.Pipeline
import videoplayer.PlayerMessages
import videoplayer.PlayerPlugin

import java.util.UUID
import java.util.concurrent.ExecutionException

/**
 * Shared callback object; [kind] selects the branch for methods that several callbacks implement.
 */
class CallbackDispatcher2(val target: Any, val kind: Int) :
    Pipeline.Step,
    androidx.camera.core.h_2.h_3.c_2,
    FutureBridge.Attacher,
    Mapper,
    ListenerGroup.Event,
    TrackChooser.Candidate.Factory,
    ProductDetailsCallback,
    EventStore.DbFunction,
    ListenerList.Event,
    CodecLookup.Scorer,
    EventRelay.Action,
    io.flutter.plugins.camera.y_2,
    BridgePlugin.FailureSink,
    FlingHelper.VelocityLimit,
    Channel.Receiver,
    io.flutter.plugins.googlesignin.a_2.a_3,
    OnFailureListener,
    OnSuccessListener<Any>,
    FrameReleaseTimer.DisplayWatcher.Listener {

    /**
     * Kind 3 returns the SurfaceEntry's value and ignores state. Every other kind treats target as
     * an EventStore and state as an open SQLiteDatabase, runs two statements and returns null.
     */
    override fun apply(state: Any?): Any? {
        return when (kind) {
            3 -> (this.target as SurfaceEntry).value
            else -> {
                val store = this.target as EventStore
                val database = state as SQLiteDatabase
                // Removes every row of log_event_dropped before the upload time is stamped, so the
                // dropped counts restart from the moment being recorded.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                // The UPDATE has no WHERE clause, so every row gets the same value. The clock
                // reading is joined into the SQL text as a long: a reading of 5000 yields
                // "...last_metrics_upload_ms=5000".
                database.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                ).execute()
                null
            }
        }
    }

    /**
     * Builds one BasicCandidate per track of the group, in track order, pairing track i with
     * clip[i]. For a three-track group, candidates for indices 0, 1 and 2 are returned. clip must
     * hold at least creator.length entries, or the indexing throws.
     */
    override fun createTrackSelections(
        tab: Int,
        creator: TrackGroupInfo,
        clip: IntArray,
    ): com.google.common.collect.n0_2<*> {
        val settings = this.target as TrackChooser.Settings
        val builder = com.google.common.collect.v_2.a_2<TrackChooser.BasicCandidate>()
        for (i in 0 until creator.length) {
            builder.c(TrackChooser.BasicCandidate(tab, creator, i, settings, clip[i]))
        }
        return builder.g()
    }

    /**
     * Below API 26 this call does nothing. Otherwise it zeroes pendingCount while synchronized on
     * counter.lock, then calls onCountReset after the lock is released. zone is unused.
     */
    override fun j(zone: androidx.camera.core.h_2.g_2) {
        val counter = this.target as FrameCounter
        if (Build.VERSION.SDK_INT >= 26) {
            synchronized(counter.lock) {
                counter.pendingCount = 0
            }
            counter.onCountReset()
        }
    }

    /**
     * Only response code 0 posts new details. A failing code is logged with its debug message, and
     * any other non-zero code is dropped without logging or posting.
     */
    override fun onProductDetailsResponse(result: BillingResult, products: ArrayList<ProductEntry>) {
        val helper = this.target as BillingHelper
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        if (responseCode == 0) {
            helper.requestedProducts.size
            val details = helper.productDetails
            val value: Map<String, ProductEntry>
            // An empty product list still posts a value, so observers see cleared details rather
            // than the previous map.
            if (products.isEmpty()) {
                value = emptyMap()
            } else {
                val map = HashMap<String, ProductEntry>()
                value = map
                // Entries are keyed by productId, so when two entries share an id the later one
                // wins.
                for (product in products) {
                    map[product.productId] = product
                }
                map.size
                Log.wtf("ssss ", "productsWithProductDetails: " + (details.value as Map<*, *>?)?.size)
            }
            details.postValue(value)
        } else if (BillingHelper.ResponseCodes.isFailure(responseCode)) {
            Log.wtf("ssss ", "onProductDetailsResponse: $responseCode $debugMessage")
        }
    }

    override fun failWithMessage(message: String) {
        (this.target as TaskCompletionSource<*>).setException(Exception(message))
    }

    /**
     * Stores the finisher in reader.k while synchronized on reader.a, so it is written under the
     * same monitor other users of that object take. It returns a fixed label string in place of a
     * computed value.
     */
    override fun setCallback(callback: FutureBridge.Finisher): Any {
        val reader = this.target as androidx.camera.core.m_2
        synchronized(reader.a) {
            reader.k = callback
            return "ProcessingImageReader-close"
        }
    }

    /**
     * Kind 6 passes the target as a SourceEventInfo to a source listener. Kind 7 only notifies a
     * PlaybackObserver and never reads target. Any other kind treats target as a cue list for a
     * player listener.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            6 -> (p as SourceEventDispatcher.Listener).onSourceEvent(this.target as SourceEventInfo)
            7 -> (p as PlaybackObserver).notifyChanged()
            else -> {
                @Suppress("UNCHECKED_CAST")
                (p as PlayerControl.Listener).onCues(this.target as List<Nothing>)
            }
        }
    }

    /**
     * The future is expected to be complete, so get() returns or throws at once. Success calls
     * callback.a(). An ExecutionException reports the cause's message under code "exception", or a
     * null message when there is no cause.
     */
    override fun c(completedFuture: ResultFuture) {
        val callback = this.target as io.flutter.plugins.googlesignin.e.h_2
        try {
            completedFuture.get()
            callback.a()
        } catch (e: ExecutionException) {
            val cause = e.cause
            callback.b(io.flutter.plugins.googlesignin.e.a_2("exception", cause?.message))
        } catch (e: InterruptedException) {
            callback.b(io.flutter.plugins.googlesignin.e.a_2("exception", e.message))
            // Throwing InterruptedException clears the thread's interrupt flag, so the flag is set
            // again for code further up this thread to see.
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Each kind reads positional entries from an ArrayList of arguments and answers through
     * callback, either directly or through a reply wrapper built around result and callback.
     */
    override fun onMethodCall(method: Any?, callback: ReplyHandle) {
        when (kind) {
            19 -> {
                val result = ArrayList<Any?>()
                val args = method as ArrayList<*>
                val sessionKey = args[0] as String?
                val value = args[1] as String?
                val session = io.flutter.plugins.firebase.auth.r_2.a.get(sessionKey) as AuthSession?
                com.google.android.gms.common.internal.n_2.j(value)
                com.google.android.gms.common.internal.n_2.j(session)
                val credential = SessionCredential(value, session, null)
                // The credential is kept in a map under a fresh random UUID. Only that id string
                // goes back, as the sole item of the reply list, so later calls must pass the id
                // to reach the credential.
                val id = UUID.randomUUID().toString()
                io.flutter.plugins.firebase.auth.q_2.d.put(id, credential)
                result.add(0, id)
                callback.reply(result)
            }
            20 -> {
                val result = ArrayList<Any?>()
                val args = method as ArrayList<*>
                val app = args[0] as io.flutter.plugins.firebase.auth.t_2.b_2
                val assertion = args[1] as io.flutter.plugins.firebase.auth.t_2.x_2
                val displayName = args[2] as String?
                val reply = io.flutter.plugins.firebase.auth.l1_2(result, callback)
                // If the lookup throws, the error goes out through the reply wrapper, and the
                // method returns before any credential is built.
                val factor = try {
                    io.flutter.plugins.firebase.auth.q_2.a(app)
                } catch (e: MultiFactorLookupException) {
                    reply.b(e)
                    return
                }
                val credential = PhoneAuthProvider.getCredential(assertion.a, assertion.b)
                com.google.android.gms.common.internal.n_2.j(credential)
                // The outcome arrives asynchronously through the completion listener, which holds
                // the reply wrapper; nothing is replied on this thread.
                factor.a(PhoneFactorAssertion(credential), displayName)
                    .addOnCompleteListener(io.flutter.plugins.firebase.auth.g_2(reply, 3))
            }
            21 -> {
                val result = ArrayList<Any?>()
                val reply = ReplyResult(result, callback)
                val api = this.target as HostApiImpl
                val source = TaskCompletionSource<Any?>()
                // The same completion source goes to the pooled job and, along with the reply, to
                // completeWith. The method returns without waiting for the job.
                FlutterFirebasePlugin.cachedThreadPool.execute(io.flutter.plugins.camera.b_2(3, api, source))
                HostApiImpl.completeWith(source, reply)
            }
            24 -> {
                val result = ArrayList<Any?>()
                val args = method as ArrayList<*>
                val text = args[0] as String?
                val flag = args[1] as Boolean?
                val reply = io.flutter.plugins.googlesignin.k(result, callback)
                val api = this.target as io.flutter.plugins.googlesignin.c_2.b_2
                val task = CallableTask(1, api, text)
                val done = io.flutter.plugins.camera.j_2(api, reply, flag, text)
                // The task and the completion object are handed together to api.c.a. The text and
                // flag are also carried into the completion object.
                api.c.a(task, done)
            }
            25 -> {
                val result = ArrayList<Any?>()
                val args = method as ArrayList<*>
                val source = args[0] as io.flutter.plugins.imagepicker.l_2.l_3
                val options = args[1] as io.flutter.plugins.imagepicker.l_2.g_2
                val selection = args[2] as io.flutter.plugins.imagepicker.l_2.e
                val reply = io.flutter.plugins.imagepicker.m_2(result, callback)
                val delegate = (this.target as io.flutter.plugins.imagepicker.i_2).a()
                // Without a delegate, the reply is a "no_activity" error and nothing is launched.
                if (delegate == null) {
                    reply.b(
                        io.flutter.plugins.imagepicker.l_2.d_2(
                            "no_activity",
                            "image_picker plugin requires a foreground activity."
                        )
                    )
                } else {
                    val camera = source.b
                    if (camera != null) {
                        // Any camera value other than FRONT becomes REAR. A null camera leaves
                        // delegate.i unchanged.
                        delegate.i = when (camera) {
                            io.flutter.plugins.imagepicker.l_2.k.FRONT -> io.flutter.plugins.imagepicker.g_2.c_2.FRONT
                            else -> io.flutter.plugins.imagepicker.g_2.c_2.REAR
                        }
                    }
                    val imageOnly = MediaPicker.ImageOnly.INSTANCE
                    val activity = delegate.b
                    // When selection.a is set, the multi-image path runs whatever source.a is,
                    // even CAMERA.
                    if (selection.a) {
                        val limit = io.flutter.plugins.imagepicker.j_2.a(selection)
                        val usePhotoPicker = selection.b
                        // Each launch path first calls delegate.k with options and the reply. When
                        // that returns false, g_2.b(reply) runs and no intent is started.
                        if (!delegate.k(options, null, reply)) {
                            io.flutter.plugins.imagepicker.g_2.b(reply)
                        } else {
                            val intent: Intent
                            if (usePhotoPicker) {
                                val picker = MultiMediaPicker(limit)
                                val request = PickRequest()
                                request.mediaType = imageOnly
                                intent = picker.createIntent(activity, request)
                            } else {
                                // Without the photo picker, it falls back to a generic GET_CONTENT
                                // request for any image MIME type, with multiple selection
                                // allowed.
                                intent = Intent("android.intent.action.GET_CONTENT")
                                intent.setType("image/*")
                                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                            }
                            // Request code 2346 marks this result as the multi-image pick, apart
                            // from the single gallery pick's 2342, when the activity result comes
                            // back.
                            activity.startActivityForResult(intent, 2346)
                        }
                    } else {
                        // Only the GALLERY and CAMERA names launch anything; any other source name
                        // does nothing here.
                        when (source.a.name) {
                            "GALLERY" -> {
                                val usePhotoPicker = selection.b
                                if (!delegate.k(options, null, reply)) {
                                    io.flutter.plugins.imagepicker.g_2.b(reply)
                                } else {
                                    val intent: Intent
                                    if (usePhotoPicker) {
                                        val picker = MediaPicker()
                                        val request = PickRequest()
                                        request.mediaType = imageOnly
                                        intent = picker.createIntent(activity, request)
                                    } else {
                                        intent = Intent("android.intent.action.GET_CONTENT")
                                        intent.setType("image/*")
                                    }
                                    activity.startActivityForResult(intent, 2342)
                                }
                            }
                            "CAMERA" -> {
                                if (!delegate.k(options, null, reply)) {
                                    io.flutter.plugins.imagepicker.g_2.b(reply)
                                } else {
                                    val permissions = delegate.e
                                    // Ask for the camera permission first when it is needed and not yet granted.
                                    if (permissions != null
                                        && io.flutter.plugins.imagepicker.j_2.b((permissions as `g_2$a`).`val$a`)
                                        && ContextCompat.checkSelfPermission(
                                            permissions.`val$a`,
                                            "android.permission.CAMERA"
                                        ) != 0
                                    ) {
                                        // The capture is not started in this branch. Request code
                                        // 2345 tags the permission answer that comes back to the
                                        // activity.
                                        ActivityCompat.requestPermissions(
                                            permissions.`val$a`,
                                            arrayOf("android.permission.CAMERA"),
                                            2345
                                        )
                                    } else {
                                        // Reached when there is no permission helper, when j_2.b
                                        // returns false, or when CAMERA is already granted;
                                        // capture starts at once.
                                        delegate.i()
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            26 -> {
                var result = ArrayList<Any?>()
                try {
                    // Replies with the cache directory path. Any Throwable is turned into an error
                    // list by a_2.a, and a reply is sent in both cases.
                    result.add(0, (this.target as io.flutter.plugins.pathprovider.c_2).a_7.cacheDir.path)
                } catch (t: Throwable) {
                    result = io.flutter.plugins.pathprovider.a_2.a(t)
                }
                callback.reply(result)
            }
            27 -> {
                var result = ArrayList<Any?>()
                val key = (method as ArrayList<*>)[0] as String?
                try {
                    // Same pattern: the handle result goes in slot 0, or any Throwable becomes the
                    // error list from BridgeMessages.wrapError.
                    result.add(0, (this.target as BridgePlugin).handle(key))
                } catch (t: Throwable) {
                    result = BridgeMessages.wrapError(t)
                }
                callback.reply(result)
            }
            else -> {
                // Looks up the player by the request's playerId and sets its volume. An input of
                // 1.5 is set as 1.0 and −0.2 as 0.0.
                var result = ArrayList<Any?>()
                val request = (method as ArrayList<*>)[0] as PlayerMessages.VolumeRequest
                try {
                    val handle = (this.target as PlayerPlugin).players.get(request.playerId)
                    val volume = request.volume
                    // Volume is clamped to [0, 1].
                    val clamped = Math.max(0.0, Math.min(1.0, volume)).toFloat()
                    (handle.player as MediaPlayerImpl).setVolume(clamped)
                    // Success is answered with a one-element list holding null. A failed lookup or
                    // cast goes through the catch to PlayerMessages.wrapError instead.
                    result.add(0, null)
                } catch (t: Throwable) {
                    result = PlayerMessages.wrapError(t)
                }
                callback.reply(result)
            }
        }
    }

    /**
     * The task's result is ignored; the coordinator refreshes with its own current value.
     */
    override fun onSuccess(result: Any) {
        val coordinator = this.target as SyncCoordinator
        coordinator.refresh(coordinator.current)
    }

    /**
     * Returns the ViewConfiguration's scaled maximum fling velocity, in pixels per second, boxed
     * as Any.
     */
    override fun getMaxFlingVelocity(): Any =
        (this.target as ViewConfiguration)
            .scaledMaximumFlingVelocity

    override fun applyDisplayRefresh(display: Display?) {
        val timer = this.target as FrameReleaseTimer
        val offset: Long
        if (display != null) {
            // The frame period is computed in nanoseconds from the refresh rate. At 60 Hz, 1E09 /
            // 60 is about 16,666,666.67, truncated to 16,666,666.
            timer.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
            // The offset is 80% of the period in integer arithmetic, multiplying first: 16,666,666
            // × 80 / 100 = 13,333,332 ns.
            offset = timer.vsyncDurationNs * 80L / 100L
        } else {
            Logs.warn()
            // Marks the timings as unset.
            offset = -9223372036854775807L
            timer.vsyncDurationNs = -9223372036854775807L
        }
        // Both branches reach this write, so vsyncDurationNs and vsyncOffsetNs are always updated
        // together.
        timer.vsyncOffsetNs = offset
    }

    /**
     * Scores 1 when the codec's MIME type equals the format's sample type or CodecLookup's
     * alternative type and the codec reports the format supported; otherwise it scores 0.
     */
    override fun matches(candidate: Any?): Int {
        val format = this.target as StreamFormat
        val codec = candidate as CodecInfo
        val sampleMimeType = format.sampleMimeType
        val mimeType = codec.mimeType
        return if ((mimeType == sampleMimeType || mimeType == CodecLookup.alternativeMimeType(format))
            && codec.isFormatSupported(format, false)
        ) 1 else 0
    }

    override fun onFailure(t: Exception) {
        val activity = this.target as HiddenActivity
        // Chooses GET_INTERRUPTED only for a b_2 exception whose statusCode is in
        // CredentialErrors.retryableCodes. Every other exception maps to GET_NO_CREDENTIALS.
        val type = if (t is com.google.android.gms.common.api.b_2
            && CredentialErrors.retryableCodes.contains(t.statusCode)
        ) "GET_INTERRUPTED" else "GET_NO_CREDENTIALS"
        // The !! throws NullPointerException when activity.a is null, before any response is sent.
        val receiver = activity.a!!
        activity.a(receiver, type, "During get sign-in intent, failure response from one tap: " + t.message)
    }

    /**
     * Kind 17 ignores both arguments and reports a fixed setExposureOffsetFailed error. Other
     * kinds forward only errorMessage, dropping errorCode.
     */
    override fun onError(errorCode: String, errorMessage: String?) {
        when (kind) {
            17 -> {
                (this.target as io.flutter.plugins.camera.o0_2.r_2)
                    .b(
                        io.flutter.plugins.camera.o0_2.d_2(
                            "setExposureOffsetFailed",
                            "Could not set exposure offset.",
                            null
                        )
                    )
            }
            else -> {
                (this.target as io.flutter.plugins.camera.f_2)
                    .c.h.b(errorMessage)
            }
        }
    }
}
