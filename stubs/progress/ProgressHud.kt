// Stand-in for the progress HUD library that ChatRoomActivity uses (not served by any registry here):
// a dialog holding a spinner, with the style, speed and dim settings the caller sets.
package progress

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.ProgressBar

class ProgressHud(context: Context) {

    enum class Style { SPIN_INDETERMINATE }

    var style: Style = Style.SPIN_INDETERMINATE
        private set

    /** Turns per second of the spinner; the platform spinner keeps its own speed. */
    var animateSpeed: Int = 1

    var dimAmount: Float = 0f
        set(value) {
            field = value
            progressDialog.window?.setDimAmount(value)
        }

    var customView: View? = null
        private set

    val progressDialog: Dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    init {
        setStyle(Style.SPIN_INDETERMINATE)
    }

    fun setStyle(style: Style): ProgressHud {
        this.style = style
        val view = ProgressBar(progressDialog.context).apply { isIndeterminate = true }
        customView = view
        progressDialog.setContentView(view)
        return this
    }
}
