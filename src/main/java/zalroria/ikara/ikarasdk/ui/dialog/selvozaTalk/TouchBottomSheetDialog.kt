/*
 * A bottom sheet dialog that passes every touch event, with its window's decor view, to the shared
 * listener from TouchBroadcastUtils before normal dispatch. The listener's result is ignored, so
 * the sheet still handles each touch.
 */
package zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk

import android.content.Context
import android.view.MotionEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import zalroria.ikara.ikarasdk.utils.TouchBroadcastUtils

class TouchBottomSheetDialog(
    context: Context,
    theme: Int
) : BottomSheetDialog(context, theme) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        TouchBroadcastUtils.getSharedTouchListener().onTouch(window?.decorView, ev)
        return super.dispatchTouchEvent(ev)
    }
}
