/*
 * Runs one of five result deliveries chosen by kind, casting target and extra to the types that
 * branch expects. Depending on the branch, code is a request code, a previous type, a key or an
 * activity result code. The secondary constructor fixes kind to 1 for PendingResult dispatch,
 * taking code as its last argument.
 */
package app.dispatch3

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.profileinstaller.b_2
import androidx.profileinstaller.c_2
import io.flutter.plugins.imagepicker.ImagePickerDelegate
import pending.PendingResult

class ResultDispatcher(
	val code: Int,
	val kind: Int,
	val target: Any,
	val extra: Any?,
) : Runnable {

	constructor(target: PendingResult.Task, extra: PendingResult, code: Int) : this(code, 1, target, extra)

	override fun run() {
		when (kind) {
			0 -> { // delivers a synchronous result through the ActivityResultRegistry
				val registry = target as ActivityResultRegistry
				val result = (extra as ActivityResultContract.SynchronousResult<*>).value
				val requestCode = code
				// A request code with no registered key is dropped without effect.
				val key = registry.rcToKey[requestCode]
				if (key != null) {
					val callbackInfo = registry.keyToCallback[key]

					// With no callback yet, any raw pending result for the key is removed and the
					// parsed result is stored under the key instead.
					if (callbackInfo?.callback == null) {
						// Callback has not been registered
						registry.pendingResults.remove(key)
						registry.parsedPendingResults[key] = result
					} else {
						@Suppress("UNCHECKED_CAST")
						val callback = callbackInfo.callback as ActivityResultCallback<Any?>

						// Removing the key from launchedKeys gates delivery, so the callback fires
						// only if the key was still marked as launched.
						if (registry.launchedKeys.remove(key)) {
							callback.onActivityResult(result)
						}
					}
				}
			}

			1 -> { // PendingResult dispatch
				val task = target as PendingResult.Task
				val pending = extra as PendingResult
				val oldType = code
				val type = task.code
				// The pending result is cleared first. Dispatch then receives the task's own code
				// as the new type and this runner's code as the old one.
				pending.clear()
				pending.dispatch(type, task.data, oldType)
			}

			2 -> { // forwards a result to the holder's diagnostics callback
				val holder = target as b_2
				val value = extra
				val key = code
				holder.c.b(key, value)
			}

			3 -> { // forwards a result to the diagnostics callback
				val callback = target as c_2.c_3
				val result = extra
				val code = code
				callback.b(code, result)
			}

			else -> { // ImagePickerDelegate media result
				val delegate = target as ImagePickerDelegate
				val data = extra as Intent?
				if (code == Activity.RESULT_OK && data != null) {
					val paths = delegate.getPathsFromIntent(data, true)
					if (paths == null) {
						delegate.finishWithError(
							"no_valid_media_uri",
							"Cannot find the selected media."
						)
					} else {
						delegate.handleMediaResult(paths)
					}
				} else {
					// A non-OK result code or missing data ends as success with a null value, not
					// as an error.
					delegate.finishWithSuccess(null)
				}
			}
		}
	}
}
