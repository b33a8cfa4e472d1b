package app.dispatch3

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import io.flutter.plugins.imagepicker.ImagePickerDelegate
import listeners.ListenerRegistry
import java.util.concurrent.CopyOnWriteArraySet

// One Runnable class shared by three call sites:
//   kind 0  reports a failed IntentSender launch as a cancelled result
//   kind 1  delivers an event to every listener that is not done yet
//   kind 2  delivers the video picker result
class ActivityResultTask(
	val code: Int,
	val kind: Int,
	val target: Any,
	val extra: Any?,
) : Runnable {
	override fun run() {
		when (kind) {
			// A failed IntentSender launch is reported as RESULT_CANCELED, with the exception
			// attached as an extra on the Intent.
			0 -> {
				val registry = target as ActivityResultRegistry
				val ex = extra as IntentSender.SendIntentException
				val requestCode = code
				registry.dispatchResult(
					requestCode,
					Activity.RESULT_CANCELED,
					Intent()
						.setAction(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
						.putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION, ex)
				)
			}

			1 -> {
				@Suppress("UNCHECKED_CAST")
				val listeners = target as CopyOnWriteArraySet<ListenerRegistry.ListenerEntry>
				val event = extra as ListenerRegistry.Event
				// CopyOnWriteArraySet iterates over a snapshot, so listeners added during this
				// loop are not visited.
				for (holder in listeners) {
					if (!holder.done) {
						// -1 means no flag to record
						if (code != -1) {
							holder.callback.cancel(code)
						}
						// The flag is set before invoke, so it is already true while the listener
						// runs.
						holder.flag = true
						event.invoke(holder.value)
					}
				}
			}

			else -> { // video picker result delivery
				val delegate = target as ImagePickerDelegate
				val data = extra as Intent?
				val path: String?
				if (code == Activity.RESULT_OK && data != null) {
					val mediaList = delegate.getPathsFromIntent(data, false)
					// An empty list counts as no video. The return keeps finishWithSuccess from
					// also running.
					if (mediaList == null || mediaList.size < 1) {
						delegate.finishWithError(
							"no_valid_video_uri",
							"Cannot find the selected video."
						)
						return
					}
					// Only the first path is reported.
					path = mediaList[0].path
				} else {
					path = null
				}
				delegate.finishWithSuccess(path)
			}
		}
	}
}
