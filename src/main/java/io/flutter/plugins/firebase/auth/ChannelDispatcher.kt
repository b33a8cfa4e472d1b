/*
 * Routes callbacks from several libraries through one class. The constructor fixes kind, which
 * selects the branch each interface method runs, and target, which each branch casts to the type
 * it needs. d decodes a channel argument list, calls into target or a platform object, and sends
 * result.e a list holding either the value or an encoded error; some branches answer later through
 * task listeners instead. onComplete and then adapt finished Task outcomes, apply starts follow-up
 * work from a Boolean, a passes a file path on, and b and c forward to fragments. A target that
 * does not match its kind fails with ClassCastException on first use.
 */
package io.flutter.plugins.firebase.auth

import android.os.Build
import android.content.Intent
import android.util.Log
import android.webkit.HttpAuthHandler
import android.webkit.PermissionRequest
import android.webkit.WebViewClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.MultiFactor
import es.a2_2
import es.h2_2
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomFragment2
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordFragment2
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import java.io.File
import java.util.Objects

/**
 * Shared callback for several channel handlers, task listeners and result callbacks;
 * [kind] selects the behaviour each entry point runs against [target].
 */
class ChannelDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ar.b_2.c_2,
    io.flutter.plugins.imagepicker.g_2.f_2,
    ds.l_2.c_2,
    i.b_2,
    tn.j_2,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    i0.a_2 {

    /**
     * Reads delegate.k under the lock on delegate.l so the read is synchronized with other users
     * of that lock; when k or its a is null, the path goes to delegate.e unchanged.
     */
    override fun a(path: String?) {
        val delegate = target as io.flutter.plugins.imagepicker.g_2
        val options = synchronized(delegate.l) {
            delegate.k?.a
        }
        if (options != null) {
            val maxWidth = options.a
            val maxHeight = options.b
            val quality = options.c.toInt()
            val resizedPath = delegate.c.a(path, maxWidth, maxHeight, quality)
            // The original file is deleted only when delegate.c.a returns a different, non-null
            // path.
            if (resizedPath != null && resizedPath != path) {
                // The resized copy replaces the original file.
                File(path!!).delete()
            }
            // A null result from delegate.c.a is passed on here as null rather than falling back
            // to the original path.
            delegate.e(resizedPath)
        } else {
            delegate.e(path)
        }
    }

    /**
     * The returned value comes from y.d0_2.e, except for kind 0 with a t that is not true.
     */
    override fun apply(t: Any?): fi.g_2? {
        when (kind) {
            0 -> {
                val pipeline = target as y.d0_2.c_2
                // Only an exact true takes this branch; null and false both return i0.f_2.e(null),
                // and a non-Boolean t throws ClassCastException.
                return if (t as Boolean? == true) {
                    val request = y.d0_2.e(pipeline.f, y.f0_2(0))
                    pipeline.c.e(request)
                    request.b
                } else i0.f_2.e(null)
            }
            else -> {
                val pipeline = target as y.d0_2.f_2
                // Unlike kind 0, this branch ignores t and uses the static y.d0_2.f_2.e rather
                // than an instance field.
                val request = y.d0_2.e(y.d0_2.f_2.e, y.c0_2(1))
                pipeline.a.e(request)
                return request.b
            }
        }
    }

    /**
     * In most branches the argument casts sit outside the try, so a wrongly typed argument throws
     * to the caller instead of being encoded as an error reply.
     */
    override fun d(methodCall: Any?, result: ar.a_2) {
        when (kind) {
            0 -> {
                val list = ArrayList<Any?>()
                val app = (methodCall as ArrayList<*>)[0] as t_2.b_2?
                val reply = n1_2(list, result)
                val factor: MultiFactor
                // If q_2.a throws dl.a_2, the error goes through reply and the method returns
                // before any listener is attached, so reply is answered only once.
                try {
                    factor = q_2.a(app)
                } catch (e: dl.a_2) {
                    reply.b(e)
                    return
                }
                factor.c().addOnCompleteListener(d_2(reply, 3))
                return
            }
            1 -> {
                val list = ArrayList<Any?>()
                val args = methodCall as ArrayList<*>
                val str = args[0] as String?
                val flag = args[1] as Boolean?
                val reply = tr.d_2(list, result)
                val source = TaskCompletionSource<Any?>()
                // The work runs on the shared cached thread pool, and tr.a_2.b ties source to
                // reply, so the answer is sent when source completes rather than before this
                // method returns.
                FlutterFirebasePlugin.cachedThreadPool.execute(b3.u0(7, str, flag, source))
                tr.a_2.b(source, reply)
                return
            }
            2 -> {
                val api = target as io.flutter.plugins.googlesignin.e.b_2
                val list = ArrayList<Any?>()
                val reply = io.flutter.plugins.googlesignin.m_2(list, result)
                val delegate = api as io.flutter.plugins.googlesignin.c_2.b_2
                // delegate.a receives reply before the task listener is attached; the listener
                // gets the same delegate.
                delegate.a("disconnect", null, reply, null, null, null)
                delegate.e.b().addOnCompleteListener(e0.x_2(delegate, 1))
                return
            }
            4 -> {
                val api = target as io.flutter.plugins.imagepicker.l_2.f_2
                val list = ArrayList<Any?>()
                val args = methodCall as ArrayList<*>
                val generalOptions = args[0] as io.flutter.plugins.imagepicker.l_2.h_2?
                val mediaOptions = args[1] as io.flutter.plugins.imagepicker.l_2.e?
                val reply = io.flutter.plugins.imagepicker.o_2(list, result)
                val delegate = (api as io.flutter.plugins.imagepicker.i_2).a()
                // Without a delegate the reply is a no_activity error and no intent is built.
                if (delegate == null) {
                    reply.b(io.flutter.plugins.imagepicker.l_2.d_2("no_activity", "image_picker plugin requires a foreground activity."))
                } else if (!delegate.k(generalOptions!!.a, null, reply)) {
                    io.flutter.plugins.imagepicker.g_2.b(reply)
                } else {
                    val activity = delegate.b
                    val intent: Intent
                    if (mediaOptions!!.b) {
                        val mediaType = j.c_2.b_2.a
                        // Flag a selects j.b_2, built with the count from j_2.a, over j.c_2; both
                        // contracts get a fresh request whose a is mediaType.
                        if (mediaOptions.a) {
                            val maxItems = io.flutter.plugins.imagepicker.j_2.a(mediaOptions)
                            val contract = j.b_2(maxItems)
                            val request = i.j_2()
                            request.a = mediaType
                            intent = contract.a(activity, request)
                        } else {
                            val contract = j.c_2()
                            val request = i.j_2()
                            request.a = mediaType
                            intent = contract.a(activity, request)
                        }
                    } else {
                        // Fallback limits GET_CONTENT to images and videos, with multi-select
                        // following flag a.
                        intent = Intent("android.intent.action.GET_CONTENT")
                        intent.setType("*/*")
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/*", "image/*"))
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", mediaOptions.a)
                    }
                    // 2347 is the request code that comes back with this activity's result.
                    activity.startActivityForResult(intent, 2347)
                }
                return
            }
            5 -> {
                val api = target as io.flutter.plugins.pathprovider.a_2.b_2
                var list = ArrayList<Any?>()
                try {
                    val provider = api as io.flutter.plugins.pathprovider.c_2
                    val paths = ArrayList<String>()
                    // externalCacheDirs can hold null for storage that is not available; such
                    // entries are skipped, so the list can be shorter than the array or empty.
                    for (file in provider.a_7.externalCacheDirs) {
                        if (file != null) {
                            paths.add(file.absolutePath)
                        }
                    }
                    // On success the reply is a one-element list holding the paths; any Throwable
                    // replaces the whole list with the encoded error from a_2.a.
                    list.add(0, paths)
                } catch (e: Throwable) {
                    list = io.flutter.plugins.pathprovider.a_2.a(e)
                }
                result.e(list)
                return
            }
            6 -> {
                val api = target as bs.b_2.b_3
                var list = ArrayList<Any?>()
                val args = methodCall as ArrayList<*>
                val first = args[0] as String?
                val second = args[1] as String?
                try {
                    // Same reply shape as kind 5: the value at index 0, or the list from bs.b_2.a
                    // when the call throws.
                    list.add(0, (api as bs.a_2).c(first, second))
                } catch (e: Throwable) {
                    list = bs.b_2.a(e)
                }
                result.e(list)
                return
            }
            7 -> {
                val api = target as cs.a_2.d_2
                var list = ArrayList<Any?>()
                val args = methodCall as ArrayList<*>
                val str = args[0] as String?
                val flag = args[1] as Boolean?
                val options = args[2] as cs.a_2.e?
                val settings = args[3] as cs.a_2.a_3?
                try {
                    list.add(0, (api as cs.c_2).c(str, flag, options, settings))
                } catch (e: Throwable) {
                    list = cs.a_2.a(e)
                }
                result.e(list)
                return
            }
            9 -> {
                val manager = target as es.c_2
                // A non-Long identifier throws here, outside the try, and no reply is sent.
                val identifier = (methodCall as List<Any?>)[0] as Long
                val list: List<Any?>
                try {
                    val instance = manager.d(identifier)
                    // Only instances of h2_2.a_2 are destroyed first; any instance is then removed
                    // from manager.d by its identifier.
                    if (instance is h2_2.a_2) {
                        instance.destroy()
                    }
                    manager.d.remove(identifier)
                    list = yh.o_2.v(null)
                } catch (e: Throwable) {
                    list = k7.m0_2.u(e)
                }
                result.e(list)
                return
            }
            10 -> {
                val api = target as es.j0_2
                val identifier = (methodCall as List<Any?>)[0] as Long
                val list: List<Any?>
                try {
                    val registrar = (api as es.t_2).a as es.i1_2
                    val manager = registrar.b
                    val instance = registrar.e
                    // Registers registrar.e in registrar.b under the identifier taken from the
                    // message.
                    manager.b(identifier, instance)
                    list = yh.o_2.v(null)
                } catch (e: Throwable) {
                    list = k7.m0_2.u(e)
                }
                result.e(list)
                return
            }
            11 -> {
                val handler = (methodCall as List<Any?>)[0] as HttpAuthHandler
                val list: List<Any?>
                try {
                    // The reply holds the Boolean from HttpAuthHandler, true when the handler may
                    // use credentials stored for the host.
                    list = yh.o_2.v(handler.useHttpAuthUsernamePassword())
                } catch (e: Throwable) {
                    list = k7.m0_2.u(e)
                }
                result.e(list)
                return
            }
            12 -> {
                val args = methodCall as List<Any?>
                val request = args[0] as PermissionRequest
                val resources = args[1] as List<String>
                val list: List<Any?>
                try {
                    // The resource names are granted as given, in list order; any exception from
                    // grant becomes the error reply.
                    request.grant(resources.toTypedArray())
                    list = yh.o_2.v(null)
                } catch (e: Throwable) {
                    list = k7.m0_2.u(e)
                }
                result.e(list)
                return
            }
            13 -> {
                val api = target as es.q0
                val identifier = (methodCall as List<Any?>)[0] as Long
                val list: List<Any?>
                try {
                    val manager = ((api as es.n1_2).a as es.i1_2).b
                    // es.n1_2.b_2 builds the instance from api, and it is stored under the
                    // identifier in the manager held by api.a.
                    val instance = es.n1_2.b_2(api)
                    manager.b(identifier, instance)
                    list = yh.o_2.v(null)
                } catch (e: Throwable) {
                    list = k7.m0_2.u(e)
                }
                result.e(list)
                return
            }
            else -> {
                // Every kind not listed above, including 3, 8 and anything from 14 up or below 0,
                // lands here and requires target to be es.h1_2.
                val api = target as es.h1_2
                val identifier = (methodCall as List<Any?>)[0] as Long
                val list: List<Any?>
                try {
                    val proxyApi = api as a2_2
                    val manager = (proxyApi.a as es.i1_2).b
                    // API 24 and later get the object from a2_2.b_2, older releases the one from
                    // a2_2.a_2; either is registered under the identifier.
                    val client: WebViewClient = if (Build.VERSION.SDK_INT >= 24) a2_2.b_2(proxyApi)
                    else a2_2.a_2(proxyApi)
                    manager.b(identifier, client)
                    list = yh.o_2.v(null)
                } catch (e: Throwable) {
                    list = k7.m0_2.u(e)
                }
                result.e(list)
                return
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val callback = target as o7.o_2
                // A failed task and a null result both report locationServicesDisabled through the
                // callback's a.error.
                if (!task.isSuccessful) {
                    val error = n7.b_2.locationServicesDisabled
                    (callback as o7.c_2).a.error(error.toString(), error.toDescription(), null)
                    return
                }

                val response = task.result as lg.p_2?
                if (response != null) {
                    val states = (response.a as lg.q_2).b
                    // The callback gets true when either flag is set, for example a false and b
                    // true gives true; a null states gives false.
                    val isNetworkLocationPresent = states != null && states.a
                    val isGpsLocationPresent = states != null && states.b
                    (callback as o7.c_2).a(isNetworkLocationPresent || isGpsLocationPresent)
                } else {
                    val error = n7.b_2.locationServicesDisabled
                    (callback as o7.c_2).a.error(error.toString(), error.toDescription(), null)
                }
                return
            }
            1 -> {
                // The task outcome is not read; only the Intent held in target is passed on.
                el.k0_2.b(target as Intent)
                return
            }
            2 -> {
                val reply = target as tr.f_2.g_2
                // A success passes task.result to reply.success as is, including null; a failure
                // passes task.exception to reply.b.
                if (task.isSuccessful) {
                    reply.success(task.result)
                } else {
                    reply.b(task.exception)
                }
                return
            }
            else -> {
                val delegate = target as io.flutter.plugins.googlesignin.c_2.b_2
                if (task.isSuccessful) {
                    val pending = delegate.g.c
                    // requireNonNull throws if delegate.g.c is null; g is cleared only after
                    // pending.a() runs, and a failed task leaves g in place.
                    Objects.requireNonNull(pending)
                    pending.a()
                    delegate.g = null
                } else {
                    delegate.b("status", "Failed to signout.")
                }
                return
            }
        }
    }

    /**
     * Kind 0 returns whether the task succeeded; every other kind copies the outcome into target
     * and returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            0 -> {
                val success: Boolean
                if (task.isSuccessful) {
                    val report = task.result as nj.d0_2
                    report.c()
                    // The isLoggable results and file.path are discarded; only report.c(), the
                    // delete and the returned flag have effect.
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    val file = report.b()
                    val deleted = file.delete()
                    file.path
                    if (deleted) {
                        Log.isLoggable("FirebaseCrashlytics", 3)
                    }
                    // The result stays true even when the delete returns false.
                    success = true
                } else {
                    task.exception
                    success = false
                }
                return success
            }
            else -> {
                val source = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    // The try methods return false rather than throw when source is already
                    // complete; a failed task with a null exception, such as a canceled one,
                    // leaves source pending.
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception!!)
                }
                return null
            }
        }
    }

    /**
     * Forwards the activity result to a static helper on ChatRoomFragment2, which requires target
     * to be that fragment.
     */
    override fun b(activityResult: Any?) { ChatRoomFragment2.forwardResultLauncher(target as ChatRoomFragment2, activityResult as i.a_2) }
    /**
     * Passes the value to a static helper on RecordFragment2, which requires target to be that
     * fragment.
     */
    override fun c(value: tn.a_2) { RecordFragment2.dismissFontDialogForward(target as RecordFragment2, value) }

}
