/*
 * A single callback object stands in for many library listener interfaces: camera image and
 * capture callbacks, task listeners and continuations, platform message handlers, player events,
 * billing replies and a file callback that loads a weights file. Each instance holds only an
 * immutable target and a group number. Every entry point casts target to the type that call
 * expects and, where several behaviours share one method, picks the branch from group. The pairing
 * of group and target is fixed at construction, and a mismatch shows up as a ClassCastException on
 * the first callback.
 */
package app.callback

import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.webkit.CookieManager

import androidx.credentials.playservices.HiddenActivity

import com.android.billingclient.api.SkuDetails
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.MultiFactorSession
import com.google.firebase.auth.internal.zzaj
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.FirebaseMessaging

import app.callback.o0_2
import app.callback.y_2

import es.i1_2

import io.flutter.plugins.firebase.auth.j1_2
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Objects

import mt.Function1

import org.json.JSONObject

import app.dispatch6.l2_2

/**
 * Both fields are set once and never changed, so one instance always serves the same branch of
 * each method; group values not matched by a method fall into that method's else branch.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val group: Int) :
    t0.b_2.c_2, androidx.camera.core.h_2.h_3.b_2, OnSuccessListener<Any?>, x2.j_2.a_2,
    k3.q_2.f_2, n7.a_2, OnFailureListener, tb.h_2.a_2, ld.b_2.a_2, ef.l_2.a_2, ef.d_2, xk.a_2.a_3,
    SuccessContinuation<Any?, Any?>, ar.b_2.c_2, k7.g_2, OnCompleteListener<Any?>, Continuation<Any?, Any?>,
    androidx.camera.core.impl.z0_2.a_2 {

    /**
     * The completer is written while holding processor.b, so any code that reads processor.i under
     * the same lock sees the new value.
     */
    private fun setListener(onCaptureCompleted: t0.b_2.a_2) {
        val processor = target as j0.k
        synchronized(processor.b) { processor.i = onCaptureCompleted }
    }

    /**
     * Parses the whole file into named float tensors, renames them through an optional mapping and
     * builds a model from them. Only if all three steps succeed does it go on to the rule file of
     * each entry in target.
     */
    override fun a(file: File) {
        val slaves = target as List<*>
        // Layout: little-endian length of a JSON map of tensor shapes, then float32 data in sorted key order.
        var weights: HashMap<String, ub.a_2>? = null
        // When ec.a_2.b reports ub.e, parsing is skipped entirely, weights stays null and nothing
        // further happens.
        if (!ec.a_2.b(ub.e::class.java)) {
            try {
                val stream: InputStream = FileInputStream(file)
                // The buffer is sized from available(), so the whole file is read into memory in
                // one readFully call.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // A file shorter than the 4-byte length prefix leaves weights null.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLength = header.int
                    // The data section starts after the prefix and the JSON header; for example,
                    // headerLength 20 puts the first float at byte 24.
                    var offset = headerLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, headerLength, cw.a_2.b))
                        val names = json.names()
                        val count = names.length()
                        val keys = arrayOfNulls<String>(count)
                        for (n in 0 until count) {
                            keys[n] = names.getString(n)
                        }
                        // Sorting the names makes the read order independent of how the JSON
                        // object orders its keys, so each tensor takes its bytes from the expected
                        // position.
                        if (count > 1) {
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, ub.a_2>()
                        var complete = true
                        for (name in keys) {
                            if (name == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(name)
                            val dims = shapeArray.length()
                            val shape = IntArray(dims)
                            // The element count is the product of the dimensions, so shape [2, 3]
                            // gives size 6 and byteCount 24; a tensor with no dimensions has size
                            // 1.
                            var size = 1
                            for (d in 0 until dims) {
                                shape[d] = shapeArray.getInt(d)
                                size *= shape[d]
                            }
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // If any tensor would run past the end of the buffer, the loop stops
                            // and the partly filled map is dropped, not used.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val data = ByteBuffer.wrap(bytes, offset, byteCount)
                            data.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = ub.a_2(shape)
                            // Copies exactly size floats, starting at offset, into the tensor's c
                            // array; offset then moves past them for the next key.
                            data.asFloatBuffer().get(tensor.c, 0, size)
                            parsed[name] = tensor
                            offset = end
                        }
                        if (complete) {
                            weights = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (t: Throwable) {
                // Exceptions from reading or JSON parsing are swallowed and leave weights null;
                // other Throwables are also passed to ec.a_2.a with ub.e.
                ec.a_2.a(ub.e::class.java, t)
            }
        }
        var renamed: HashMap<String, ub.a_2>? = null
        if (weights != null) {
            // The rename table comes from ub.b_2.m unless ec.a_2.b reports ub.b_2; a Throwable
            // while reading it is recorded and yields null.
            val mapping: Map<*, *>? = if (!ec.a_2.b(ub.b_2::class.java)) {
                try {
                    ub.b_2.m
                } catch (t: Throwable) {
                    ec.a_2.a(ub.b_2::class.java, t)
                    null
                }
            } else {
                null
            }
            val result = HashMap<String, ub.a_2>()
            var complete = true
            for ((key, value) in weights) {
                var name: String = key
                // Keys with no entry in the mapping keep their name. A key mapped to null stops
                // the loop, and the whole renamed map is then discarded.
                if (mapping!!.containsKey(key)) {
                    val mappedName = mapping[key] as String?
                    if (mappedName == null) {
                        complete = false
                        break
                    }
                    name = mappedName
                }
                result[name] = value
            }
            if (complete) {
                renamed = result
            }
        }
        val model: ub.b_2? = if (renamed != null) {
            try {
                // An Exception while building the model yields null, so no rule file is handled
                // for any entry.
                ub.b_2(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            // Each element of target must be a ub.c_2.b_2; every entry gets its own rule file and
            // its own callback bound to the shared model.
            for (entry in slaves) {
                val task = entry as ub.c_2.b_2
                // The rule file name is built from task.a, an underscore, task.d and the "_rule"
                // suffix.
                val ruleFileName = android.support.v4.media.b_2.g(
                    StringBuilder().append(task.a).append('_'), task.d, "_rule"
                )
                val ruleCallback = y.e0_2(11, task, model)
                val ruleFile = File(ub.e.a(), ruleFileName)
                val ruleUrl = task.c
                // A download starts only when a URL exists and the file is not there yet, and it
                // receives ruleCallback. Otherwise the callback runs at once on the local file,
                // even when there is no URL and the file is missing.
                if (ruleUrl != null && !ruleFile.exists()) {
                    tb.h_2(ruleUrl, ruleFile, ruleCallback).execute()
                    continue
                }
                ruleCallback.a(ruleFile)
            }
        }
    }

    /**
     * Passes the exception stored in target to the listener's e method.
     */
    override fun accept(listener: Any?) {
        val exception = this.target as Exception
        (listener as sd.f_2.a_2).e(exception)
    }

    /**
     * Sends the error's string form as the code and its description as the message, with null
     * details.
     */
    override fun b(error: n7.b_2) {
        (target as ar.d_2.a_2).error(error.toString(), error.toDescription(), null)
    }

    override fun c(imageReader: androidx.camera.core.impl.z0_2) {
        when (group) {
            0 -> {
                val zslControl = target as l2_2
                try {
                    // acquireLatestImage can return null; in this branch that case does nothing.
                    val image = imageReader.acquireLatestImage()
                    if (image != null) {
                        val ringBuffer = zslControl.c
                        val imageInfo = image.F0()
                        val captureResult = if (imageInfo is j0.c_2) {
                            imageInfo.a
                        } else {
                            null
                        }
                        // Keep the frame only once focus is settled and the other two 3A states have converged.
                        if (
                          (captureResult!!.f() == androidx.camera.core.impl.o_2.LOCKED_FOCUSED ||
                            captureResult.f() == androidx.camera.core.impl.o_2.PASSIVE_FOCUSED) &&
                          (captureResult.h() == androidx.camera.core.impl.m_2.CONVERGED) &&
                          (captureResult.g() == androidx.camera.core.impl.p_2.CONVERGED)
                        ) {
                            // Once passed to the ring buffer, the image is not closed here.
                            // Rejected frames are closed at once so the reader gets its slot back.
                            ringBuffer.b(image)
                        } else {
                            image.close()
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.message
                    // An IllegalStateException while acquiring or buffering is caught here, so the
                    // frame is dropped and the callback returns normally.
                    o0_2.b("ZslControlImpl")
                }
            }
            else -> {
                val callback = target as t0.b_2.a_2
                try {
                    val image = imageReader.acquireLatestImage()
                    if (image != null) {
                        // A false return from callback.a means the callback did not keep the
                        // image, so it is closed here to free the reader.
                        if (!callback.a(image)) {
                            image.close()
                        }
                    } else {
                        // A null image is reported to the callback as a failure, not silently
                        // ignored.
                        callback.b(
                          IllegalStateException("Unable to acquire image")
                        )
                    }
                } catch (e: IllegalStateException) {
                    callback.b(e)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(message: Any?, reply: ar.a_2) {
        when (group) {
            21 -> {
                val wrapped = ArrayList<Any?>()
                val sessionId = (message as ArrayList<*>)[0] as String
                val result = j1_2(wrapped, reply)
                val session = io.flutter.plugins.firebase.auth.q_2.b[sessionId] as MultiFactorSession?
                com.google.android.gms.common.internal.n_2.j(session)
                val internalSession = session as zzaj
                // The auth instance is looked up from data stored in the session object, and
                // completion reaches reply through result.
                FirebaseAuth.getInstance(internalSession.e.zza()).zza(internalSession)
                    .addOnCompleteListener(io.flutter.plugins.firebase.auth.j_2(result, 2))
            }
            22 -> {
                val storageApi = target as tr.f_2.b_2
                val wrapped = ArrayList<Any?>()
                val arguments = message as ArrayList<*>
                val name = arguments[0] as String
                val payload = arguments[1] as tr.f_2.e
                val result = tr.g_2(wrapped, reply)
                val plugin = storageApi as tr.a_2
                val source = TaskCompletionSource<Any?>()
                // The work runs on the plugin's cached thread pool and completes source; tr.a_2.b
                // forwards source's outcome to result.
                FlutterFirebasePlugin.cachedThreadPool.execute(y.r_2(plugin, payload, name, source))
                tr.a_2.b(source, result)
            }
            24 -> {
                val pathProviderApi = target as io.flutter.plugins.pathprovider.a_2.b_2
                var wrapped: ArrayList<Any?> = ArrayList()
                try {
                    val context = (pathProviderApi as io.flutter.plugins.pathprovider.c_2).a_7
                    // getDir with mode 0 returns the app-private "flutter" directory and creates
                    // it if needed; the app_flutter path under fs.a_2.a(context) is used only when
                    // getDir returns null.
                    val dir = context.getDir("flutter", 0)
                    wrapped.add(0, (dir ?: File(fs.a_2.a(context), "app_flutter")).path)
                } catch (e: Throwable) {
                    // Any Throwable is turned into the error list that is sent instead of a path.
                    wrapped = io.flutter.plugins.pathprovider.a_2.a(e)
                }
                reply.e(wrapped)
            }
            25 -> {
                val preferencesApi = target as bs.b_2.b_3
                var wrapped: ArrayList<Any?> = ArrayList()
                val arguments = message as ArrayList<*>
                val key = arguments[0] as String
                val values = arguments[1] as List<String?>
                try {
                    val preferences = preferencesApi as bs.a_2
                    // The list is encoded by preferences.b.d and stored with a fixed prefix string
                    // in front. commit writes synchronously, and its Boolean result is the reply
                    // value.
                    wrapped.add(
                      0,
                      preferences.a.edit()
                          .putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + preferences.b.d(values))
                          .commit()
                    )
                } catch (e: Throwable) {
                    wrapped = bs.b_2.a(e)
                }
                reply.e(wrapped)
            }
            26 -> {
                val arguments = message as List<*>
                val cookieManager = arguments[0] as CookieManager
                val url = arguments[1] as String
                val value = arguments[2] as String
                val wrapped: List<*> = try {
                    // Replies with yh.o_2.v(null) on success or the result of k7.m0_2.u on any
                    // Throwable; groups 27 and the default branch follow the same pattern.
                    cookieManager.setCookie(url, value)
                    yh.o_2.v(null)
                } catch (exception: Throwable) {
                    k7.m0_2.u(exception)
                }
                reply.e(wrapped)
            }
            27 -> {
                val webViewApi = target as es.h0_2
                val arguments = message as List<*>
                val identifier = arguments[0] as Long
                val wrapped: List<*> = try {
                    val instanceManager = ((webViewApi as es.q_2).a as i1_2).b
                    val callbackApi = es.q_2.a_2(webViewApi)
                    // Registers a new callback object for webViewApi under the identifier sent by
                    // the caller.
                    instanceManager.b(identifier, callbackApi)
                    yh.o_2.v(null)
                } catch (exception: Throwable) {
                    k7.m0_2.u(exception)
                }
                reply.e(wrapped)
            }
            else -> {
                val arguments = message as List<*>
                val view = arguments[0] as View
                val scrollX = arguments[1] as Long
                val scrollY = arguments[2] as Long
                val wrapped: List<*> = try {
                    // toInt keeps only the low 32 bits, so 4294967296L scrolls to 0 and values
                    // beyond the Int range wrap.
                    view.scrollTo(scrollX.toInt(), scrollY.toInt())
                    yh.o_2.v(null)
                } catch (exception: Throwable) {
                    k7.m0_2.u(exception)
                }
                reply.e(wrapped)
            }
        }
    }

    /**
     * Returns 1 when the decoder's MIME type equals the format's sample type or the alternative
     * from k3.q_2.b(format), and decoderInfo.c also accepts the format; otherwise 0.
     */
    override fun e(value: Any?): Int {
        val format = target as u2.m_2
        val decoderInfo = value as k3.l_2
        val sampleMimeType = format.n
        val codecMimeType = decoderInfo.b
        return if ((codecMimeType == sampleMimeType || codecMimeType == k3.q_2.b(format)) &&
          decoderInfo.c(format, false)
        ) 1 else 0
    }

    /**
     * Registers the listener with the object the provider returns; the result of Log.isLoggable is
     * discarded.
     */
    override fun f(provider: Provider<*>) {
        val listener = target as kj.d_2
        (provider.get() as xl.a_2).a(listener)
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    /**
     * Stores the completer under the lock of the owning object and returns a tag string that names
     * the close operation.
     */
    override fun i(completer: t0.b_2.a_2): Any =
        when (group) {
            0 -> {
                val pipeline = target as y_2
                synchronized(pipeline.h) {
                    pipeline.k = completer
                }
                "CaptureProcessorPipeline-close"
            }
            else -> {
                this.setListener(completer)
                "YuvToJpegProcessor-close"
            }
        }

    /**
     * Forwards one stored event value from target to the listener passed in; group 7 ignores
     * target.
     */
    override operator fun invoke(value: Any?) {
        when (group) {
            5 -> {
                val parameters = target as u2.d0_2
                (value as u2.x_2.b_2).N(parameters)
            }
            6 -> {
                val playbackInfo = target as b3.z0_2
                (value as u2.x_2.b_2).onPlayerStateChanged(playbackInfo.l, playbackInfo.e)
            }
            7 -> {
                (value as c3.b_2).P()
            }
            14 -> {
                val metadata = target as ge.a_2
                (value as od.x0_2.c_2).onMetadata(metadata)
            }
            else -> {
                val videoSize = target as ff.p_2
                (value as od.x0_2.c_2).onVideoSizeChanged(videoSize)
            }
        }
    }

    /**
     * The purchase token is ignored; only the converted billing result is sent to success.
     */
    override fun j(billingResult: com.android.billingclient.api.a_2, purchaseToken: String?) {
        (target as io.flutter.plugins.inapppurchase.e.z_2)
            .success(io.flutter.plugins.inapppurchase.a0_2.a(billingResult))
    }

    /**
     * A response code of 0 counts as success. Only the first SKU in the list is used, wrapped in a
     * one-element list for the flow parameters.
     */
    fun onSkuDetails(billingResult: com.android.billingclient.api.a_2, skuDetailsList: ArrayList<*>?) {
        val purchaseHelper = target as bb.b_2

        if (billingResult.a == 0) {
            if ((skuDetailsList != null) && (skuDetailsList.size > 0)) {
                val flowBuilder = k7.e.a_2()
                val details = skuDetailsList[0] as SkuDetails
                val detailsList = ArrayList<SkuDetails>()
                detailsList.add(details)
                flowBuilder.d = detailsList
                val flowParams = flowBuilder.a()
                purchaseHelper.d(purchaseHelper.b, flowParams)
            } else {
                val msg = "Purchase Item not Found"
                purchaseHelper.c(msg)
            }
        } else {
            // Any non-zero response code is reported with billingResult.b in the message.
            val msg = " Error " + billingResult.b
            purchaseHelper.c(msg)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (group) {
            0 -> {
                val resultCallback = target as io.flutter.plugins.firebase.auth.t_2.g0_2
                if (task.isSuccessful) {
                    resultCallback.a()
                } else {
                    resultCallback.b(io.flutter.plugins.firebase.auth.l_2.c(task.exception))
                }
            }
            else -> {
                val googleSignInPlugin = target as io.flutter.plugins.googlesignin.c_2.b_2
                if (task.isSuccessful) {
                    // The pending result must be non-null here; after it is signalled, the
                    // plugin's g field is cleared.
                    val pendingResult = googleSignInPlugin.g.c
                    Objects.requireNonNull(pendingResult)
                    pendingResult.a()
                    googleSignInPlugin.g = null
                } else {
                    // Any failed disconnect, whatever its exception, is reported with the same
                    // fixed code and message.
                    val errorCode = "status"
                    val errorMessage = "Failed to disconnect."
                    googleSignInPlugin.b(errorCode, errorMessage)
                }
            }
        }
    }

    /**
     * Every failure maps to errorWhileAcquiringPosition, and the exception's details are not used.
     * With a null target nothing is reported.
     */
    override fun onFailure(exception: Exception) {
        (target as n7.a_2?)?.b(
          n7.b_2.errorWhileAcquiringPosition
        )
    }

    override fun onSuccess(result: Any?) {
        when (group) {
            4 -> {
                val callback = target as Function1<Any?, *>
                callback.invoke(result)
            }
            else -> {
                val messaging = target as FirebaseMessaging
                val topicsSubscriber = result as el.i0_2
                val autoInit = messaging.f
                // The flag is read while holding the lock on autoInit after autoInit.a() runs. An
                // explicit setting in d wins; when d is null, the app's default data-collection
                // flag decides.
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    val explicitlyEnabled = autoInit.d
                    explicitlyEnabled ?: messaging.a.isDataCollectionDefaultEnabled
                }
                if (enabled) {
                    topicsSubscriber.g()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        when (group) {
            18 -> {
                val tokenResult = result as cj.a_2
                val token: String?
                if (tokenResult.a() != null) {
                    Objects.toString(tokenResult.a())
                    token = null
                } else {
                    token = tokenResult.b()
                }
                return Tasks.forResult<Any?>(token)
            }
            else -> {
                // Other groups chain straight onto the task returned by fetcher.a().
                val fetcher = target as ul.f_2
                return fetcher.a() as Task<Any?>
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? =
        when (group) {
            0 -> {
                val source = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    source.setResult(task.result)
                } else if (task.exception != null) {
                    source.setException(task.exception!!)
                }
                null
            }
            else ->
                (target as Task<*>).result as ul.j_2
        }

    /**
     * Delegates to f on the target and returns its value unchanged.
     */
    override fun execute(): Any? =
        (target as kd.c_2).f()

    /**
     * Returns the platform's minimum fling velocity, scaled for screen density, boxed as Any.
     */
    fun getMinFlingVelocity(): Any =
        (target as ViewConfiguration).scaledMinimumFlingVelocity
}
