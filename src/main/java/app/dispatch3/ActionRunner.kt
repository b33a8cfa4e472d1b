/*
 * Runs one of many unrelated deferred actions from a single Runnable. The constructor stores a
 * receiver and a purpose number, and run casts the receiver to the type that purpose expects
 * before calling into it. A purpose that does not match the receiver's real type fails with a
 * ClassCastException. Purpose 19 is the longest path: it fills in a TransportController, picks its
 * log source, builds its app metadata and then drains the controller's queued events onto its
 * executor.
 */
package app.dispatch3

import analytics.EventCollector
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.x_2
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.n0_2
import androidx.profileinstaller.c_2
import appstate.AppStateTracker
import build.BuildFlags
import channels.ChannelManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.i_2
import com.google.firebase.perf.util.l_2
import config.ConfigSource
import config.LogSourceFlag
import executors.TaskExecutor
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.camera.o0_2
import io.flutter.plugins.camera.p0_2
import io.flutter.plugins.camera.w_2
import live.exit.musicplayer.MusicPlayerPluginImpl
import metrics.AndroidInfo
import metrics.AppInfo
import metrics.TraceRecord
import playback.PlaybackController
import results.ResultSink
import services.ServiceClient
import services.ServiceTask
import support.ReplyHandler
import support.SurfaceGroup
import tasks.Completions
import tasks.TaskGroup
import transport.EventThrottle
import transport.LogTransport
import transport.TransportController
import unnamed.ListenerEvent
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GameFishRoomActivity
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.SelvoZaTalkRoomFragment
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatWebDialog
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * One Runnable shared by many posted actions; [purpose] selects the action to run on [captures].
 */
class ActionRunner(
	val captures: Any,
	val purpose: Int,
) : Runnable {

	override fun run() {
		// Any purpose without its own branch, including 6, 7, 11 and every value above 28, reaches
		// the else branch and is cast to ListCommentView.
		when (purpose) {
			0 -> DeferredTask.execute(captures as DeferredTask)

			1 -> (captures as Toolbar).k()

			2 -> {
				for (surface in (captures as SurfaceGroup).surfaces) {
					surface.b()
				}
			}

			3 -> Completions.complete((captures as TaskGroup.Entry).payload)

			4 -> {
				val analyzer = captures as androidx.camera.core.g_2
				// The whole swap runs under the lock taken from u, so clearing w and taking v
				// happen as one step. Nulling v before calling f keeps the same pending value from
				// being passed to f twice.
				synchronized(analyzer.u) {
					analyzer.w = null
					val pending = analyzer.v
					if (pending != null) {
						analyzer.v = null
						analyzer.f(pending)
					}
				}
			}

			5 -> (captures as ExecutorService).shutdown()

			8 -> Fragment.E(captures as Fragment)

			9 -> {
				val owner = captures as n0_2
				// Two counters steer the events. When b is 0, c is set and ON_PAUSE is sent; when
				// a is 0 and c is set, ON_STOP is sent and d is set. For example, b=0 and a=0 send
				// both events, b=0 and a=1 send only ON_PAUSE, and b=1 with c already true and a=0
				// sends only ON_STOP.
				if (owner.b == 0) {
					owner.c = true
					owner.f.f(Lifecycle.Event.ON_PAUSE)
				}
				if (owner.a == 0 && owner.c) {
					owner.f.f(Lifecycle.Event.ON_STOP)
					owner.d = true
				}
			}

			10 -> {
				val collector = captures as EventCollector
				// The time is read once and used both as the send time and inside the event, and
				// the listeners are released only after the send.
				val eventTime = collector.currentEventTime()
				collector.sendEvent(eventTime, 1028, ListenerEvent(eventTime, 12))
				collector.listeners.release()
			}

			12 -> c_2.b(captures as Context, TaskExecutor(1), c_2.a, false)

			13 -> ServiceTask.handle(captures as ServiceTask)

			14 -> (captures as ServiceClient.Callback).onError()

			15 -> (captures as ResultSink).setResult(null)

			16 -> (captures as com.google.android.exoplayer2.ui.b_2).g(false)

			17 -> (captures as PlaybackController).worker.start()

			18 -> {
				val trace = captures as AppStartTrace
				// The subtrace is built only while p is still null, so repeated runs add it once.
				// Its duration is end.b minus start.b; for example, start.b=1000 and end.b=1600
				// give 600.
				if (trace.p == null) {
					trace.p = l_2()
					val builder = TraceRecord.newBuilder()
					builder.setName("_experiment_preDrawFoQ")
					builder.setStartTime(trace.e().a)
					val start = trace.e()
					val end = trace.p
					builder.setDuration(end.b - start.b)
					val record = builder.m()
					val experiments = trace.e_3
					experiments.addSubtrace(record)
					trace.g(experiments)
				}
			}

			19 -> initFirebase()

			20 -> (captures as MethodChannel.Result).success(HashMap<String, Any>())

			21 -> com.smartlook.v0_2.d_2.b(captures as com.smartlook.v0_2.d_2)

			22 -> (captures as ChannelManager.Handle).dispatch()

			23 -> (captures as io.flutter.plugin.platform.q_2).i(false)

			24 -> {
				// Sends the camera "closed" event over the pigeon channel
				val camera = captures as w_2
				val result = p0_2()
				val api = camera.c
				// The channel name is the fixed event name with api.b appended, and the message
				// sent is null.
				val channelName = "dev.flutter.pigeon.camera_android.CameraEventApi.closed" + api.b
				val codec = o0_2.e.d
				val messenger = api.a
				BasicMessageChannel(messenger, channelName, codec, null)
					.send(null, ReplyHandler(15, result, channelName))
			}

			25 -> MusicPlayerPluginImpl.e(captures as MusicPlayerPluginImpl)

			26 -> GameFishRoomActivity.setForegroundState(captures as GameFishRoomActivity)

			27 -> SelvoZaTalkRoomFragment.onHeaderTargetClick(captures as SelvoZaTalkRoomFragment)

			28 -> ChatWebDialog.readyCallback(captures as ChatWebDialog)

			else -> ListCommentView.callBackWhenIsAtBottom(captures as ListCommentView)
		}
	}

	/**
	 * Initializes the transport controller and then hands all queued events to its executor.
	 */
	private fun initFirebase() {
		val holder = captures as TransportController
		// The fields that later steps read back from holder (appContext, packageName,
		// configSource, throttle, appStateTracker) are set first.
		val appContext = holder.app.applicationContext
		holder.appContext = appContext
		holder.packageName = appContext.packageName
		holder.configSource = ConfigSource.getInstance()
		val context = holder.appContext
		// at most 100 events per minute
		holder.throttle = EventThrottle(context, i_2(100L, 1L, TimeUnit.MINUTES))
		holder.appStateTracker = AppStateTracker.getInstance()
		val transportFactory = holder.transportFactory
		val configSource = holder.configSource
		val logSourceFlag: LogSourceFlag
		// The shared LogSourceFlag is created lazily under its class lock, so concurrent callers
		// get the same instance.
		synchronized(LogSourceFlag::class.java) {
			if (LogSourceFlag.instance == null) {
				LogSourceFlag.instance = LogSourceFlag()
			}
			logSourceFlag = LogSourceFlag.instance
		}
		val logSource: String
		// With the build flag set, the log source is always FIREPERF. Otherwise a remote value
		// found in logSourceNames wins and is written to the device cache; failing that, the
		// cached value is used when b() is true, and FIREPERF after that.
		if (!BuildFlags.useDefaultLogSource) {
			val value = configSource.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).toLong()
			val names = LogSourceFlag.logSourceNames
			val mapped = if (names.containsKey(value)) names[value] else null
			if (mapped != null) {
				configSource.deviceCache.setValue("com.google.firebase.perf.LogSourceName", mapped)
				logSource = mapped
			} else {
				val cached = configSource.readDeviceCache(logSourceFlag)
				logSource = if (cached.b()) cached.a() else "FIREPERF"
			}
		} else {
			logSource = "FIREPERF"
		}
		holder.transport = LogTransport(transportFactory, logSource)
		holder.appStateTracker.registerCallback(WeakReference(TransportController.instance))

		val appInfo = AppInfo.newBuilder()
		holder.appInfo = appInfo
		val applicationId = holder.app.options.applicationId
		appInfo.o()
		AppInfo.setAppId(appInfo.b, applicationId)
		val androidInfo = AndroidInfo.newBuilder()
		val packageName = holder.packageName
		androidInfo.o()
		AndroidInfo.setPackageName(androidInfo.b as AndroidInfo, packageName)
		androidInfo.o()
		AndroidInfo.applyDefaults(androidInfo.b as AndroidInfo)
		val versionContext = holder.appContext
		var versionName: String
		// A missing package or a null versionName leaves the version name as an empty string
		// rather than failing.
		try {
			versionName = versionContext.packageManager
				.getPackageInfo(versionContext.packageName, 0).versionName ?: ""
		} catch (e: PackageManager.NameNotFoundException) {
			versionName = ""
		}
		androidInfo.o()
		AndroidInfo.setVersionName(androidInfo.b as AndroidInfo, versionName)
		appInfo.o()
		AppInfo.setAndroidInfo(appInfo.b, androidInfo.m() as AndroidInfo)
		holder.initialized.set(true)

		// Polls pendingEvents until it reports empty and skips null polls. Each event is wrapped
		// with the holder and handed to holder.executor, so it runs there rather than on this
		// thread.
		while (true) {
			val queue = holder.pendingEvents
			if (queue.isEmpty()) {
				return
			}
			val event = queue.poll()
			if (event != null) {
				holder.executor.execute(x_2(27, holder, event))
			}
		}
	}
}
