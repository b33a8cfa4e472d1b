package app.dispatch3

import java.util.ArrayList
import java.util.concurrent.Executor

/**
 * Holds actions that are run and cleared by [reportFullyDrawn].
 */
class ActionQueue(
	executor: BaseActivity.FullyDrawnExecutor,
	onReportFullyDrawn: FullyDrawnAction,
) {
	val executor: Executor = executor
	val onReportFullyDrawn: () -> Unit = onReportFullyDrawn

	var isReady: Boolean = false

	val lock = Any()
	val actions = ArrayList<() -> Unit>()

	/**
	 * Marks the queue ready, then runs all pending actions in submission order and clears them.
	 */
	fun reportFullyDrawn() {
		// Every action runs while lock is held, in submission order. An action that waits on
		// another thread needing this lock would deadlock.
		synchronized(lock) {
			isReady = true
			for (action in actions) {
				action()
			}
			// Cleared only after all actions ran. An action that throws leaves the whole list in
			// place.
			actions.clear()
		}
	}
}
