package zalroria.ikara.ikarasdk.utils

import android.view.View

/**
 * Runs action when the view is tapped.
 */
fun View.click(action: () -> Unit) {
    setOnClickListener { action() }
}
