/*
 * Adapts several asynchronous callbacks onto one object: future resolvers that pass their
 * completer on, a file-fetch callback, an address-resolution step, a message-channel reply and
 * listener event dispatch. target and extra carry whatever context the chosen branch needs. Each
 * method casts them to the type it expects, so an instance built with the wrong types fails with
 * ClassCastException on first use. dispatchStart returns a label string after passing the
 * completer on, and the other methods forward results or events without returning a value.
 */
package app.dispatch6

import android.content.Context
import android.os.SystemClock
import java.io.File
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicReference

// One callback object for several callers; kind selects which body runs where a method is shared.
class TaskDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : concurrent.FutureAdapter.Resolver, mediautil.ListenerHub.Event, filecache.FileFetcher.Callback,
    exoutil.EventDispatcher.Event, asyncnet.ResultFuture.Callback, flutterchannel.MessageChannel.Reply {

    /**
     * Each branch passes the completer on to where it can be completed and returns a label string
     * for it.
     */
    override fun dispatchStart(request: concurrent.FutureAdapter.Completer): Any? = when (kind) {
        0 -> {
            val taskExecutor = extra as androidx.camera.core.impl.h0_2.a_2
            taskExecutor.b(CompleterCaptureCallback(request))
            "submitStillCapture"
        }
        2 -> {
            val `this$0` = target as camerax.CameraCore
            val context = extra as Context
            var uptimeMillis = `this$0`.executor
            // elapsedRealtime is read before scheduling and passed into InitTask together with the
            // executor, the context and the completer.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            uptimeMillis.execute(camerax.InitTask(`this$0`, context, uptimeMillis, request, elapsedRealtime))
            "CameraX initInternal"
        }
        else -> {
            val uncompletedImage = target as AtomicReference<Any?>
            val name = extra as String
            // Storing the completer in the AtomicReference lets whoever holds that reference
            // complete it. The label is extra plus "-status", so "preview" gives "preview-status".
            uncompletedImage.set(request)
            name + "-status"
        }
    }

    override fun onFileReady(file: File) {
        val impl = target as download.SlaveLoader.Slave
        val data = extra as download.SlaveSource
        // source and file are assigned before the callback runs, so it sees both; with a null
        // callback they stay set and nothing is notified.
        impl.source = data
        impl.file = file
        val timeoutTask = impl.callback
        if (timeoutTask != null) {
            timeoutTask.run()
        }
    }

    override fun onAddressResolved(error: Exception?, result: Any?, address: asyncnet.ResultFuture.Chain?) {
        val this0 = target as asyncnet.ResultFuture<InetAddress>
        val resolver = extra as unnamed.TaggedCallback
        val tag = asyncnet.ResultFuture.sequence
        // A reported error is forwarded unchanged to finish.
        if (error == null) {
            val resolved: asyncnet.ResultFuture<InetAddress>
            try {
                resolver.target as core.HostLookup
                val addresses = result as Array<InetAddress>
                val cache = hosts.HostCache.shared
                // Only the first address is kept. An empty array or a result of the wrong type
                // throws, the catch turns that into finish(exc), and the return keeps follow from
                // running.
                val firstAddress = addresses[0]
                resolved = asyncnet.ResultFuture(firstAddress)
            } catch (exc: Exception) {
                this0.finish(exc, null, address)
                return
            }
            this0.follow(resolved, address)
        } else {
            this0.finish(error, null, address)
        }
    }

    override fun onValueReceived(value: Any?) {
        val dispatcher = target as io.flutter.plugins.camera.o0_2.s_2
        val id = extra as String
        var list = value as? List<*>
        // A value that is not a List is passed on as a handler built from id; a list with one
        // entry or none calls dispatcher.a() and returns without calling b().
        val handler = if (list == null) {
            io.flutter.plugins.camera.o0_2.a(id)
        } else if (list.size <= 1) {
            dispatcher.a()
            return
        } else {
            // Entries 0 and 1 are cast to String, and entry 2 is passed as it is.
            val device = list[0] as String?
            val state = list[1] as String?
            val error = list[2]
            io.flutter.plugins.camera.o0_2.d_2(device, state, error)
        }
        dispatcher.b(handler)
    }

    override fun invoke(value: Any?) {
        // Kinds 4 to 10 expect an analytics.PlaybackListener. Kind 12 and every other kind,
        // including 11, expect a core.EventListener, and all kinds but 12 call onDeactivated.
        when (kind) {
            4 -> {
                val listener = value as analytics.PlaybackListener
                listener.onSessionStarted()
            }
            5 -> {
                val listener = value as analytics.PlaybackListener
                listener.onKeysLoaded()
            }
            6 -> {
                val listener = value as analytics.PlaybackListener
                listener.onKeysRestored()
            }
            7 -> {
                val listener = value as analytics.PlaybackListener
                listener.onKeysRemoved()
            }
            8 -> {
                val notificationError = extra as exo.PlaybackStats
                val listener = value as analytics.PlaybackListener
                listener.onStatsUpdated(notificationError)
            }
            9 -> {
                val jobView = extra as player.SessionInfo
                val listener = value as analytics.PlaybackListener
                // onSessionChanged runs before onSessionSettled for each listener.
                listener.onSessionChanged(jobView)
                val process = jobView.code
                listener.onSessionSettled()
            }
            10 -> {
                val listener = value as analytics.PlaybackListener
                listener.onSessionReleased()
            }
            12 -> {
                val listener = value as core.EventListener
                listener.onActivated()
            }
            else -> {
                val listener = value as core.EventListener
                listener.onDeactivated()
            }
        }
    }
}
