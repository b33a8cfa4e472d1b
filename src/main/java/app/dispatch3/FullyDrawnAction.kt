package app.dispatch3

import androidx.activity.ComponentActivity as BaseActivity

/**
 * Function that reports the given activity as fully drawn.
 */
class FullyDrawnAction(val activity: BaseActivity) : () -> Unit {
	/**
	 * Lets ActionQueue hold the report as a plain function value.
	 */
	override fun invoke() {
		activity.reportFullyDrawn()
	}
}
