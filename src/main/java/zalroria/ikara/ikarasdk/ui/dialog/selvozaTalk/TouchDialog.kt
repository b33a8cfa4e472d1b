/*
 * A plain dialog that sends each touch to the shared listener with its decor view first, ignores
 * the result and then runs normal dispatch. A theme of 0 picks the context's default dialog theme.
 */
package zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import zalroria.ikara.ikarasdk.utils.TouchBroadcastUtils

open class TouchDialog(
    context: Context,
    theme: Int = 0
) : Dialog(context, theme) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        TouchBroadcastUtils.getSharedTouchListener().onTouch(window?.decorView, ev)
        return super.dispatchTouchEvent(ev)
    }
}
