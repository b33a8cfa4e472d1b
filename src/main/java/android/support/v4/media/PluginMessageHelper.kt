/*
 * Connects Flutter plugin channels, Firebase tasks and a karaoke SDK through one class that serves
 * several callback interfaces at once. As a task continuation it turns a finished token task into
 * the token string or null. As a method-call handler it routes three named Flutter calls to
 * KaraokeSdk, and as a listener it forwards each event to three methods in a fixed order. The
 * companion holds static helpers that keep no state of their own: channel registration for path
 * provider and multi-factor sign-in, merging of camera option sets, string building and small
 * integer arithmetic. The class declares no fields, so one instance can serve every interface.
 */
package android.support.v4.media

import android.content.Intent

import androidx.camera.core.impl.f1_2
import androidx.camera.core.impl.i1_2
import androidx.camera.core.impl.k0_2
import androidx.camera.core.impl.r_2

import ar.c_2
import ar.i_2
import ar.j_2
import ar.k

import callbacks.IndexedDispatcher
import callbacks.SwitchDispatcher

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.functions.HttpsCallableResult
import com.selvoza.v3.MainActivity

import dispatch.CallbackDispatcher

import ef.l_2

import app.callbacks.SwitchCallback

import io.flutter.plugins.firebase.auth.k1_2
import io.flutter.plugins.firebase.auth.q_2
import io.flutter.plugins.firebase.auth.t_2

import store.LongStore

import unnamed.TaggedCallback

import zalroria.ikara.ikarasdk.KaraokeSdk
import zalroria.ikara.nativelib.livestream.utils.GsonUtils

class PluginMessageHelper : Continuation<Any?, Any?>, k.c_2, l_2.a_2<Any?> {
    constructor()

    constructor(event: pd.b_2.a_2, name: String?, first: Long, second: Long)

    /**
     * A successful task's result is cast to GetTokenResult and its token returned. On failure, a
     * dl.a_2 exception becomes a null result, so the next step in the chain runs with no token
     * instead of failing. Any other exception is rethrown, which makes the continued task fail
     * with it.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            val result = task.result
            return (result as GetTokenResult).token
        }

        val exception = task.exception
        return if (exception is dl.a_2) {
            null
        } else {
            throw exception!!
        }
    }

    /**
     * The argument must be a pd.b_2; any other type makes the cast throw before any of the three
     * calls runs. R, E and l always run in that order.
     */
    override fun invoke(o: Any?) {
        val listener = o as pd.b_2
        listener.R()
        listener.E()
        listener.l()
    }

    companion object {
        /** Reports [success] to [filter] and returns a new intent for [action]. */
        @JvmStatic
        fun buildIntentAfterSuccess(filter: j_2, success: Boolean?, action: String?): Intent {
            // The filter is notified before the intent is built, so if success throws, no intent
            // is returned.
            filter.success(success)
            return Intent(action)
        }

        /**
         * Integer division truncates before scaling, so base 17, divisor 5, scale 3, offset 2
         * gives 17/5 = 3, then 3*3+2 = 11. A zero divisor throws ArithmeticException.
         */
        @JvmStatic
        fun computeIndex(base: Int, divisor: Int, scale: Int, offset: Int): Int = (base / divisor) * scale + offset

        /** Throws a ClassCastException for any non-null value. */
        @JvmStatic
        fun requireNull(o: Any?) {
            if (o != null) throw ClassCastException()
        }

        /** Passes the converted task exception to [reply]. */
        @JvmStatic
        fun replyWithTaskError(task: Task<*>, reply: t_2.f0_2) {
            reply.b(io.flutter.plugins.firebase.auth.l_2.c(task.exception))
        }

        /** ORs the given flags together, always setting bit 0x80. */
        @JvmStatic
        fun combineFlags(flags1: Int, flags2: Int, flags3: Int, flags4: Int): Int =
            flags1 or flags2 or flags3 or 0 or 0x80 or flags4

        /** Registers a channel for each path provider call, or clears it when [handler] is null. */
        @JvmStatic
        fun setUpPathProvider(messenger: c_2, handler: io.flutter.plugins.pathprovider.a_2.b_2?) {
            // Each of the seven channels takes a fresh queue from messenger.a() and shares one
            // codec. A non-null handler is wrapped in a callback object with a distinct integer
            // per channel. A null handler passes null, which clears that channel's registration.
            var queue = messenger.a()
            val codec = io.flutter.plugins.pathprovider.a_2.c_2.d
            var channel = ar.b_2(messenger, r_2.d("dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath", ""), codec, queue)
            if (handler != null) channel.b(io.flutter.plugins.pathprovider.b_2(handler, 0))
            else channel.b(null)
            queue = messenger.a()
            channel = ar.b_2(messenger, r_2.d("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationSupportPath", ""), codec, queue)
            if (handler != null) channel.b(SwitchCallback(handler, 28))
            else channel.b(null)
            queue = messenger.a()
            channel = ar.b_2(messenger, r_2.d("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationDocumentsPath", ""), codec, queue)
            if (handler != null) channel.b(CallbackDispatcher(handler, 24))
            else channel.b(null)
            queue = messenger.a()
            channel = ar.b_2(messenger, r_2.d("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationCachePath", ""), codec, queue)
            if (handler != null) channel.b(IndexedDispatcher(handler, 26))
            else channel.b(null)
            queue = messenger.a()
            channel = ar.b_2(messenger, r_2.d("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePath", ""), codec, queue)
            if (handler != null) channel.b(SwitchDispatcher(handler, 27))
            else channel.b(null)
            queue = messenger.a()
            channel = ar.b_2(messenger, r_2.d("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalCachePaths", ""), codec, queue)
            if (handler != null) channel.b(k1_2(handler, 5))
            else channel.b(null)
            queue = messenger.a()
            channel = ar.b_2(messenger, r_2.d("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePaths", ""), codec, queue)
            // This uses the same wrapper class as the first channel; only the integer argument, 1
            // here and 0 there, sets the two apart.
            if (handler != null) channel.b(io.flutter.plugins.pathprovider.b_2(handler, 1))
            else channel.b(null)
        }

        /** Merges the options of [first] over those of [second]. */
        @JvmStatic
        fun mergeCameraOptions(first: k0_2?, second: k0_2?): i1_2 {
            // When both inputs are null, the shared i1_2.A value is returned and no builder is
            // made.
            if (first == null && second == null) return i1_2.A
            // The builder starts as a copy of second, or empty. The entries of first are then
            // applied after it, which is what lets them take precedence on a shared key.
            val builder = if (second != null) f1_2.C(second) else f1_2.B()
            if (first != null) for (key in first.c()) {
                builder.D(key, first.e(key), first.a(key))
            }
            return i1_2.A(builder)
        }

        /** Registers the resolveSignIn channel, or clears it when [resolver] is null. */
        @JvmStatic
        fun setUpResolveSignIn(messenger: c_2, resolver: q_2?) {
            val codec = t_2.i_2.d
            // Unlike the path provider channels, the name is passed as is, and the queue argument
            // is null.
            val channel = ar.b_2(
                messenger, "dev.flutter.pigeon.firebase_auth_platform_interface.MultiFactoResolverHostApi.resolveSignIn", codec, null
            )
            if (resolver != null) channel.b(TaggedCallback(resolver, 26))
            else channel.b(null)
        }

        /** Deserializes the callable result's data into an instance of [type]. */
        @JvmStatic
        fun deserializeCallableResult(result: HttpsCallableResult, type: Class<*>): Any? =
            GsonUtils.deserialize(result.data.toString(), type)

        /**
         * For example, "id" and 7 give "id7".
         */
        @JvmStatic
        fun concatenateInt(text: String, value: Int): String = java.lang.StringBuilder(text).append(value).toString()

        @JvmStatic
        fun appendAndBuild(builder: java.lang.StringBuilder, first: String, second: String): String {
            // This appends to the caller's builder, so after the call it still holds both strings.
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        /**
         * It returns the builder rather than a String, so callers can keep appending.
         */
        @JvmStatic
        fun concatenateThree(first: String, second: String, third: String): java.lang.StringBuilder =
            java.lang.StringBuilder(first).append(second).append(third)

        /** Checks the low three bits for mode 4, or for mode 3 when [acceptThree] is set. */
        @JvmStatic
        fun matchesMode(value: Int, acceptThree: Boolean): Boolean {
            // Masking with 7 keeps the low three bits. For example, 12 (binary 1100) gives 4 and
            // matches. 11 gives 3 and matches only when acceptThree is set. -4 also gives 4,
            // because of two's complement.
            val mode = value and 7
            return mode == 4 || (acceptThree && mode == 3)
        }

        @JvmStatic
        fun storeAndReturn(value: Long, map: LongStore.Entries, key: Long?, result: Long): Long? {
            // The returned value is the separate result argument, not the stored value, and the
            // key is passed through even when it is null.
            map.put(key, value)
            return result
        }
    }

    /**
     * The name in call.a is matched first by hash code. Each branch then compares the full string,
     * so a different name with the same hash does nothing, and names that match no branch also
     * fall through with no action.
     */
    override fun onMethodCall(call: i_2, result: k.d_2) {
        val state = MainActivity.state
        val arg = call.a.toString()
        val call2 = call.b
        when (arg.hashCode()) {
            1073763809 -> {
                if (arg == "showToastNative") {
                    // The argument must be a String; a null argument or one of another type throws
                    // before the SDK is called.
                    val text = call2 as String
                    KaraokeSdk.showToastNative(text)
                }
            }

            1213512846 -> {
                if (arg == "openDialogReportBug") {
                    KaraokeSdk.openDialogReportBug()
                    return
                }
            }

            1782042053 -> {
                if (arg == "getLogNative") {
                    // The argument must be a non-null Boolean, or the cast throws.
                    val flag = call2 as Boolean
                    KaraokeSdk.getLogNative(flag)
                }
            }
        }
    }
}
