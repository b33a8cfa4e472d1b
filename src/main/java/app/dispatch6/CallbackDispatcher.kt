/*
 * Adapts one object to many callback interfaces: each override casts the constructor's target to
 * the type it needs, and a wrong target type fails with ClassCastException at that cast. The
 * overrides d, i, invoke and onSuccess switch on kind to pick a body, and every other override
 * ignores kind. In d, a message arrives as a positional argument list and the reply goes back
 * either directly through result.e or through a wrapper callback built around the same result. The
 * static map io.flutter.plugins.firebase.auth.q_2.d is shared state: kind 20 stores credentials in
 * it and kind 21 reads assertions from it by id.
 */
package app.dispatch6

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.net.Uri
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebView
import com.baseflow.geolocator.GeolocatorLocationService
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.MultiFactor
import com.google.firebase.auth.MultiFactorAssertion
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.config.RemoteConfigManager
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import java.io.File
import java.util.UUID
import u2.x_2

// Groups many small callbacks in one class: [kind] selects the body that runs, [target] holds the captured value.
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : t0.b_2.c_2, q0.a_2, x2.j_2.a_2, b3.p0_2.a_2, x2.d_2, a3.i_2.a_2, o7.s_2, kd.m_2.c_2,
    kd.m_2.a_2, ef.l_2.a_2, td.l_2, xk.a_2.a_3, OnSuccessListener<Any?>, io.flutter.plugins.camera.y_2, ar.b_2.c_2 {

    /**
     * Always returns a one-element array: when factory.b accepts the format, the entry is re.k
     * wrapping the factory's output; otherwise it is pe.h_2.b_2 built straight from the format.
     */
    fun a(): Array<td.h_2> {
        val format = target as od.f0_2
        val factory = re.j_2.a
        return arrayOf<td.h_2>(if (factory.b(format)) re.k(factory.a(format), format) else pe.h_2.b_2(format))
    }

    /**
     * The target must be an Exception rather than any other Throwable, because the cast to
     * Exception below throws otherwise.
     */
    override fun accept(o: Any?) {
        val error = target as Throwable
        (o as g3.f_2.a_2).e(error as Exception)
    }

    /**
     * Reads column 0 as an int and column 1 as a string for each row, and passes each pair to
     * store.b with MAX_RETRIES_REACHED; the function itself always returns null.
     */
    override fun apply(o: Any?): Any? {
        val store = target as kd.m_2
        val cursor = o as Cursor
        // Reads the static field for its class-initialization side effect.
        kd.m_2.f
        // moveToNext starts before the first row, so each row is visited once; on an empty cursor
        // store.b is never called.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.b(count, gd.c_2.a_2.MAX_RETRIES_REACHED, logSource)
        }
        return null
    }

    /**
     * Replies with a response whose a field holds the message derived from billingResult and whose
     * b field is the empty string.
     */
    fun b(billingResult: com.android.billingclient.api.a_2) {
        val callback = target as io.flutter.plugins.inapppurchase.e.z_2
        val resultMessage = io.flutter.plugins.inapppurchase.a0_2.a(billingResult)
        val response = io.flutter.plugins.inapppurchase.e.h_2()
        response.a = resultMessage
        response.b = ""
        callback.success(response)
    }

    /**
     * Arguments arrive by position in call, so their order is part of the contract with the
     * caller; kinds 20 to 28 are handled explicitly, except 26, which falls through to the final
     * branch.
     */
    override fun d(call: Any?, result: ar.a_2) {
        when (kind) {
            20 -> {
                val r = target as io.flutter.plugins.firebase.auth.t_2.j_2
                val arguments = ArrayList<Any?>()
                val args = call as ArrayList<*>
                val oobCode = args[0] as String?
                val password = args[1] as String?
                r as io.flutter.plugins.firebase.auth.r_2
                com.google.android.gms.common.internal.n_2.j(password)
                com.google.android.gms.common.internal.n_2.j(oobCode)
                val emailAuthCredential = ej.n_2(password, null, oobCode)
                // The credential is kept in the shared map q_2.d under a random UUID, and only
                // that key is returned; kind 21 later looks entries up in the same map by id.
                val uuid = UUID.randomUUID().toString()
                io.flutter.plugins.firebase.auth.q_2.d[uuid] = emailAuthCredential

                // The reply is a one-element list holding the key.
                arguments.add(0, uuid)
                result.e(arguments)
            }
            21 -> {
                val r = target as io.flutter.plugins.firebase.auth.t_2.m_2
                val arguments = ArrayList<Any?>()
                val args = call as ArrayList<*>
                val multiFactorInfoPigeon = args[0] as io.flutter.plugins.firebase.auth.t_2.b_2?
                val assertionId = args[1] as String?
                val displayName = args[2] as String?
                val resultCallback = io.flutter.plugins.firebase.auth.m1_2(arguments, result)
                r as io.flutter.plugins.firebase.auth.q_2

                val multiFactor: MultiFactor
                // If q_2.a throws dl.a_2, the error goes to resultCallback.b and the method
                // returns without starting enrollment.
                try {
                    multiFactor = io.flutter.plugins.firebase.auth.q_2.a(multiFactorInfoPigeon)
                } catch (e: dl.a_2) {
                    resultCallback.b(e)
                    return
                }
                // The assertion is looked up by id in the map that kind 20 fills; an unknown id
                // yields null, which is passed to a unchanged.
                multiFactor.a(io.flutter.plugins.firebase.auth.q_2.d[assertionId] as MultiFactorAssertion?, displayName)
                    .addOnCompleteListener(io.flutter.plugins.firebase.auth.c_2(resultCallback, 1))
            }
            22 -> {
                val r = target as tr.f_2.a_2
                val arguments = ArrayList<Any?>()
                val args = call as ArrayList<*>
                val verificationId = args[0] as String?
                val callCompleter = args[1] as Boolean?
                val callback = tr.c_2(arguments, result)
                r as tr.a_2

                // The background runnable receives the source, and tr.a_2.b attaches the callback
                // to it, so the reply comes after the work on cachedThreadPool.
                val source = TaskCompletionSource<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(g3.e(9, verificationId, callCompleter, source))
                tr.a_2.b(source, callback)
            }
            23 -> {
                val r = target as tr.f_2.b_2
                val arguments = ArrayList<Any?>()
                val callback = tr.i_2(arguments, result)

                val impl = r as tr.a_2

                val source = TaskCompletionSource<Any?>()
                // Same pattern as kind 22, but the runnable gets the implementation itself instead
                // of call arguments.
                FlutterFirebasePlugin.cachedThreadPool.execute(bp.a_2(4, impl, source))
                tr.a_2.b(source, callback)
            }
            24 -> {
                val r = target as io.flutter.plugins.googlesignin.e.b_2
                val arguments = ArrayList<Any?>()
                val callback = io.flutter.plugins.googlesignin.l_2(arguments, result)

                val delegate = r as io.flutter.plugins.googlesignin.c_2.b_2

                // The callback is handed to delegate.a under the name "signOut" before e.signOut()
                // starts; the completion listener receives only the delegate, not the callback.
                delegate.a("signOut", null, callback, null, null, null)
                delegate.e.signOut().addOnCompleteListener(io.flutter.plugins.firebase.auth.k1_2(delegate, 3))
            }
            25 -> {
                val r = target as io.flutter.plugins.imagepicker.l_2.f_2
                val arguments = ArrayList<Any?>()
                val args = call as ArrayList<*>
                val source = args[0] as io.flutter.plugins.imagepicker.l_2.l_3
                val options = args[1] as io.flutter.plugins.imagepicker.l_2.n_2?
                val limits = args[2] as io.flutter.plugins.imagepicker.l_2.e
                val callback = io.flutter.plugins.imagepicker.n_2(arguments, result)

                val delegate = (r as io.flutter.plugins.imagepicker.i_2).a()

                // Without a foreground activity, the request fails with no_activity before any
                // option is read.
                if (delegate == null) {
                    val error = io.flutter.plugins.imagepicker.l_2.d_2(
                        "no_activity",
                        "image_picker plugin requires a foreground activity."
                    )
                    callback.b(error)
                    return
                }
                // The camera preference changes only when source.b is non-null; any value other
                // than FRONT maps to REAR.
                val preferredCameraDevice = source.b
                if (preferredCameraDevice != null) {
                    delegate.i = if (preferredCameraDevice == io.flutter.plugins.imagepicker.l_2.k.FRONT) {
                        io.flutter.plugins.imagepicker.g_2.c_2.FRONT
                    } else {
                        io.flutter.plugins.imagepicker.g_2.c_2.REAR
                    }
                }
                // When limits.a is set, the request is rejected before the source is examined.
                if (limits.a) {
                    callback.b(RuntimeException("Multi-video selection is not implemented"))
                    return
                }

                // The match is on the enum constant's name; names other than CAMERA and GALLERY
                // take no action in this branch.
                when (source.a.name) {
                    "CAMERA" -> {
                        // When k returns false, g_2.b is called with the callback and nothing is
                        // launched.
                        if (!delegate.k(null, options, callback)) {
                            io.flutter.plugins.imagepicker.g_2.b(callback)
                            return
                        }
                        val permissionManager = delegate.e

                        // The permission check runs only when a permission manager exists and
                        // j_2.b approves its activity; otherwise capture starts at once.
                        if (permissionManager != null &&
                            io.flutter.plugins.imagepicker.j_2.b(
                                (permissionManager as io.flutter.plugins.imagepicker.`g_2$a`).`val$a`
                            )
                        ) {
                            val activityPermissionManager = permissionManager as io.flutter.plugins.imagepicker.`g_2$a`
                            // checkSelfPermission returns 0 when the permission is granted;
                            // otherwise CAMERA is requested with request code 2355, and delegate.j
                            // is not called on this path.
                            if (c1.a_2.checkSelfPermission(activityPermissionManager.`val$a`, "android.permission.CAMERA") != 0) {
                                b1.a_2.a(activityPermissionManager.`val$a`, arrayOf("android.permission.CAMERA"), 2355)
                                return
                            }
                        }
                        delegate.j()
                    }
                    "GALLERY" -> {
                        val usePickerContract = limits.b

                        if (!delegate.k(null, options, callback)) {
                            io.flutter.plugins.imagepicker.g_2.b(callback)
                            return
                        }

                        val activity: Activity = delegate.b
                        val intent: Intent
                        if (usePickerContract) {
                            val contract = j.c_2()
                            val mediaType = j.c_2.e.a
                            val request = i.j_2()
                            request.a = mediaType
                            intent = contract.a(activity, request)
                        } else {
                            intent = Intent("android.intent.action.GET_CONTENT")
                            intent.setType("video/*")
                        }
                        // The selection comes back through the activity's result callback with
                        // request code 2352.
                        activity.startActivityForResult(intent, 2352)
                    }
                }
            }
            27 -> {
                val r = target as io.flutter.plugins.pathprovider.a_2.b_2
                var arguments = ArrayList<Any?>()

                // getExternalFilesDir may return null, which makes the single reply element null;
                // any throwable replaces the reply with the error list from a_2.a.
                try {
                    val externalFilesDir: File? =
                        (r as io.flutter.plugins.pathprovider.c_2).a_7.getExternalFilesDir(null)
                    arguments.add(0, externalFilesDir?.absolutePath)
                } catch (e: Throwable) {
                    arguments = io.flutter.plugins.pathprovider.a_2.a(e)
                }
                result.e(arguments)
            }
            28 -> {
                val r = target as cs.a_2.d_2
                var arguments = ArrayList<Any?>()
                val args = call as ArrayList<*>
                val url = args[0] as String?
                @Suppress("UNCHECKED_CAST")
                val headers = args[1] as Map<String, String>?

                try {
                    val launcher = r as cs.c_2
                    // A missing launcher.c throws cs.a_2.b_2, which the outer catch turns into the
                    // error reply.
                    if (launcher.c == null) {
                        throw cs.a_2.b_2()
                    }
                    val intent = Intent("android.intent.action.VIEW").setData(Uri.parse(url))
                        .putExtra("com.android.browser.headers", cs.c_2.b(headers))
                    // A missing handler activity yields false instead of an error, while any other
                    // throwable reaches the outer catch.
                    val success = try {
                        launcher.c.startActivity(intent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        false
                    }
                    arguments.add(0, success)
                } catch (e: Throwable) {
                    arguments = cs.a_2.a(e)
                }
                result.e(arguments)
            }
            else -> {
                // Handles every kind not matched above by applying the third-party cookie setting
                // to the given WebView; success replies with yh.o_2.v(null), and a failure is
                // wrapped by k7.m0_2.u, so a reply is sent either way.
                val r = target as es.e0_2

                val args = call as List<*>

                val cookieManager = args[0] as CookieManager
                val webView = args[1] as WebView
                val accept = args[2] as Boolean
                val wrapped: List<*> = try {
                    r as es.k
                    cookieManager.setAcceptThirdPartyCookies(webView, accept)
                    yh.o_2.v(null)
                } catch (e: Throwable) {
                    k7.m0_2.u(e)
                }
                result.e(wrapped)
            }
        }
    }

    /**
     * Converts the location with o7.m_2.a and pushes it to the event sink.
     */
    override fun e(location: Location?) {
        val events = target as ar.d_2.a_2
        // Reads the static field for its class-initialization side effect.
        GeolocatorLocationService.k
        events.success(o7.m_2.a(location))
    }

    override fun f(provider: Provider<*>) {
        val deferred = target as kj.c_2
        // The result of isLoggable is discarded.
        Log.isLoggable("FirebaseCrashlytics", 3)
        // The provider's value must be a kj.a_2, or the cast throws before anything is stored.
        deferred.b.set(provider.get() as kj.a_2)
    }

    /**
     * Each branch hands the completer to its owner and returns a text label for it.
     */
    override fun i(completer: t0.b_2.a_2): Any? {
        when (kind) {
            0 -> {
                val r = target as d0_2.e
                r.a = completer
                return "waitFor3AResult"
            }
            3 -> {
                val r = target as d0.b_2
                // The completer is passed to a runnable on r.d's executor instead of being stored
                // directly.
                val runnable = RunnableDispatcher(3, r, completer)
                r.d.execute(runnable)
                return "clearCaptureRequestOptions"
            }
            else -> {
                val r = target as androidx.camera.core.impl.DeferrableSurface
                // The assignment happens while holding r.a, so code that locks the same object
                // sees a consistent r.d.
                synchronized(r.a) {
                    r.d = completer
                }

                // The label embeds r's toString value.
                return "DeferrableSurface-termination($r)"
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // Kinds 5 and 6 pass the target to different listener methods, Y and I; kind 8 calls G
            // and does not read the target.
            5 -> {
                val r = target as u2.b_2
                val event = listener as x_2.b_2
                // Reads the static field for its class-initialization side effect.
                b3.f0_2.e0
                event.Y(r)
            }
            6 -> {
                val r = target as u2.i_2
                (listener as x_2.b_2).I(r)
            }
            8 -> (listener as c3.b_2).G()
            else -> {
                val r = target as od.m_2
                (listener as od.x0_2.c_2).onDeviceInfoChanged(r)
            }
        }
    }

    /**
     * Both parameters are ignored; every failure is reported as the same setZoomLevelFailed error.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        (target as io.flutter.plugins.camera.o0_2.s_2)
            .b(io.flutter.plugins.camera.o0_2.d_2("setZoomLevelFailed", "Could not set zoom level.", null))
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            17 -> {
                val messaging = target as FirebaseMessaging
                val info = o as sf.a_2?
                // Reads the static field for its class-initialization side effect.
                FirebaseMessaging.m
                // A null info does nothing; otherwise info.a goes to el.q_2.b first, and
                // messaging.h() is called afterwards.
                if (info != null) {
                    el.q_2.b(info.a)
                    messaging.h()
                }
            }
            else -> RemoteConfigManager.a(target as RemoteConfigManager, o as Boolean?)
        }
    }

    /**
     * Ignores uri and map and returns the same array as a().
     */
    override fun c_5(uri: Uri?, map: Map<*, *>?): Array<td.h_2> {
        return a()
    }

    override fun g(): Any? {
        // The target must be a kd.t_2, or the cast throws.
        return (target as kd.t_2).writableDatabase
    }

    /**
     * Forwards the update to the static UpdateSink.dispatch, with the target as the sink.
     */
    fun h(update: Update) {
        UpdateSink.dispatch(target as UpdateSink, update)
    }
}
