/*
 * Adapts one object to many callback interfaces, and each callback forwards to work on a held
 * target. Each interface method casts target, and often its argument, to the type that call
 * expects, then hands the call to that object. Methods that branch use kind to pick the behaviour.
 * Methods without a branch ignore kind. Both values are fixed at construction, so the pairing of
 * kind and target decides which callbacks can be used without a ClassCastException.
 */
package unnamed

import android.content.Context
import android.os.ResultReceiver

import androidx.camera.core.impl.h0_2
import androidx.camera.core.impl.l0_2
import androidx.camera.core.impl.o1_2
import androidx.camera.core.impl.q1_2
import androidx.credentials.playservices.HiddenActivity

import b3.f0_2

import billing.BillingManager

import com.android.billingclient.api.Purchase
import com.baseflow.geolocator.GeolocatorLocationService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.perf.config.RemoteConfigManager

import app.callback.t_2

import io.flutter.plugins.camera.o0_2
import io.flutter.plugins.camera.y_2
import io.flutter.plugins.firebase.auth.t1_2

import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.ScheduledFuture

import app.billing.l_2

import od.k0_2
import od.x0_2

import org.json.JSONException
import org.json.JSONObject

import p3.e0_2

import pe.v_2

import u2.x_2

import x2.j_2
import x2.w_2

import app.dispatch6.b1_2
import app.dispatch6.d0_2
import app.dispatch6.n0_2
import app.dispatch6.p_2
import app.dispatch6.s1_2

import y3.u_2

import yh.o_2

import app.util.s_2

import zl.k
import zl.z_2

/**
 * The target's real type must match the branch that kind selects. Every method casts it without
 * checking first, so a mismatched pair fails at the first cast.
 */
class TaskDispatcher(
    val target: Any,
    val kind: Int,
) : ar.b_2.c_2, t0.b_2.c_2, OnFailureListener, j_2.a_2, OnCompleteListener<Any?>, t.a_2, j_2.b_2, e0_2.a_2, y3.e.d_2, y_2, x2.d_2,
    n7.a_2, l_2, s_2.a_2, ld.b_2.a_2, ef.l_2.a_2, v_2.a_2, mj.b_2, ad.g_2, gn.d_2.a_2, ar.b_2.d_2 {

    /**
     * Converts a time in microseconds by multiplying by metadata.e, dividing by 1,000,000, and
     * passing the result to w_2.i with 0 and j - 1. Multiplying first keeps the fraction:
     * 1,500,000 µs with e = 10 gives 15, whereas dividing first would give 10.
     */
    override fun a(timeUs: Long): Long {
        val metadata = target as u_2
        return w_2.i(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun accept(
        value: Any?
    ) {
        // Every encoded sample is appended to extractor.d, but only some are forwarded on.
        val extractor = target as v4.l_2
        val cuesWithTiming = value as v4.c_2
        val startTimeUs = cuesWithTiming.b
        val encoded = v4.b_2.a(cuesWithTiming.a, cuesWithTiming.c)
        val sample = v4.l_2.a_2(startTimeUs, encoded)
        extractor.d.add(sample)
        // With seek time 5,000,000, a cue starting at 4,000,000 is stored but not passed to
        // extractor.a, while one at 5,000,000 is passed.
        val seekTimeUs = extractor.k
        // -9223372036854775807L marks an unset seek time.
        if (seekTimeUs == -9223372036854775807L || cuesWithTiming.b >= seekTimeUs) {
            extractor.a(sample)
        }
    }

    override fun apply(input: Any?): Any? {
        // kind 2 starts a capture session, kind 5 prepares a provider, and any other kind encodes
        // an event to bytes.
        when (kind) {
            2 -> {
                val session = target as s1_2
                val sessionProcessor: b1_2 = session.d
                // The session must still be in SESSION_INITIALIZED. The check's message carries
                // the current state.
                kotlin.jvm.internal.j_2.u(session.h == s1_2.b_2.SESSION_INITIALIZED, "Invalid state state:" + session.h)
                val surfaceList: List<l0_2> = session.g.b()
                val surfaces = ArrayList<q1_2>()
                for (surface in surfaceList) {
                    // Each surface is checked to be a q1_2 before it is copied into the typed
                    // list.
                    kotlin.jvm.internal.j_2.u(surface is q1_2, "Surface must be SessionProcessorSurface")
                    surfaces.add(surface as q1_2)
                }
                n0_2(sessionProcessor, surfaces)
                session.a_7.e()
                // The state moves to ON_CAPTURE_SESSION_STARTED before the pending config and
                // requests are applied below.
                session.h = s1_2.b_2.ON_CAPTURE_SESSION_STARTED
                val sessionConfig: o1_2? = session.f
                if (sessionConfig != null) {
                    session.f(sessionConfig)
                }
                // The pending requests are cleared before session.a runs, so a later pass finds
                // nothing left to issue again.
                if (session.i != null) {
                    val requests = Arrays.asList<h0_2>(session.i)
                    session.i = null
                    session.a(requests)
                }
                return null
            }
            5 -> {
                // Stores the input in the shared p0.f_2.f instance, runs g0.e.a with the context,
                // and returns that same shared instance.
                val context = target as Context
                val cameraX = input as t_2
                val provider = p0.f_2.f
                provider.e = cameraX
                g0.e.a(context)
                return provider
            }
            else -> {
                // Here target is only cast. The event becomes a string through z_2.b.a, then bytes
                // in charset cw.a_2.b.
                target as k
                val event = input as zl.y_2
                val encoded = z_2.b.a(event)
                return encoded.toByteArray(cw.a_2.b)
            }
        }
    }

    override fun b(
        errorCode: n7.b_2
    ) {
        // Reports the error to the result. Its code is errorCode.toString(), its message is
        // toDescription(), and no details are sent.
        val result = target as ar.d_2.a_2
        GeolocatorLocationService.k
        result.error(errorCode.toString(), errorCode.toDescription(), null)
    }

    override fun c(
        exception: java.lang.Exception,
        value: Any?,
        source: gn.d_2.b_2
    ) {
        // The source argument is ignored. Only the exception and value reach callback.d.
        val callback = target as gn.b_2
        gn.d_2.i
        callback.d(exception, value)
    }

    override fun d(
        message: Any?,
        reply: ar.a_2
    ) {
        // The first list element must be a ToggleMessage. Any Throwable from toggle becomes a
        // wrapped error, so reply.e always receives exactly one reply.
        val api = target as ToggleApi
        val args = message as List<Any?>
        val toggleMessage = args[0] as ToggleMessage
        val wrapped = try {
            api.toggle(toggleMessage)
            o_2.v(null)
        } catch (exception: Throwable) {
            wrapError(exception)
        }
        reply.e(wrapped)
    }

    override fun e(
        reply: Any?
    ) {
        val responseHandler = target as zq.d_2.a_2
        // handled is false when the reply is null or when getBoolean throws JSONException, which
        // happens if "handled" is missing or not boolean.
        val handled: Boolean
        if (reply != null) {
            handled = try {
                (reply as JSONObject).getBoolean("handled")
            } catch (exception: JSONException) {
                exception.toString()
                false
            }
        } else {
            handled = false
        }
        ((responseHandler as e).b as oq.s_2.b_2.a_2).a(handled)
    }

    override fun execute(): Any? {
        // kind 16 returns kd.d_2.c(), and kind 17 runs a call and returns null. Any other kind
        // calls uploader.c.a(context, 1) for each context from uploader.b.y().
        when (kind) {
            16 -> return (target as kd.d_2).c()
            17 -> {
                (target as jd.h_2).i.a()
                return null
            }
            else -> {
                val uploader = target as jd.j_2
                for (transportContext in uploader.b.y()) {
                    uploader.c.a(transportContext, 1)
                }
                return null
            }
        }
    }

    override fun f(
        handler: mj.a_2
    ) {
        val provider = target as jj.a_2
        // The lock keeps the type check on provider.c and the add to provider.d consistent with
        // other code that holds the same lock. The handler is always passed on to provider.c.f.
        synchronized(provider) {
            // Handlers are kept while the value is still deferred.
            if (provider.c is mj.c_2) {
                provider.d.add(handler)
            }
            provider.c.f(handler)
        }
    }

    override fun g(
        billingResult: com.android.billingclient.api.a_2,
        purchases: List<*>?
    ) {
        val manager = target as BillingManager
        val responseCode = billingResult.a
        // Any code other than 0 is an error. Codes 1, 2 and 5 show a message, and code 7 is
        // handled below. Every other code returns without telling the user.
        if (responseCode != 0) {
            val message: String
            when (responseCode) {
                1 -> message = "User canceled the purchase"
                2 -> message = "service unavailable"
                5 -> message = "Developer error"
                // After the notice, each purchase whose first product id matches "icoin" by
                // cw.o_2.U0 is consumed through billingClient.b with a pi.d_2(8) listener.
                7 -> {
                    manager.showMessage("The user already owns this item")
                    if (purchases != null) {
                        for (purchase in purchases as List<Purchase>) {
                            purchase.c()[0] as String?
                            if (cw.o_2.U0(purchase.c()[0], "icoin", false)) {
                                val builder = k7.f_2.a_2()
                                builder.a = purchase.b()
                                val consumeParams = builder.a()
                                manager.billingClient.b(consumeParams, pi.d_2(8))
                            }
                        }
                    }
                    return
                }
                else -> return
            }
            manager.showMessage(message)
        } else if (purchases != null) {
            purchases.size
            for (purchase in purchases as List<Purchase>) {
                purchase.c()[0] as String?
                val productId = purchase.c()[0] as String?
                if (productId != null) {
                    val signature = purchase.b
                    val originalJson = purchase.a
                    // Each product id maps to its id in the two store catalogs.
                    val catalogIds = when (productId) {
                        "co.ikara.v2.icoin.49k", "com.selvoza.v3.icoin.49k" ->
                            Pair("com.selvoza.v3.icoin.49k", "co.ikara.v2.icoin.49k")
                        "co.ikara.v2.icoin.109k", "com.selvoza.v3.icoin.109k" ->
                            Pair("com.selvoza.v3.icoin.109k", "co.ikara.v2.icoin.109k")
                        "co.ikara.v2.icoin.499k", "com.selvoza.v3.icoin.499k" ->
                            Pair("com.selvoza.v3.icoin.499k", "co.ikara.v2.icoin.499k")
                        "co.ikara.v2.icoin.999k", "com.selvoza.v3.icoin.999k" ->
                            Pair("com.selvoza.v3.icoin.999k", "co.ikara.v2.icoin.999k")
                        "co.ikara.v2.icoin.1999k", "com.selvoza.v3.icoin.1999k" ->
                            Pair("com.selvoza.v3.icoin.1999k", "co.ikara.v2.icoin.1999k")
                        "co.ikara.v2.icoin.2999k", "com.selvoza.v3.icoin.2999k" ->
                            Pair("com.selvoza.v3.icoin.2999k", "co.ikara.v2.icoin.2999k")
                        "co.ikara.v2.icoin.4999k", "com.selvoza.v3.icoin.4999k" ->
                            Pair("com.selvoza.v3.icoin.4999k", "co.ikara.v2.icoin.4999k")
                        "co.ikara.v2.vip.1week", "com.selvoza.vip.1week" ->
                            Pair("com.selvoza.vip.1week", "co.ikara.v2.vip.1week")
                        "co.ikara.v2.vip.1month", "com.selvoza.vip.1month" ->
                            Pair("com.selvoza.vip.1month", "co.ikara.v2.vip.1month")
                        "co.ikara.v2.vip.3month", "com.selvoza.vip.3month" ->
                            Pair("com.selvoza.vip.3month", "co.ikara.v2.vip.3month")
                        "co.ikara.v2.vip.1year", "com.selvoza.vip.1year" ->
                            Pair("com.selvoza.vip.1year", "co.ikara.v2.vip.1year")
                        else -> continue
                    }
                    val message: String
                    // Purchase state 0 means unknown and 2 means pending, and both show a message.
                    // State 1 is verified and handled. Any other state skips that purchase without
                    // a message.
                    when (purchase.a()) {
                        0 -> message = "Purchase Status Unknown"
                        1 -> {
                            // Verification uses the original JSON and the signature. A failure
                            // shows a message and returns, so later purchases in the list are not
                            // processed.
                            if (!f_2.o(originalJson, "getOriginalJson(...)", signature, "getSignature(...)",
                                    manager, originalJson, signature)) {
                                manager.showMessage("Error : Invalid Purchase")
                                return
                            }
                            val market = manager.market
                            // The first catalog id is used when market matches the first prefix or
                            // fails to match "vi". Otherwise the second id is used.
                            manager.handlePurchase(
                                if (cw.k.L0(market, "en.selvoza", false) || !cw.k.L0(market, "vi", false))
                                    catalogIds.first else catalogIds.second,
                                purchase
                            )
                            // continue skips the showMessage call below, so a verified purchase
                            // shows no message here.
                            continue
                        }
                        2 -> message = "Purchase is Pending. Please complete Transaction"
                        else -> continue
                    }
                    manager.showMessage(message)
                }
            }
        }
    }

    /**
     * flags is ignored. Only listener.H() is called.
     */
    override fun h(listener: Any?, flags: u2.l_2) {
        target as f0_2
        val eventListener = listener as x_2.b_2
        f0_2.e0
        eventListener.H()
    }

    override fun i(completer: t0.b_2.a_2): Any? {
        // Each branch attaches the completer and returns a tag string. kind 1 passes it with true,
        // kind 3 schedules a p_2 task on cameraControl.d, and any other kind stores it in field a
        // for later completion.
        when (kind) {
            1 -> {
                (target as d0_2.f_2).a.j.a(completer, true)
                return "TorchOn"
            }
            3 -> {
                val cameraControl = target as d0.b_2
                val task = p_2(4, cameraControl, completer)
                cameraControl.d.execute(task)
                return "addCaptureRequestOptions"
            }
            else -> {
                (target as o0.d_2).a = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    override fun invoke(listener: Any?) {
        // kind 8 sends cues, kind 9 calls z(), and kinds 19 to 21 send player changes. Any other
        // kind calls G() on a pd.b_2 listener.
        when (kind) {
            8 -> {
                val cues = target as List<Nothing>
                (listener as x_2.b_2).onCues(cues)
            }
            9 -> (listener as c3.b_2).z()
            19 -> {
                val parameters = target as bf.k
                val playerListener = listener as x0_2.c_2
                od.z_2.l0
                playerListener.onTrackSelectionParametersChanged(parameters)
            }
            20 -> {
                val mediaMetadata = target as k0_2
                val playerListener = listener as x0_2.c_2
                od.z_2.l0
                playerListener.onMediaMetadataChanged(mediaMetadata)
            }
            21 -> {
                val player = target as od.z_2
                (listener as x0_2.c_2).onAvailableCommandsChanged(player.N)
            }
            else -> (listener as pd.b_2).G()
        }
    }

    override fun l(
        enabled: Boolean
    ) {
        val json = target as String
        hb.k.a
        // The JSON is parsed only when enabled is true. It is written only when both b and c are
        // non-null, keyed by config.a with config.toString() as the value.
        if (enabled) {
            try {
                val config = fc.a_2(json)
                if (config.b != null && config.c != null) {
                    bc.g_2.g(config.a, config.toString())
                }
            } catch (exception: Exception) {
                // Failures are ignored.
            }
        }
    }

    override fun onComplete(
        task: Task<Any?>
    ) {
        when (kind) {
            // cancel(false) stops the scheduled future without interrupting it if it is already
            // running.
            0 -> (target as ScheduledFuture<*>).cancel(false)
            1 -> {
                val result = target as io.flutter.plugins.firebase.auth.t_2.f0_2
                io.flutter.plugins.firebase.auth.k.i
                // A successful task sends the mapped AuthResult. Failures go to
                // android.support.v4.media.a_2.j along with the result.
                if (task.isSuccessful) {
                    result.success(t1_2.f(task.result as AuthResult))
                } else {
                    android.support.v4.media.a_2.j(task, result)
                }
            }
            else -> (target as io.flutter.plugins.googlesignin.c_2.b_2).e(task)
        }
    }

    /**
     * Both supplied arguments are ignored. The caller always receives the same
     * "setFlashModeFailed" error.
     */
    override fun onError(
        errorCode: String?,
        errorMessage: String?
    ) {
        (target as o0_2.s_2).b(o0_2.d_2("setFlashModeFailed", "Could not set flash mode.", null))
    }

    override fun onFailure(
        exception: Exception
    ) {
        when (kind) {
            6 -> {
                val hiddenActivity = target as HiddenActivity
                HiddenActivity.c
                // GET_INTERRUPTED is chosen only for a b_2 exception whose status code is in
                // v1.a_2.a. Every other failure maps to GET_NO_CREDENTIALS.
                val errorType = if (exception is com.google.android.gms.common.api.b_2
                    && v1.a_2.a.contains(exception.statusCode)) "GET_INTERRUPTED" else "GET_NO_CREDENTIALS"
                val resultReceiver: ResultReceiver? = hiddenActivity.a
                // The receiver is asserted non-null with !!, so a missing receiver throws
                // NullPointerException instead of reporting the error.
                hiddenActivity.a(resultReceiver!!, errorType,
                    "During begin sign in, failure response from one tap: " + exception.message)
            }
            else -> RemoteConfigManager.b(target as RemoteConfigManager, exception)
        }
    }
}
