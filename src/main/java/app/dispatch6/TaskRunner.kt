/*
 * Defers one of nine small actions as a Runnable: the constructor stores kind and three untyped
 * arguments, and run casts them to the types that kind needs before acting. Callers must pair each
 * kind with arguments of matching types, because a mismatch only shows up as ClassCastException
 * inside run. Kind 1 catches any Throwable and kind 7 any Exception, and both report the failure
 * through the callback or completion source they were given. The other kinds let exceptions reach
 * the thread that runs the task.
 */
package app.dispatch6

import analyticsplugin.AnalyticsPlugin
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.appcompat.app.x_2
import androidx.camera.core.impl.j_2
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.fragment.app.SpecialEffectsController
import audio.AudioEvents
import com.google.android.gms.tasks.TaskCompletionSource
import decodereval.DecoderEvaluation
import executors.ExecutorHolder
import executors.TaskQueue
import mediacore.TrackFormat
import mediautil.Platform
import methodchannel.MethodInvocation
import methodchannel.ResultChannel
import pluginbridge.HandlerTable
import pluginbridge.PluginHandler
import plugincalls.PendingCall
import shared.IndexedTask
import video.VideoEvents
import zalroria.ikara.ikarasdk.utils.CommonUtils
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several small tasks, chosen by [kind], on the three objects it was built with. */
class TaskRunner(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Runnable {
    /**
     * The suppression covers the generic Map and Function0 casts, whose type arguments cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val holder = first as CaptureControl
                val executor = second as Executor
                val listener = third as j_2
                // Adds the listener to the holder's callbacks and maps it to its executor; adding
                // the same listener twice keeps only the latest executor in the map.
                val navigator = holder.callbackSet
                navigator.callbacks.add(listener)
                navigator.executors[listener] = executor
            }
            1 -> {
                val config = first as EmojiCompatInitializer.c_2
                val initCallback = second as androidx.emoji2.text.d_2.h_2
                val ownedExecutor = third as ThreadPoolExecutor
                try {
                    // A missing font provider raises a RuntimeException, which is handled by the
                    // catch below like any other failure.
                    val provider = androidx.emoji2.text.a_2.a(config.a) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val downloadHandle = provider.a
                    val fontProviderHelper = downloadHandle as androidx.emoji2.text.g_2.b_2
                    // The executor is stored under the helper's lock object before the load is
                    // started with that same executor.
                    synchronized(fontProviderHelper.d) { fontProviderHelper.f = ownedExecutor }
                    provider.a.a(androidx.emoji2.text.e(initCallback, ownedExecutor))
                } catch (t: Throwable) {
                    initCallback.a(t)
                    ownedExecutor.shutdown()
                }
            }
            2 -> {
                val operation = first as SpecialEffectsController.Operation
                val last = second as SpecialEffectsController.Operation
                val backEvent = third as androidx.fragment.app.e.g_2
                androidx.fragment.app.f0_2.a(operation.c, last.c, backEvent.o, backEvent.n)
            }
            3 -> {
                val viewHolder = first as AudioEvents.Dispatcher
                val headerData = second as TrackFormat
                val categorySettings = third as DecoderEvaluation
                val sdkInt = Platform.SDK_INT
                // Kinds 3 and 4 differ only in the dispatcher: audio here, video in kind 4. Both
                // pass the new format and its decoder evaluation to that dispatcher's listener.
                viewHolder.listener.onInputFormatChanged(headerData, categorySettings)
            }
            4 -> {
                val viewHolder = first as VideoEvents.Dispatcher
                val headerData = second as TrackFormat
                val categorySettings = third as DecoderEvaluation
                val sdkInt = Platform.SDK_INT
                viewHolder.listener.onInputFormatChanged(headerData, categorySettings)
            }
            5 -> {
                val observerTarget = first as ExecutorHolder
                val sseHandler = second as Runnable
                val diffChecker = third as TaskQueue.Handle
                // Wraps the runnable and queue handle in an IndexedTask of type 2 and runs it on
                // the holder's executor, not on the current thread.
                val weakPtr = IndexedTask(2, sseHandler, diffChecker)
                observerTarget.executor.execute(weakPtr)
            }
            6 -> {
                val chosenJson = first as MethodInvocation
                val result = second as ResultChannel.FlutterResult
                val messenger = third as PluginHandler
                val weakPtr = HandlerTable.handlers
                // Pairs the invocation with its result channel, then hands that call to the
                // handler along with a callback built from the handler and the same call.
                val swiftCallback = PendingCall(chosenJson, result)
                messenger.dispatch(swiftCallback, x_2(28, messenger, swiftCallback))
            }
            7 -> {
                val instance = first as AnalyticsPlugin
                val item = second as Map<String, Any>
                val backPressBlock = third as TaskCompletionSource<Void>
                try {
                    // A missing or non-String eventName throws inside the try and fails the task
                    // instead of escaping. Absent parameters are passed to toBundle as null.
                    val name = item["eventName"] as String
                    val backEvent = AnalyticsPlugin.toBundle(item["parameters"] as Map<String, Any>?)
                    instance.analytics.a.zza(name, backEvent)
                    // The task completes with null only after the event has been passed to the
                    // analytics client.
                    backPressBlock.setResult(null)
                } catch (exception: Exception) {
                    backPressBlock.setException(exception)
                }
            }
            else -> {
                val res = first as AnimationDrawable
                val animationImageView = second as ImageView
                val callback = third as Function0<Unit>
                // Kind 8 and any other value outside 0 to 7, negatives included, end up here and
                // delegate the animation check with its callback to CommonUtils.
                CommonUtils.runAnimationDoneCheck(res, animationImageView, callback)
            }
        }
    }
}
