/*
 * Implements several single-method callback interfaces in one object, casting first and second to
 * whatever type each method needs. onError, e, i and invoke branch on id, while the other methods
 * ignore it. A caller must therefore pair id with values of matching types, or the cast throws
 * ClassCastException when the callback fires.
 */
package app.dispatch4

import android.util.Size
import com.facebook.q_2
import com.google.firebase.database.core.p_2
import com.google.firebase.inject.Provider
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import app.callback.t_2
import ef.l_2
import io.flutter.plugins.camera.m_2
import io.flutter.plugins.camera.o0_2
import java.util.concurrent.ExecutorService
import jd.h_2
import lb.g_2
import app.dispatch4.c_2
import p0.f_2
import zalroria.ikara.ikarasdk.ui.base.BaseFragment
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomFragment
import x2.j_2
import app.util.v_2

// Shared callback implementation; `id` selects which behaviour runs and `first`/`second` hold its captured values.
class TaggedDispatcher(
	val id: Int,
	val first: Any?,
	val second: Any?
) : t0.b_2.c_2<Any?>, j_2.a_2<Any?>, g_2.a_2, ld.b_2.a_2<Any?>, l_2.a_2<Any?>, xk.a_2.a_3<Any?>, yj.c_2,
	m_2.c_2, ar.b_2.d_2, PermissionRequestErrorListener {
	override fun onError(error: DexterError?) {
		when (this.id) {
			// id 15 goes to BaseFragment.isMyAppId, and every other id goes to
			// ChatRoomFragment.onPermissionError, with second passed as a String.
			15 -> BaseFragment.isMyAppId((this.first as BaseFragment?), this.second as String?, error)
			else -> ChatRoomFragment.onPermissionError((this.first as ChatRoomFragment?), this.second as String?, error)
		}

		return
	}

	/**
	 * This ignores id. Each guarded block first checks ec.a_2.b, and any Throwable it catches is
	 * passed to ec.a_2.a rather than rethrown.
	 */
	fun initializeAppEvents() {
		val settings = this.first as v_2?
		val appId = this.second as String?

		if (!ec.a_2.b(lb.b_2::class.java)) {
			try {
				// A null settings counts as disabled.
				val featureEnabled = settings != null && settings.h
				var sdkEnabled = false
				if (!ec.a_2.b(q_2::class.java)) {
					try {
						q_2.a.e()
						// If this block is skipped or throws, sdkEnabled stays false and nothing
						// is scheduled.
						sdkEnabled = q_2.g.a()
					} catch (e: Throwable) {
						ec.a_2.a(q_2::class.java, e)
					}
				}
				if (featureEnabled && sdkEnabled) {
					val logger = lb.b_2.a
					if (!ec.a_2.b(logger)) {
						try {
							// Runs only once per process
							if (!lb.b_2.h) {
								// The flag is set before the task is queued, so later calls in
								// this process skip it.
								lb.b_2.h = true
								com.facebook.g_2.c().execute(g.k(appId, 15))
							}
						} catch (e: Throwable) {
							ec.a_2.a(logger, e)
						}
					}
				}
			} catch (e: Throwable) {
				ec.a_2.a(lb.b_2::class.java, e)
			}
		}
	}

	override fun a(code: String?, message: String?) {
		val permissions = this.first as m_2
		val callback = this.second as m_2.c_2?
		permissions.a = false
		// permissions.a is cleared before the code and message are forwarded. A null callback
		// throws NullPointerException here.
		callback!!.a(code, message)
	}

	override fun e(reply: Any?) {
		// id 13 builds o0_2 results, and every other id builds in-app purchase results. Both read
		// the reply the same way.
		when (this.id) {
			13 -> {
				val result = this.first as o0_2.s_2
				val channelName = this.second as String?
				val error: o0_2.d_2
				if (reply is List<*>) {
					// A list of size 0 or 1 counts as success. For example, ["c", "m", d] becomes
					// an error with code c, message m and details d.
					if (reply.size <= 1) {
						result.a()
						return
					}
					error = o0_2.d_2(reply[0] as String?, reply[1] as String?, reply[2])
				} else {
					// A reply that is not a list becomes a failure built only from the channel
					// name.
					error = o0_2.a(channelName)
				}
				result.b(error)
			}
			else -> {
				val result = this.first as io.flutter.plugins.inapppurchase.e.a0_2
				val channelName = this.second as String?
				val error: io.flutter.plugins.inapppurchase.e.a_2
				if (reply is List<*>) {
					if (reply.size <= 1) {
						result.a()
						return
					}
					error = io.flutter.plugins.inapppurchase.e.a_2(reply[0] as String?, reply[1] as String?, reply[2])
				} else {
					error = io.flutter.plugins.inapppurchase.e.a(channelName)
				}
				result.b(error)
			}
		}
	}

	override fun execute(): Any? {
		val uploader = this.first as h_2
		val droppedCounts = this.second as Map<*, *>
		// For example, the entry "k" to 3 calls b(3L, INVALID_PAYLOD, "k"). A value that is not an
		// Int throws ClassCastException.
		for (entry in droppedCounts.entries) {
			val count = (entry.value as Int).toLong()
			val reason = gd.c_2.a_2.INVALID_PAYLOD
			val key = entry.key as String?
			uploader.i.b(count, reason, key)
		}
		return null
	}

	override fun f(provider: Provider<Any?>) {
		val executor = this.first as ExecutorService?
		val listener = this.second as p_2.b_2?
		(provider.get() as fj.a_2).addIdTokenListener(wj.d_2(executor, listener))
	}

	override fun i(completer: t0.b_2.a_2<Any?>): Any? {
		return when (this.id) {
			// id 0 stores the completer in request.m and returns a string with the size and the
			// request's hash code. Any other id builds the chain below and returns a fixed label.
			0 -> {
				val request = this.first as c_2
				val size = this.second as Size?
				request.m = completer
				"SettableFuture size: " + size + " hashCode: " + request.hashCode()
			}
			else -> {
				val cameraProvider = this.first as f_2
				val cameraX = this.second as t_2?
				synchronized(cameraProvider.a) {
					i0.f_2.a(
						i0.d_2.a(cameraProvider.c).c(p0.d_2(cameraX), dg.a_2.I()),
						p0.e(cameraX, completer),
						dg.a_2.I()
					)
					"ProcessCameraProvider-initializeCameraX"
				}
			}
		}
	}

	override fun invoke(listener: Any?) {
		when (this.id) {
			// ids 2 to 4 expect a c3.b_2 listener, and ids 7, 8 and all others expect a pd.b_2.
			2 -> (listener as c3.b_2).l0()
			3 -> (listener as c3.b_2).U()
			4 -> (listener as c3.b_2).x0()
			7 -> (listener as pd.b_2).p0()
			8 -> (listener as pd.b_2).c0()
			else -> (listener as pd.b_2).U()
		}
	}
}
