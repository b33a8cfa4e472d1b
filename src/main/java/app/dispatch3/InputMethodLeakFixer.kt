package app.dispatch3

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Field

/**
 * When the activity is destroyed, clears InputMethodManager's `mNextServedView` if the
 * currently served view is no longer attached, so the detached view is not kept alive.
 */
class InputMethodLeakFixer(val activity: Activity) : LifecycleEventObserver {

	/** Access to the hidden mServedView / mNextServedView fields and the mH lock. */
	abstract class ServedViewAccessor {
		/**
		 * Returns the mH object used as the lock. null means the clear is skipped.
		 */
		abstract fun getServedViewLock(imm: InputMethodManager): Any?
		abstract fun getServedView(imm: InputMethodManager): View?

		/** Clears mNextServedView. Returns true on success, false if the reflective set failed. */
		abstract fun clearNextServedView(imm: InputMethodManager): Boolean
	}

	/** No-op fallback for when the hidden fields are absent. */
	object NoOpAccessor : ServedViewAccessor() {
		override fun getServedViewLock(imm: InputMethodManager): Any? = null
		override fun getServedView(imm: InputMethodManager): View? = null
		override fun clearNextServedView(imm: InputMethodManager): Boolean = false
	}

	/** Reads and writes the hidden fields through reflection. */
	class ReflectiveAccessor(
		val handlerField: Field,
		val servedViewField: Field,
		val nextServedViewField: Field,
	) : ServedViewAccessor() {

		override fun getServedViewLock(imm: InputMethodManager): Any? {
			try {
				return handlerField.get(imm)
			} catch (e: IllegalAccessException) {
				return null
			}
		}

		override fun getServedView(imm: InputMethodManager): View? {
			try {
				// A value that is not a View returns null and is treated as having no served view.
				return servedViewField.get(imm) as View?
			} catch (e: IllegalAccessException) {
				return null
			} catch (e: ClassCastException) {
				// Not View.
				return null
			}
		}

		override fun clearNextServedView(imm: InputMethodManager): Boolean {
			try {
				nextServedViewField.set(imm, null)
				return true
			} catch (e: IllegalAccessException) {
				return false
			}
		}
	}

	companion object {
		/**
		 * Fields are resolved once per process. If any field is missing, NoOpAccessor is used from
		 * then on.
		 */
		val accessor: Lazy<ServedViewAccessor> = lazy<ServedViewAccessor> {
			try {
				val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView")
				servedViewField.isAccessible = true
				val nextServedViewField = InputMethodManager::class.java.getDeclaredField("mNextServedView")
				nextServedViewField.isAccessible = true
				val handlerField = InputMethodManager::class.java.getDeclaredField("mH")
				handlerField.isAccessible = true
				ReflectiveAccessor(handlerField, servedViewField, nextServedViewField)
			} catch (e: NoSuchFieldException) {
				NoOpAccessor
			}
		}
	}

	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		if (event != Lifecycle.Event.ON_DESTROY) {
			return
		}
		val imm = activity.getSystemService("input_method") as InputMethodManager
		val viewAccessor = accessor.value
		// With no lock, from NoOpAccessor or a failed read, nothing is touched.
		val lock = viewAccessor.getServedViewLock(imm) ?: return
		val cleared: Boolean
		// The attach check and the clear happen under a single hold of the lock.
		synchronized(lock) {
			val view = viewAccessor.getServedView(imm) ?: return
			// A view still attached is in use and is left alone.
			if (view.isAttachedToWindow) {
				return
			}
			cleared = viewAccessor.clearNextServedView(imm)
		}
		if (cleared) {
			// queried only for its side effect on the manager
			imm.isActive()
		}
	}
}
