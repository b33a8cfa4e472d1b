package zalroria.ikara.ikarasdk.utils

import android.content.Context
import android.view.View

/**
 * Sizes that follow the screen and the user's font scale.
 */
object DisplayUtils {

    /**
     * A dimension (in pixels) scaled by the system font scale, so icons next to text grow with it.
     */
    fun scaleToTextSize(context: Context, size: Float): Float =
        size * context.resources.configuration.fontScale

    /**
     * Sets the view's laid-out width and height in pixels.
     */
    fun updateSize(view: View, width: Float, height: Float) {
        val params = view.layoutParams ?: return
        params.width = width.toInt()
        params.height = height.toInt()
        view.layoutParams = params
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Density-independent pixels to pixels at the screen's density.
     */
    fun dpToPx(dp: Float): Float = dp * android.content.res.Resources.getSystem().displayMetrics.density

    /**
     * True on screens whose shorter side is at least 600dp.
     */
    fun isTablet(context: Context?): Boolean =
        (context?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600
}
